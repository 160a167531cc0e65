package com.evtevex.utils.bean;

import java.io.Serializable;

/**
 * 接口统一返回结构：{code, msg, data, extData}
 * <p>
 * code "1" 为成功；extData.timestamp 回显请求的 timestamp（EncryptInterceptor 校验）。
 *
 * @param <T> data 的类型
 */
public class BaseEntity<T> implements Serializable {

    public String code;
    public String msg;
    public T data;
    public ExtData extData;

    public static class ExtData implements Serializable {
        public String timestamp;
    }
}
