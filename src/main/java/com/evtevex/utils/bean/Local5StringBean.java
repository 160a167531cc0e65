package com.evtevex.utils.bean;

/**
 * 本地用的字符串组合，含义由使用处决定，例如：
 * coinAndQm 的 s1 余额、s2 当前亲密度、s3 亲密度变化；OAID 回调的 s1 oaid、s2 imei；
 * 会员开关结果的 s1 类型、s2 状态（"1" 成功，"-6"，"-1" 失败）。
 */
public class Local5StringBean {

    public String s1;
    public String s2;
    public String s3;

    public Local5StringBean() {
    }

    public Local5StringBean(String s1, String s2) {
        this.s1 = s1;
        this.s2 = s2;
    }
}
