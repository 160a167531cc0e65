/*
 * Like SuccessInter, but failure also passes a type and data.
 */
package com.evtevex.utils.inter;

/**
 * 成功/失败回调，失败时带回失败类型和服务端数据
 */
public interface SuccessInter3 {

    void success(Object data);

    void failed(String type, String message, Object data);
}
