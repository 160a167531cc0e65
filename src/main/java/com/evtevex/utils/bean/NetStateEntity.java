package com.evtevex.utils.bean;

/**
 * 请求状态：0 网络异常，1 后台错误，2 成功，3 加载中，4 空数据
 */
public class NetStateEntity {
    public int state;
    public boolean autoSwitchEmptyView;
    public boolean autoSwitchRefreshView;
    public String errorMessage;
    public String errorCode;
}
