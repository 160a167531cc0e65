/*
 * Server address settings; the outer class has no fields, so the values live in BaseURLData: three
 * domains, tx_sdkappid and kf_uid.
 */
package com.evtevex.utils.bean;

import java.io.Serializable;

/**
 * 服务器地址配置
 */
public class BaseURLBean implements Serializable {

    public static class BaseURLData implements Serializable {
        public String domain;
        public String h5_domain;
        public String socket_domain;
        public int tx_sdkappid;
        public String kf_uid;
    }
}
