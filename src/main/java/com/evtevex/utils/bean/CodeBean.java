package com.evtevex.utils.bean;

/**
 * 获取验证码结果
 */
public class CodeBean {
    /**
     * "1" 时需要按 baseUrlData 重新初始化服务器地址和 IM
     */
    public String reinitTag;
    public BaseURLBean.BaseURLData baseUrlData;
}
