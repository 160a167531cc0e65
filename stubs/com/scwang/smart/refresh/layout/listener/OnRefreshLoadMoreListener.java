// Stands in for com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
// (SmartRefreshLayout 2.x): refresh plus load-more.
package com.scwang.smart.refresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnRefreshLoadMoreListener extends OnRefreshListener {

    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
