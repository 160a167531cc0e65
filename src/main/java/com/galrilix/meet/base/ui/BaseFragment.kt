package com.galrilix.meet.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import eventbus.EventCenter

/**
 * Fragment 基类
 *
 * 职责：
 * 1. 封装事件总线注册/反注册（需要接收事件的子类重写 isEventBusEnabled() 返回 true）
 * 2. 定义 Fragment 标准生命周期方法
 */
abstract class BaseFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registration here pairs with unregistration in onDestroyView, so it follows the view
        // lifecycle. isEventBusEnabled must return the same value at both points.
        if (isEventBusEnabled()) {
            EventCenter.getInstance().register(this)
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(getLayoutId(), container, false)
        initView(inflater, container, view, savedInstanceState)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (isEventBusEnabled()) {
            EventCenter.getInstance().unregister(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData runs after initView, so subclasses can rely on their views being set up.
        initData(savedInstanceState)
    }

    /**
     * Whether to register this fragment with the event bus
     */
    protected open fun isEventBusEnabled(): Boolean = false

    /**
     * Provide layout ID
     */
    protected abstract fun getLayoutId(): Int

    /**
     * Initialize view components
     */
    protected abstract fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        view: View,
        savedInstanceState: Bundle?
    )

    /**
     * Load data, execute after view is created
     */
    protected abstract fun initData(savedInstanceState: Bundle?)
}
