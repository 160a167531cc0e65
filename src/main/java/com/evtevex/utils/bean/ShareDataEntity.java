/*
 * Serializable so it can be put in an Intent extra; it holds a live id.
 */
package com.evtevex.utils.bean;

import java.io.Serializable;

/**
 * 外部链接打开 App 时携带的分享数据
 */
public class ShareDataEntity implements java.io.Serializable {

    public long liveId;
}
