package com.evtevex.utils.base

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.evtevex.utils.dialog.DialogMaker
import com.evtevex.utils.net.ApiException

/**
 * Base of the app's pages: takes the route's arguments, puts [layout] into the action-bar frame
 * (through data binding when [isBindingView] and the layout has a binding), then runs
 * [onCreated], [initView] and [initData]. Back goes through [interceptBack]. The load-state
 * hooks are called by BaseVmActivity from the view model's net state.
 */
abstract class BaseActivity(
    private val layout: Int,
    protected val isBindingView: Boolean = false,
) : CoreActionBarActivity() {

    /** The page's binding when [isBindingView] and the layout has one. */
    var vdb: ViewDataBinding? = null

    /** The page's load state: loading shows until the view model reports how the request ended. */
    val msv: StateView? by lazy { StateView() }

    inner class StateView {
        fun showLoading() = onLoading(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        val binding: ViewDataBinding? =
            if (isBindingView) DataBindingUtil.inflate(layoutInflater, layout, null, false) else null
        if (binding != null) {
            vdb = binding
            setContentView(binding.root)
        } else {
            setContentView(layout)
        }
        onCreated(savedInstanceState)
        findTitleBar(comActivityActionBar.flContent)?.setOnOkClickListener { v -> onOkClick(v) }
        initView()
        initData()
    }

    protected open fun onCreated(savedInstanceState: Bundle?) {}

    protected open fun initView() {}

    /** Whether the page lies under a transparent status bar; a page that paints its own bar answers false. */
    protected open fun isTranStatusBar(): Boolean = true

    /** The page's confirm action: the ok button of its title bar calls it (unless the page sets its own). */
    open fun onOkClick(view: android.view.View?) {}

    /** Paints the page (behind its content) with a colour resource. */
    open fun setActivityBackgroundColor(colorRes: Int) {
        comActivityActionBar.root.setBackgroundResource(colorRes)
        comActivityActionBar.flContent.setBackgroundResource(colorRes)
    }

    private fun findTitleBar(v: android.view.View?): com.evtevex.utils.widget.TitleMeetView? {
        if (v is com.evtevex.utils.widget.TitleMeetView) return v
        if (v is android.view.ViewGroup) {
            for (i in 0 until v.childCount) findTitleBar(v.getChildAt(i))?.let { return it }
        }
        return null
    }

    protected open fun initData() {}

    /** Return true to keep the page open on back (the subclass handles it). */
    protected open fun interceptBack(): Boolean = false

    override fun onBackPressed() {
        if (!interceptBack()) super.onBackPressed()
    }

    /** Closes the page as back does. */
    fun clickBack() {
        onBackPressed()
    }

    protected open fun onLoadSuccess(autoSwitchEmptyView: Boolean, autoSwitchRefreshView: Boolean) {
        DialogMaker.dismissProgressDialog()
    }

    protected open fun onLoading(autoSwitchEmptyView: Boolean) {
        DialogMaker.showProgressDialog(this)
    }

    protected open fun onNetError(autoSwitchEmptyView: Boolean, autoSwitchRefreshView: Boolean) {
        DialogMaker.dismissProgressDialog()
    }

    protected open fun onLoadEmpty(autoSwitchEmptyView: Boolean, autoSwitchRefreshView: Boolean) {
        DialogMaker.dismissProgressDialog()
    }

    protected open fun onApiError(
        errorCode: String?,
        errorMessage: String?,
        autoSwitchEmptyView: Boolean,
        autoSwitchRefreshView: Boolean,
    ) {
        DialogMaker.dismissProgressDialog()
        // the server's refusal reaches the user
        if (!errorMessage.isNullOrEmpty()) ToastUtils.F(errorMessage)
    }
}
