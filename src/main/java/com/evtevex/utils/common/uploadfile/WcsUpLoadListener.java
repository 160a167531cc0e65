package com.evtevex.utils.common.uploadfile;

import java.util.ArrayList;

/**
 * 文件上传监听（回调都在主线程）
 */
public interface WcsUpLoadListener {

    /**
     * 是否已取消：为 true 时不再开始新的上传，也不再回调
     */
    boolean isCanceled();

    /**
     * 全部文件上传成功
     *
     * @param key    本次使用的上传凭证
     * @param paths  按上传顺序排列的文件地址（相对 domain 的存储路径）
     * @param domain 文件所在域名（上传凭证里的 domain）
     */
    void uploadSuccess(String key, ArrayList<String> paths, String domain);

    /**
     * 上传失败（或进度弹窗被取消）
     */
    void uploadFailure();

    /**
     * 上传进度，每传完一个文件回调一次
     *
     * @param doneCount     已上传的文件数
     * @param percent       已上传的百分比 0-100
     * @param progressStr   百分比文字，如 "50%"
     * @param uploadedBytes 已上传的字节数
     * @param totalBytes    全部文件的字节数
     */
    default void uploadProgress(int doneCount, float percent, String progressStr, float uploadedBytes, float totalBytes) {
    }
}
