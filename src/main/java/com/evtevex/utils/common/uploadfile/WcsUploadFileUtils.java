/*
 * Runs one batch upload per instance. Builder collects the token, domain, suffix, file paths and
 * listener; build() creates the object and starts a background thread at once. uploadAll adds up
 * the batch size, sends the files one at a time through uploadOne, and reports progress, success
 * or failure by posting to a main-thread handler. The listener's isCanceled() is checked before
 * each file and again inside every posted callback, so cancelling stops further files and silences
 * later callbacks.
 */
package com.evtevex.utils.common.uploadfile;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 文件上传：在后台线程按顺序把每个文件以 multipart 表单（token、file）POST 到 domain + "/upload"，
 * 服务器回 {"code":"1","msg":"","data":{"url":"存储路径"}}。全部成功后以各文件的存储路径回调
 * uploadSuccess，任一失败回调 uploadFailure；回调都在主线程，监听已取消时不再回调。
 */
public class WcsUploadFileUtils {

    private static final String UPLOAD_PATH = "/upload";
    private static final String CODE_SUCCESS = "1";
    private static final long TIMEOUT_SECONDS = 60L;
    private static final MediaType FILE_TYPE = MediaType.parse("application/octet-stream");

    /**
     * One client is shared by all uploads; connect, read and write each time out after 60 seconds.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build();

    /**
     * Moves every listener callback from the upload thread to the main thread; posts run in order,
     * so the last progress call arrives before uploadSuccess.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private final String mToken;
    private final String mDomain;
    private final String mFileSuffix;
    private final List<String> mFiles;
    private final int mFileCount;
    private final WcsUpLoadListener mListener;

    private WcsUploadFileUtils(Builder builder) {
        mToken = builder.token;
        mDomain = builder.domain;
        mFileSuffix = builder.fileSuffix;
        // 复制一份，压缩流程之后对原集合的改动不影响本次上传
        mFiles = new ArrayList<>(builder.files);
        // This count sets the percentage denominator when it is larger than the list. Example:
        // with fileCount 4 and two paths, each finished file adds 25 and the batch ends at 50. A
        // smaller or zero count is raised to the list size.
        mFileCount = Math.max(builder.fileCount, mFiles.size());
        mListener = builder.listener;
    }

    private void start() {
        new Thread(this::uploadAll, "WcsUploadFile").start();
    }

    private void uploadAll() {
        // The total is the sum of File.length() over all paths, taken before any upload starts; a
        // missing file counts as 0 bytes.
        long totalBytes = 0;
        for (String path : mFiles) {
            totalBytes += new File(path).length();
        }
        final float total = totalBytes;
        final ArrayList<String> urls = new ArrayList<>();
        long doneBytes = 0;
        for (String path : mFiles) {
            // Cancelling ends the loop quietly, and neither uploadFailure nor uploadSuccess is
            // posted.
            if (mListener.isCanceled()) {
                return;
            }
            File file = new File(path);
            String url = uploadOne(file);
            // The first file that gets no stored path stops the batch, and the paths of files
            // already uploaded are not reported.
            if (TextUtils.isEmpty(url)) {
                postFailure();
                return;
            }
            urls.add(url);
            doneBytes += file.length();
            final int done = urls.size();
            // Example: with 3 files, percent after the second file is 66.66…, shown as "66%"
            // because the int cast drops the fraction.
            final float percent = done * 100f / mFileCount;
            final float uploaded = doneBytes;
            // The truncated value is also written from the upload thread into the static
            // WcsUpLoadFileManager.percentage.
            WcsUpLoadFileManager.percentage = (int) percent;
            MAIN_HANDLER.post(() -> {
                if (!mListener.isCanceled()) {
                    mListener.uploadProgress(done, percent, (int) percent + "%", uploaded, total);
                }
            });
        }
        // This is also reached with an empty path list, which succeeds at once with no paths; a
        // null token is passed on as an empty string.
        MAIN_HANDLER.post(() -> {
            if (!mListener.isCanceled()) {
                mListener.uploadSuccess(mToken == null ? "" : mToken, urls, mDomain);
            }
        });
    }

    /**
     * 上传一个文件
     *
     * @return 服务器返回的存储路径，失败为 null
     */
    private String uploadOne(File file) {
        // The form holds the token, empty when none was set, and the file under a random name from
        // fileName().
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", mToken == null ? "" : mToken)
                .addFormDataPart("file", fileName(file), RequestBody.create(file, FILE_TYPE))
                .build();
        try {
            Request request = new Request.Builder().url(uploadUrl()).post(body).build();
            try (Response response = CLIENT.newCall(request).execute()) {
                // A non-2xx status or a missing body counts as failure.
                if (!response.isSuccessful() || response.body() == null) {
                    return null;
                }
                JSONObject json = new JSONObject(response.body().string());
                // The server must answer with code "1"; any other code, a missing data object or a
                // missing url gives null.
                if (!CODE_SUCCESS.equals(json.optString("code"))) {
                    return null;
                }
                JSONObject data = json.optJSONObject("data");
                return data == null ? null : data.optString("url", null);
            }
        } catch (Exception e) {
            // Network errors, timeouts and unparsable JSON all end in the same null result.
            return null;
        }
    }

    /**
     * Trailing slashes are stripped first, so exactly one slash comes before upload: a domain
     * ending in "//" loses both, and a null domain gives just "/upload".
     */
    private String uploadUrl() {
        String domain = mDomain == null ? "" : mDomain;
        while (domain.endsWith("/")) {
            domain = domain.substring(0, domain.length() - 1);
        }
        return domain + UPLOAD_PATH;
    }

    /**
     * 上传文件名：随机名 + 后缀；未指定后缀时沿用文件自己的扩展名
     */
    private String fileName(File file) {
        // Example: with no suffix configured, photo.jpg keeps ".jpg" including the dot, and a name
        // without a dot gets no extension; a configured suffix is appended exactly as given.
        String suffix = mFileSuffix;
        if (TextUtils.isEmpty(suffix)) {
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            suffix = dot >= 0 ? name.substring(dot) : "";
        }
        return UUID.randomUUID().toString().replace("-", "") + suffix;
    }

    private void postFailure() {
        MAIN_HANDLER.post(() -> {
            if (mListener.isCanceled()) {
                return;
            }
            if (WcsUpLoadFileManager.getInstance().isShowErrorToast()) {
                ToastUtils.F("上传失败");
            }
            mListener.uploadFailure();
        });
    }

    public static class Builder {
        private String token;
        private String domain;
        private String fileSuffix;
        private Collection<String> files = new ArrayList<>();
        private int fileCount;
        private WcsUpLoadListener listener;

        public Builder setUpLoadToken(String token) {
            this.token = token;
            return this;
        }

        public Builder setImageDomain(String domain) {
            this.domain = domain;
            return this;
        }

        public Builder setUploadFilePathSuffix(String fileSuffix) {
            this.fileSuffix = fileSuffix;
            return this;
        }

        public Builder setUpLoadFiles(Collection<String> files) {
            this.files = files;
            return this;
        }

        /**
         * This can only raise the percentage denominator; it never lowers it below the number of
         * paths.
         */
        public Builder setUpLoadFilePathSize(int fileCount) {
            this.fileCount = fileCount;
            return this;
        }

        public Builder setUpLoadListener(WcsUpLoadListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * 开始上传
         */
        public WcsUploadFileUtils build(Context context) {
            // Construction and start happen together, so every setter must be called before
            // build().
            WcsUploadFileUtils utils = new WcsUploadFileUtils(this);
            utils.start();
            return utils;
        }
    }
}
