/*
 * Upload credential from the server: an upload token and a domain.
 */
package com.evtevex.utils.base;

/**
 * 上传凭证
 */
public class QiniuTokenBean {
    public String upToken;
    public String domain;
}
