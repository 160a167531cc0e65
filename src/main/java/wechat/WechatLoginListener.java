/*
 * WechatLogin's listener overload calls all four of these methods; onSuccess gets the access token
 * third and a null nickname.
 */
package wechat;

/**
 * 微信登录结果（登录页）：取消、失败、成功（openid 等），以及结束时的 onComplete。
 */
public interface WechatLoginListener {

    void onCancel();

    void onComplete();

    void onFailed();

    void onSuccess(String unionId, String openId, String accessToken, String nickname);
}
