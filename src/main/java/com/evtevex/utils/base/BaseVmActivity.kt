/*
 * Base Activity that creates its ViewModel, binds it to the layout when data binding is on, and
 * maps the ViewModel's LiveData to screen callbacks. In onCreated the ViewModel comes from
 * ViewModelProviders using the class TFactory returns. The network and finish observers are
 * attached before the subclass's initObserver runs. Posted status codes route to onLoadSuccess,
 * onLoading, onNetError, onLoadEmpty or onApiError, and a true mFinish calls clickBack. RxBus
 * registration and unregistration both follow isRegisteRxbus.
 */
package com.evtevex.utils.base

import android.os.Bundle
import android.view.MotionEvent
import androidx.lifecycle.ViewModelProviders
import com.evtevex.utils.BR
import com.evtevex.utils.util.TFactory
import com.hwangjr.rxbus.RxBus

/**
 * 绑定ViewModel的Activity基类
 */
abstract class BaseVmActivity<T : BaseViewModel<*>>(
    layout: Int, // xml layout
    isBindingView: Boolean = false,
) : BaseActivity(layout, isBindingView) {
    // 绑定的ViewModel
    protected var mViewModel: T? = null

    private fun initBackObserver() {
        // Observing with this activity as owner stops delivery once it is destroyed.
        mViewModel?.mFinish?.observe(this) {
            if (it) {
                clickBack();
            }
        }
    }

    private fun initNetObserver() {
        mViewModel?.mNetObserver?.observe(
            this
        ) { model ->
            if (model == null) return@observe
            // Codes match the ones BaseViewModel writes. Unknown codes are ignored.
            when (model.state) {
                2 -> {
                    //请求成功
                    onLoadSuccess(
                        model.autoSwitchEmptyView,
                        model.autoSwitchRefreshView
                    )
                }
                // Loading passes only the empty-view flag.
                3 -> {
                    //正在加载
                    onLoading(model.autoSwitchEmptyView)
                }
                0 -> {
                    //网络异常
                    onNetError(
                        model.autoSwitchEmptyView,
                        model.autoSwitchRefreshView
                    )
                }
                4 -> {
                    //请求为空
                    onLoadEmpty(
                        model.autoSwitchEmptyView,
                        model.autoSwitchRefreshView
                    )
                }
                1 -> {
                    //http错误
                    onApiError(
                        model.errorCode,
                        model.errorMessage,
                        model.autoSwitchEmptyView,
                        model.autoSwitchRefreshView
                    )
                }
                else -> {}
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Returning true consumes the event, so no view receives it. This relies on onCreated
        // having assigned mViewModel first.
        return if (mViewModel!!.disableAllClick.value!!) true else super.dispatchTouchEvent(ev)
    }

    protected abstract fun initObserver()

    override fun onCreated(savedInstanceState: Bundle?) {
        super.onCreated(savedInstanceState)
        // ViewModelProviders scopes the instance to this activity, so the same ViewModel is
        // returned after a configuration change.
        mViewModel = ViewModelProviders.of(this)[TFactory.getInstance(this, 0) as Class<T>]
        if (isBindingView && vdb != null) {
            // The layout receives the ViewModel as its vm variable. Setting lifecycleOwner lets
            // bound LiveData refresh the views.
            vdb!!.setVariable(BR.vm, mViewModel)
            vdb!!.lifecycleOwner = this
        }
        // The base observers are attached before initObserver, so subclasses can rely on them
        // already being in place.
        initNetObserver()
        initBackObserver()
        initObserver()
        //注册RxBus 子类重写isRegisteRxbus方法,返回true即可
        if (isRegisteRxbus()) {
            RxBus.get().register(this)
        }
    }

    /** 是否需要使用RxBus做消息推送  */
    protected open fun isRegisteRxbus(): Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // isRegisteRxbus must return the same value here as in onCreated, so that only a
        // registered activity is unregistered.
        if (isRegisteRxbus()) {
            RxBus.get().unregister(this)
        }
    }
}
