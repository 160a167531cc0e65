/*
 * Receives the outcome of loading an upload token: the token on success, or a plain failure
 * signal.
 */
package com.evtevex.utils.common.uploadfile;

import com.evtevex.utils.base.QiniuTokenBean;

/**
 * 上传凭证加载监听（回调在主线程）
 */
public interface WcsUpLoadTokenListener {

    void onLoadUoLoadFileTokenSuccess(QiniuTokenBean entity);

    void onLoadUoLoadFileTokenFailure();
}
