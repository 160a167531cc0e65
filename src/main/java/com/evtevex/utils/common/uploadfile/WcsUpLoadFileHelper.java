/*
 * Static entry points take local files (a path, a Bitmap saved as JPEG, a GIF, or a set of paths),
 * optionally show a progress dialog, store them in the singleton WcsUpLoadFileManager through init
 * and then ask it for an upload token. When the token arrives, the manager builds an instance of
 * this class from the stored state and calls startZiBin, which either uploads at once or first
 * compresses images with Luban. Compression empties the shared path set and refills it with the
 * output paths before startUpLoadFile hands the token, domain, suffix, set and count to
 * WcsUploadFileUtils. Failures at the token, save or compression step reach the listener as
 * uploadFailure.
 */
package com.evtevex.utils.common.uploadfile;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.g0_2;
import com.blankj.utilcode.util.m_2;
import com.blankj.utilcode.util.s_2;
import com.evtevex.utils.base.QiniuTokenBean;
import com.evtevex.utils.constant.MC;
import com.evtevex.utils.dialog.DialogMaker;
import com.evtevex.utils.util.L;
import com.evtevex.utils.util.MediaFileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class WcsUpLoadFileHelper {

    /**
     * Expected file count passed to init by every entry point that uploads a single path or
     * bitmap.
     */
    private static final int UPLOAD_FILE_COUNT_ONE = 1;
    /**
     * 上下文
     */
    private final Context mContext;
    /**
     * Supplies upToken and domain to the upload builder, so it must be non-null by the time
     * startUpLoadFile runs with a live listener.
     */
    private final QiniuTokenBean mEntity;
    /**
     * 上传文件路径
     */
    private String mUpLoadFilePath;
    /**
     * 多图上传文件
     */
    private final HashSet<String> mUpLoadFilePathSet;
    /**
     * 上传文件的个数
     */
    private final int mUpLoadFilePathSize;
    /**
     * 监听
     */
    private final WcsUpLoadListener mListener;
    /**
     * 七牛加入后缀
     */
    private final String mFileSuffix;

    /**
     * The set is stored by reference, so compression rewrites the same set object the manager
     * holds and the caller passed in.
     */
    WcsUpLoadFileHelper(Context context, QiniuTokenBean qiniuTokenBean, String upLoadFilePath,
                        HashSet<String> upLoadFilePathSet, int upLoadFilePathSize, String fileSuffix, WcsUpLoadListener listener) {
        this.mContext = context;
        this.mEntity = qiniuTokenBean;
        this.mUpLoadFilePath = upLoadFilePath;
        this.mUpLoadFilePathSet = upLoadFilePathSet;
        this.mUpLoadFilePathSize = upLoadFilePathSize;
        this.mListener = listener;
        this.mFileSuffix = fileSuffix;
    }

    /**
     * 多文件处理
     */
    private void luBanPictureMoreZip() {

        // A copy is needed because the set is cleared next and refilled from the compression
        // callbacks.
        final List<String> arrayPath = new ArrayList<>();
        arrayPath.clear();
        for (String s : mUpLoadFilePathSet) {
            arrayPath.add(s);
        }
        s_2.j("\u538b\u7f29\u524d\u7684\u6587\u4ef6\uff1a" + arrayPath.toString());
        // After this the set holds only compressed outputs, so for inputs {a, b, c} it grows to 3
        // entries as each result arrives.
        mUpLoadFilePathSet.clear();
        // ignoreBy(200) makes Luban skip compressing small files, and the filter keeps empty paths
        // and any path ending in .png, in any letter case, out of compression.
        Luban.with(mContext)
                .load(arrayPath)                      // 传入要压缩的文件
                .ignoreBy(200)
                .filter(path -> !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".png"))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Called once per input file, with the compressed file or the one Luban
                        // passed through.
                        String absolutePath = file.getAbsolutePath();
                        mUpLoadFilePathSet.add(absolutePath);
                        // Upload starts only once every input has produced a success. If any file
                        // reports an error, the count stays short, no upload follows and the listener
                        // hears of the failure.
                        // The set also drops duplicates, so two outputs with the same path keep
                        // the count short too.
                        if (mUpLoadFilePathSet.size() == arrayPath.size()) {
                            //完成压缩
                            s_2.j("\u538b\u7f29\u540e\u7684\u6587\u4ef6\uff1a" + mUpLoadFilePathSet.toString());
                            startUpLoadFile();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression error does not stop the other files, but the upload never
                        // starts because the count cannot reach the input size.
                        L.INSTANCE.d("\u538b\u7f29\u9519\u8bef", e.getMessage());
                        if (mListener != null && !mListener.isCanceled()) {
                            mListener.uploadFailure();
                        }
                    }
                }).launch();

    }

    /**
     * 单文件处理
     */
    private void luBanPictureSingleZip() {
        // Compresses only mUpLoadFilePath and, on success, stores the output path back into that
        // field before starting the upload.
        Luban.with(mContext)
                .load(mUpLoadFilePath)                      // 传入要压缩的文件
                .ignoreBy(200)
                .filter(path -> !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".png"))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Replacing the field means a second call would compress the already
                        // compressed file.
                        mUpLoadFilePath = file.getAbsolutePath();
                        startUpLoadFile();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mListener != null && !mListener.isCanceled()) {
                            mListener.uploadFailure();
                        }
                    }
                }).launch();

    }

    /**
     * Entry called by the manager once the token is loaded; false uploads the set as it stands,
     * true routes through the video check and compression.
     */
    void startZiBin(boolean isNeedLuBanZip) {
        if (!isNeedLuBanZip) {
            startUpLoadFile();
            return;
        }
        // Folds the single path into the set when no set was given, subject to the g0_2 check, so
        // the multi-file route handles both cases.
        if (mUpLoadFilePathSet.isEmpty() && !g0_2.g(mUpLoadFilePath)) {
            mUpLoadFilePathSet.add(mUpLoadFilePath);
        }
        // With nothing to upload the method returns without calling the listener, so the caller
        // gets neither success nor failure.
        if (mUpLoadFilePathSet == null || mUpLoadFilePathSet.size() == 0) {
            return;
        } else {
            // Every path is checked. If any of them is a video, the whole set is uploaded
            // uncompressed.
            List<String> urls = new ArrayList<>(mUpLoadFilePathSet);
            for (String url : urls) {
                if (!TextUtils.isEmpty(url) && MediaFileUtil.INSTANCE.isVideoFileType(url)) {
                    L.INSTANCE.m(MC.M_ZZ, "\u89c6\u9891\u4e0a\u4f20\u76ee\u5f55" + url);
                    startUpLoadFile();
                    return;
                }
            }
        }
        // Reached only when no path in the set is a video.
        luBanPictureMoreZip();
    }

    /**
     * 开始上传文件
     */
    private void startUpLoadFile() {
        // A null or cancelled listener means nothing is uploaded and no callback fires; the set,
        // not mUpLoadFilePath, is what gets uploaded.
        if (mListener != null && !mListener.isCanceled()) {
            new WcsUploadFileUtils.Builder()
                    .setUpLoadToken(mEntity.upToken)
                    .setImageDomain(mEntity.domain)
                    .setUploadFilePathSuffix(mFileSuffix)
                    .setUpLoadFiles(mUpLoadFilePathSet)
                    .setUpLoadFilePathSize(mUpLoadFilePathSize)
                    .setUpLoadListener(mListener)
                    .build(mContext);
        }
    }

    /**
     * Same as the four-argument overload with showError true, so the progress dialog is shown.
     */
    public static void upload(Context context, String path, WcsUpLoadListener listener) {
        upload(context, path, true, listener);
    }

    /**
     * showError only decides whether the progress dialog appears; the dialog's callback reports
     * uploadFailure.
     */
    public static void upload(Context context, String path, boolean showError, final WcsUpLoadListener listener) {
        if(showError) {
            DialogMaker.showProgressDialog(context, "", true, dialogInterface -> {
                if (listener != null) {
                    listener.uploadFailure();
                }
            });
        }
        // Resets the shared static progress value so a new upload does not start from a previous
        // one's percentage.
        WcsUpLoadFileManager.percentage = 0;
        HashSet<String> upLoadFilePathSet = new HashSet<>();
        upLoadFilePathSet.add(path);
        // init returns the manager, so the token request is chained on state this call just
        // stored: null single path, a one-entry set, count 1, type 0.
        WcsUpLoadFileManager.getInstance().init(context, null, upLoadFilePathSet, UPLOAD_FILE_COUNT_ONE, 0, new WcsUpLoadTokenListener() {
            @Override
            public void onLoadUoLoadFileTokenFailure() {
                if (listener != null) {
                    listener.uploadFailure();
                }
            }

            @Override
            public void onLoadUoLoadFileTokenSuccess(QiniuTokenBean entity) {
                // A listener cancelled while the token loaded gets no further callback, while a
                // null listener still lets the upload proceed.
                if (listener != null && listener.isCanceled()) {
                    return;
                }
                // Compression is on, so the path goes through the video check and Luban before
                // upload, with ".jpg" as the suffix.
                WcsUpLoadFileManager.getInstance().startUploadFile(entity, true, ".jpg", listener);
            }
        }).startLoadUpLoadFileToken();
    }

    public static void uploadBitmap(Context context, Bitmap bitmap,boolean showErrorToast, final WcsUpLoadListener listener) {
        // A fixed name under the app cache directory, so every call writes the same file.
        File file = new File(context.getCacheDir().toString() + "/TIM_VIDEO_CALL/J_H/JH.jpg");
        m_2.a(file);
        // ImageUtils.save reports success as a boolean instead of throwing, hence the check below.
        boolean isSave = ImageUtils.save(bitmap, file.getPath(), Bitmap.CompressFormat.JPEG);
        // A failed save reports uploadFailure to the listener and returns.
        if (!isSave) {
            if (listener != null) {
                listener.uploadFailure();
            }
            return;
        }
        HashSet<String> upLoadFilePathSet = new HashSet<>();
        upLoadFilePathSet.add(file.getPath());
        // setShowErrorToast must come after init because init resets the flag to true; no progress
        // dialog or percentage reset happens here.
        WcsUpLoadFileManager.getInstance()
                .init(context, null, upLoadFilePathSet, UPLOAD_FILE_COUNT_ONE,
                        0, new WcsUpLoadTokenListener() {
                            @Override
                            public void onLoadUoLoadFileTokenFailure() {
                                if (listener != null) {
                                    listener.uploadFailure();
                                }
                            }

                            @Override
                            public void onLoadUoLoadFileTokenSuccess(QiniuTokenBean entity) {
                                if (listener != null && listener.isCanceled()) {
                                    return;
                                }
                                WcsUpLoadFileManager.getInstance().startUploadFile(entity, true, ".jpg", listener);
                            }
                        }).setShowErrorToast(showErrorToast).startLoadUpLoadFileToken();
    }

    /**
     * Always shows the progress dialog, and compression is off so the GIF is uploaded unchanged
     * with ".gif" as the suffix.
     */
    public static void uploadGif(Context context, String path, final WcsUpLoadListener listener) {
        DialogMaker.showProgressDialog(context, "", true, dialogInterface -> {
            if (listener != null) {
                listener.uploadFailure();
            }
        });
        WcsUpLoadFileManager.percentage = 0;
        HashSet<String> upLoadFilePathSet = new HashSet<>();
        upLoadFilePathSet.add(path);
        WcsUpLoadFileManager.getInstance().init(context, null, upLoadFilePathSet, UPLOAD_FILE_COUNT_ONE, 0, new WcsUpLoadTokenListener() {
            @Override
            public void onLoadUoLoadFileTokenFailure() {
                if (listener != null) {
                    listener.uploadFailure();
                }
            }

            @Override
            public void onLoadUoLoadFileTokenSuccess(QiniuTokenBean entity) {
                if (listener != null && listener.isCanceled()) {
                    return;
                }
                WcsUpLoadFileManager.getInstance().startUploadFile(entity, false, ".gif", listener);
            }
        }).startLoadUpLoadFileToken();
    }

    /**
     * The expected count comes from the set size, so three paths expect three uploads; the set
     * must be non-null or size() throws.
     */
    public static void upload(Context context, HashSet<String> upLoadFilePathSet, final WcsUpLoadListener listener) {
        DialogMaker.showProgressDialog(context, false);
        WcsUpLoadFileManager.getInstance().init(context, null, upLoadFilePathSet, upLoadFilePathSet.size(), 0, new WcsUpLoadTokenListener() {
            @Override
            public void onLoadUoLoadFileTokenFailure() {
                if (listener != null) {
                    listener.uploadFailure();
                }
            }

            @Override
            public void onLoadUoLoadFileTokenSuccess(QiniuTokenBean entity) {
                // No cancel check here; startUpLoadFile still skips the upload for a cancelled
                // listener, and the suffix is empty.
                WcsUpLoadFileManager.getInstance().startUploadFile(entity, true, "", listener);
            }
        }).startLoadUpLoadFileToken();
    }

    /**
     * Same flow as upload with a set, but passes false so the set goes straight to upload without
     * the video check or compression.
     */
    public static void uploadNoCompress(Context context, HashSet<String> upLoadFilePathSet, final WcsUpLoadListener listener) {
        DialogMaker.showProgressDialog(context, false);
        WcsUpLoadFileManager.getInstance().init(context, null, upLoadFilePathSet, upLoadFilePathSet.size(), 0, new WcsUpLoadTokenListener() {
            @Override
            public void onLoadUoLoadFileTokenFailure() {
                if (listener != null) {
                    listener.uploadFailure();
                }
            }

            @Override
            public void onLoadUoLoadFileTokenSuccess(QiniuTokenBean entity) {
                WcsUpLoadFileManager.getInstance().startUploadFile(entity, false, "", listener);
            }
        }).startLoadUpLoadFileToken();
    }
}
