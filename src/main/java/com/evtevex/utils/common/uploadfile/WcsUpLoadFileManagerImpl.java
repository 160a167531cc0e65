/*
 * Singleton implementation that holds the files, expected count, type and error-toast flag from
 * the latest init, and owns a token helper created there. Callers run init, optionally
 * setShowErrorToast, then startLoadUpLoadFileToken; the token callback calls startUploadFile,
 * which builds a WcsUpLoadFileHelper from whatever the most recent init stored. A second init
 * before that callback replaces the state the first caller's upload will use.
 */
package com.evtevex.utils.common.uploadfile;

import android.content.Context;

import com.evtevex.utils.base.QiniuTokenBean;
import com.evtevex.utils.inter.SuccessInter2;

import java.util.HashSet;

public class WcsUpLoadFileManagerImpl extends WcsUpLoadFileManager {
    private Context mContext;
    /**
     * 上传文件夹路径
     */
    private String mFilePathDirectory;
    /**
     * 上传文件路径
     */
    private String mUpLoadFilePath;
    /**
     * 多图上传文件
     */
    private HashSet<String> mUpLoadFilePathSet;
    /**
     * 上传文件的个数
     */
    private int mUpLoadFilePathSize;


    @Override
    public WcsUpLoadFileManager clearUpLoadToken() {
        // Before the first init there is no helper and this does nothing.
        if (wcsUpLoadTokenHelper != null) {
            wcsUpLoadTokenHelper.clear();
        }
        return this;
    }

    /**
     * Each call replaces the token helper, so callbacks go to the newest listener.
     */
    @Override
    public WcsUpLoadFileManager init(Context context, String upLoadFilePath, HashSet<String> upLoadFilePathSet, int upLoadFilePathSize, int type, WcsUpLoadTokenListener listener) {
        mContext = context;
        mUpLoadFilePath = upLoadFilePath;
        mUpLoadFilePathSet = upLoadFilePathSet;
        mUpLoadFilePathSize = upLoadFilePathSize;
        mType = type;
        wcsUpLoadTokenHelper = new WcsUpLoadTokenHelper(listener);

        // Resetting here means a setShowErrorToast made before init is lost.
        this.mShowErrorToast = true;
        return this;
    }

    @Override
    public boolean isShowErrorToast() {
        return this.mShowErrorToast;
    }

    /**
     * Does nothing before the first init, so the listener is never called then.
     */
    @Override
    public void requestUpLoadToken(SuccessInter2<QiniuTokenBean> listener) {
        if (wcsUpLoadTokenHelper != null) {
            wcsUpLoadTokenHelper.requestQiniuToken(listener);
        }
    }

    @Override
    public WcsUpLoadFileManager setShowErrorToast(boolean isShowErrorToast) {
        this.mShowErrorToast = isShowErrorToast;
        return this;
    }


    /**
     * 是否展示错误信息
     */
    private boolean mShowErrorToast;

    /**
     * Token辅助信息
     */
    private WcsUpLoadTokenHelper wcsUpLoadTokenHelper;

    /**
     * 上传类型
     */
    private int mType;

    /**
     * Uses the type from init, which every entry point shown passes as 0.
     */
    @Override
    public WcsUpLoadFileManager startLoadUpLoadFileToken() {
        if (wcsUpLoadTokenHelper != null) {
            wcsUpLoadTokenHelper.loadUploadFileToken(mType);
        }
        return this;
    }

    /**
     * A new helper per call, sharing this manager's stored set so compression rewrites it in
     * place.
     */
    @Override
    public WcsUpLoadFileManager startUploadFile(QiniuTokenBean entity, boolean isNeedLuBanZip, String fileSuffix, WcsUpLoadListener listener) {
        new WcsUpLoadFileHelper(mContext, entity,
                mUpLoadFilePath, mUpLoadFilePathSet,
                mUpLoadFilePathSize, fileSuffix, listener)
                .startZiBin(isNeedLuBanZip);
        return this;
    }
}
