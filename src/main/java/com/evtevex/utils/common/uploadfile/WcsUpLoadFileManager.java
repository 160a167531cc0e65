package com.evtevex.utils.common.uploadfile;

import android.content.Context;

import com.evtevex.utils.base.QiniuTokenBean;
import com.evtevex.utils.inter.SuccessInter2;

import java.util.HashSet;

/**
 * Entry point for uploads. The single shared instance holds the state of the current upload, so a
 * second init before the first finishes replaces its paths, count and token helper.
 */
public abstract class WcsUpLoadFileManager {

    /**
     * 单例
     */
    private static final class Holder {
        /**
         * Holder idiom: the instance is created on the first getInstance call, and class
         * initialization makes that thread-safe.
         */
        private static final WcsUpLoadFileManager INSTANCE = new WcsUpLoadFileManagerImpl();
    }

    /**
     * Upload progress shared by all uploads. The helper's single-file methods reset it to 0.
     */
    public static int percentage = 0;

    public static WcsUpLoadFileManager getInstance() {
        return WcsUpLoadFileManager.Holder.INSTANCE;
    }

    /**
     * 开始压缩进度
     */
    public static void startLubanProgress() {
    }

    /**
     * 清除WCS Token
     *
     * @return WcsUpLoadFileManager
     */
    public abstract WcsUpLoadFileManager clearUpLoadToken();

    /**
     * 初始化相关数据
     *
     * @param context          上下文
     * @param upLoadFilePath   上传文件路径
     * @param upLoadFilePathSet 多图上传文件
     * @param upLoadCount      上传文件的个数
     * @param type             类型
     * @param listener         监听
     * @return WcsUpLoadFileManager
     */
    public abstract WcsUpLoadFileManager init(Context context, String upLoadFilePath,
                                              HashSet<String> upLoadFilePathSet, int upLoadCount, int type, WcsUpLoadTokenListener listener);

    /**
     * 是否展示错误信息
     *
     * @return 是否展示错误信息
     */
    public abstract boolean isShowErrorToast();

    /**
     * 七牛Token加载
     *
     * @param listener 得到回调
     */
    public abstract void requestUpLoadToken(SuccessInter2<QiniuTokenBean> listener);

    /**
     * 展示提示信息
     *
     * @param isShowErrorToast 是否展示错误信息
     * @return WcsUpLoadFileManager
     */
    public abstract WcsUpLoadFileManager setShowErrorToast(boolean isShowErrorToast);


    /**
     * 加载上传文件所需要的token
     *
     * @return WcsUpLoadFileManager
     */
    public abstract WcsUpLoadFileManager startLoadUpLoadFileToken();

    /**
     * 压缩加上传文件
     *
     * @param entity       实体信息
     * @param isNeedLuBanZip 是否压缩
     * @param fileSuffix   后缀名称
     * @param listener     监听
     * @return WcsUpLoadFileManager
     */
    public abstract WcsUpLoadFileManager startUploadFile(QiniuTokenBean entity, boolean isNeedLuBanZip,
                                                  String fileSuffix, WcsUpLoadListener listener);
}
