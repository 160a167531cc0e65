/*
 * Both login overloads give the same activity and a new w6.a to w6.b.f, and differ only in the
 * callback type they forward to. In each, a() reaches the cancel method, b() the finishing one,
 * c() the failure one and d() the success one.
 */
package wechat;

import android.app.Activity;

/**
 * 微信登录：通过微信登录组件（w6）授权，把结果转给登录页或设置页的回调。
 * The component gives no nickname or phone number, so those arguments are null.
 */
public class WechatLogin {

    private WechatLogin() {
    }

    public static void login(Activity activity, WechatLoginListener listener) {
        w6.b.f(activity, new w6.a() {
            @Override
            public void a() {
                listener.onCancel();
            }

            @Override
            public void b() {
                listener.onComplete();
            }

            @Override
            public void c() {
                listener.onFailed();
            }

            @Override
            public void d(String accessToken, String openid, String unionid, String loginType) {
                // The success values are reordered: unionid first, then openid, then the access
                // token. loginType is dropped.
                listener.onSuccess(unionid, openid, accessToken, null);
            }
        });
    }

    public static void login(Activity activity, WechatLoginCallback callback) {
        w6.b.f(activity, new w6.a() {
            @Override
            public void a() {
                callback.onCancel();
            }

            @Override
            public void b() {
                callback.onFinish();
            }

            @Override
            public void c() {
                callback.onError();
            }

            @Override
            public void d(String accessToken, String openid, String unionid, String loginType) {
                // Unlike the listener overload, the access token is not passed on: the phone and
                // nickname slots both get null, and loginType is dropped.
                callback.onSuccess(unionid, openid, null, null);
            }
        });
    }
}
