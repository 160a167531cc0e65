/*
 * Supplies the token that file uploads need. requestQiniuToken returns the token held in a static
 * field shared by every helper instance; if that field is empty, it fetches a token from the
 * server and stores it on success. clear() empties the field, so the next request asks the server
 * again. loadUploadFileToken wraps requestQiniuToken for the listener given at construction and
 * turns failures into an optional toast plus onLoadUoLoadFileTokenFailure.
 */
package com.evtevex.utils.common.uploadfile;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;

import com.evtevex.utils.base.QiniuTokenBean;
import com.evtevex.utils.inter.SuccessInter2;
import com.evtevex.utils.listener.ModelListener;
import com.evtevex.utils.net.ApiException;
import com.evtevex.utils.net.ApiInterface;
import com.evtevex.utils.net.NetHelper;
import com.evtevex.utils.net.rx.Rx;
import com.evtevex.utils.net.rx.RxRequestFunction;

/**
 * 上传凭证：向服务器请求 QINIU_TOKEN，拿到后保存起来供后续上传复用，退出登录时清除。
 */
public class WcsUpLoadTokenHelper {

    /**
     * These are the failure codes passed to SuccessInter2.failed: "-1" when the request fails at
     * the network level, and "0" when the server answers without a usable token.
     */
    private static final String CODE_NET_ERROR = "-1";
    private static final String CODE_NO_TOKEN = "0";

    /**
     * 当前用户的上传凭证，所有 helper 共用
     */
    private static QiniuTokenBean sToken;

    private final WcsUpLoadTokenListener mListener;

    WcsUpLoadTokenHelper(WcsUpLoadTokenListener listener) {
        this.mListener = listener;
    }

    /**
     * 清除保存的上传凭证
     */
    void clear() {
        // Only the static field is reset, so every helper instance sees the change on its next
        // request.
        sToken = null;
    }

    /**
     * 加载上传凭证，结果交给构造时传入的监听
     *
     * @param type 上传类型（凭证接口不区分类型）
     */
    void loadUploadFileToken(int type) {
        requestQiniuToken(new SuccessInter2<QiniuTokenBean>() {
            @Override
            public void success(QiniuTokenBean bean) {
                if (mListener != null) {
                    mListener.onLoadUoLoadFileTokenSuccess(bean);
                }
            }

            @Override
            public void failed(String code, String message) {
                // WcsUpLoadFileManager decides whether to show a toast; a blank server message
                // falls back to the generic upload-failed text.
                if (WcsUpLoadFileManager.getInstance().isShowErrorToast()) {
                    ToastUtils.F(TextUtils.isEmpty(message) ? "上传失败" : message);
                }
                if (mListener != null) {
                    mListener.onLoadUoLoadFileTokenFailure();
                }
            }
        });
    }

    /**
     * 取上传凭证：有保存的直接返回，否则向服务器请求
     */
    void requestQiniuToken(SuccessInter2<QiniuTokenBean> listener) {
        // The field is read once into a local, so the null check and the value passed on are the
        // same object even if clear() runs in between; a stored token is delivered synchronously
        // on the caller's thread.
        QiniuTokenBean token = sToken;
        if (token != null) {
            listener.success(token);
            return;
        }
        NetHelper.getInstance().create(ApiInterface.class)
                .getQiniuToken()
                .p(new RxRequestFunction<>())
                .c(Rx.io())
                .D(new ModelListener<QiniuTokenBean>() {
                    @Override
                    public void onSuccess(QiniuTokenBean result) {
                        // A null result or a blank upToken counts as a failure with code "0" and
                        // is not stored, so the next call asks the server again.
                        if (result == null || TextUtils.isEmpty(result.upToken)) {
                            listener.failed(CODE_NO_TOKEN, "");
                            return;
                        }
                        sToken = result;
                        listener.success(result);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        // Server-side errors pass their own code and message through unchanged.
                        listener.failed(e.code, e.msg);
                    }

                    @Override
                    public void onNetError() {
                        listener.failed(CODE_NET_ERROR, "");
                    }
                });
    }
}
