// Stands in for com.scwang.smart.refresh.layout.constant.RefreshState (SmartRefreshLayout 2.x):
// the states SmartRefreshLayout here passes through and reports to its header and footer.
package com.scwang.smart.refresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    RefreshFinish,
    PullUpToLoad,
    ReleaseToLoad,
    LoadReleased,
    Loading,
    LoadFinish
}
