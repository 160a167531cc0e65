package com.evtevex.utils.listener

import com.evtevex.utils.base.BaseViewModel
import com.evtevex.utils.net.ApiException

/**
 * 请求监听（Observable 版）：把请求状态（加载中、成功、后台错误、网络异常）同步到 viewModel 的 mNetObserver，
 * 由页面切换加载/空/错误视图。viewModel 为 null 时只做回调分发。
 *
 * T is contravariant (the listener only consumes results) and the results are never null, so a
 * ModelNetStateListener<Bean?> can be passed where a ModelNetStateListener<Bean> or a
 * ModelListener<Bean> is declared.
 *
 * @param autoSwitchEmptyView   页面是否自动切换空视图/加载视图
 * @param autoSwitchRefreshView 页面是否自动结束刷新控件
 */
abstract class ModelNetStateListener2<in T>(
    private val viewModel: BaseViewModel<*>?,
    private val autoSwitchEmptyView: Boolean = false,
    private val autoSwitchRefreshView: Boolean = false
) : ModelListener2<(@UnsafeVariance T) & Any>() {

    override fun onNext(t: T & Any) {
        // The success state is posted before onSuccess, so an onSuccess that calls loadEmpty()
        // leaves the empty state as the last one posted.
        viewModel?.success(autoSwitchEmptyView, autoSwitchRefreshView)
        super.onNext(t)
    }

    override fun onLoading() {
        viewModel?.startLoading(autoSwitchEmptyView, autoSwitchRefreshView)
    }

    override fun onApiError(e: ApiException) {
        viewModel?.apiError(e, autoSwitchEmptyView, autoSwitchRefreshView)
        onFailed()
    }

    override fun onNetError() {
        viewModel?.netError(autoSwitchEmptyView, autoSwitchRefreshView)
        onFailed()
    }

    /**
     * 请求出错后回调（后台错误或网络异常），子类可单独处理
     */
    open fun onFailed() {
    }
}
