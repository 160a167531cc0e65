/*
 * Turns any Throwable from a request into an ApiException. Parse failures get 1001, I/O failures
 * 1002, and anything else 1000.
 */
package com.evtevex.utils.net.rx;

import com.evtevex.utils.net.ApiException;
import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.io.IOException;
import java.text.ParseException;

/**
 * 把非服务器产生的异常（无网络、超时、解析失败等）转成 ApiException。
 */
public class CustomException {

    /** 未知错误 */
    public static final String UNKNOWN = "1000";
    /** 解析错误 */
    public static final String PARSE_ERROR = "1001";
    /** 网络错误 */
    public static final String NETWORK_ERROR = "1002";

    public static ApiException handleException(Throwable e) {
        // An ApiException is returned as the same instance, so server codes are preserved.
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof com.alibaba.fastjson.JSONException
                || e instanceof ParseException) {
            return new ApiException(PARSE_ERROR, "数据解析错误");
        }
        if (e instanceof IOException) {
            return new ApiException(NETWORK_ERROR, "网络错误");
        }
        // A null throwable gets fixed text; a throwable without a message yields "null" through
        // String.valueOf.
        return new ApiException(UNKNOWN, e == null ? "未知错误" : String.valueOf(e.getMessage()));
    }
}
