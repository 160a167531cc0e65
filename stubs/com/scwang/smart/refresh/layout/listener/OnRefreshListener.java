// Stands in for com.scwang.smart.refresh.layout.listener.OnRefreshListener (SmartRefreshLayout 2.x).
package com.scwang.smart.refresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
