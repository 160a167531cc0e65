/*
 * WechatLogin's callback overload calls all four of these methods; onSuccess gets null for phone
 * and nickname.
 */
package wechat;

/**
 * 微信授权结果（设置页绑定微信）：取消、失败、成功（openid 等），以及结束时的 onFinish。
 */
public interface WechatLoginCallback {

    void onCancel();

    void onFinish();

    void onError();

    void onSuccess(String union_id, String open_id, String phone_num, String nick_name);
}
