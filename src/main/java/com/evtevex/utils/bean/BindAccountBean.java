/*
 * Bound withdrawal accounts; each entry gives its type and its default flag as string codes.
 */
package com.evtevex.utils.bean;

import java.util.List;

/**
 * 已绑定的提现账号（BIND_PAY_TYPE）
 */
public class BindAccountBean {

    public List<Data> data;

    /**
     * 一个提现账号，绑定接口也返回它
     */
    public static class Data {
        /**
         * 1 微信，2 支付宝
         */
        public String types;
        /**
         * "1" 是默认提现账号
         */
        public String defaults;
    }
}
