package com.evtevex.utils.bean;

/**
 * 微信 openid / 一键登录结果
 */
public class UserWechatLogin extends UserLogin {

    public String openid;
    /**
     * "0" 未绑定手机号（需绑定后登录），"1" 已登录
     */
    public String type;
    /**
     * "1" 时需要按 baseUrlData 重新初始化服务器地址和 IM
     */
    public String reinitTag;
    public BaseURLBean.BaseURLData baseUrlData;
    /**
     * 隐藏 UserLogin 中 transient 的同名字段，使其随本类正常解析
     */
    public String idcard_auth_state;
}
