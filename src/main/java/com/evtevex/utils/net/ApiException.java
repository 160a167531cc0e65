package com.evtevex.utils.net;

/**
 * 接口返回的业务错误：code/msg 取自 BaseEntity，data 为 code "2" 时随错误带回的数据。
 * 非 200 的 HTTP 状态也以此抛出，code 为状态码文本。
 */
public class ApiException extends RuntimeException {

    public final String code;
    public final String msg;
    public final Object data;

    public ApiException(String code, String msg) {
        this(code, msg, null);
    }

    public ApiException(String code, String msg, Object data) {
        super(msg);
        this.code = code;
        this.msg = msg;
        this.data = data;
    }
}
