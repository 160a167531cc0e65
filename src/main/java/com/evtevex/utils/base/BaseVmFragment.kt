package com.evtevex.utils.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.blankj.utilcode.util.ToastUtils
import com.evtevex.utils.BR
import com.evtevex.utils.dialog.DialogMaker
import com.evtevex.utils.util.TFactory
import com.hwangjr.rxbus.RxBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Base of the app's fragments that own a view model: inflates [getLayoutId] (through data binding
 * when [isBindingFragment] and the layout has a binding), makes the view model of the type
 * argument (scoped to this fragment), then runs [initView], [initObserver] and [initData]
 * (at once, or on the first resume when [isInitDataOnViewCreated] is false; again on each later
 * resume when [isNeedReload]). The view model's net state ends the refresh and load-more of the
 * page's SmartRefreshLayout and closes the progress dialog.
 */
abstract class BaseVmFragment<T : BaseViewModel<*>> : Fragment(), InterCommonBase {

    protected lateinit var mViewModel: T

    /** The page's binding when [isBindingFragment] and the layout has one. */
    var vdb: ViewDataBinding? = null

    /** The page's load state: loading shows until the view model reports how the request ended. */
    val msv: StateView? by lazy { StateView() }

    inner class StateView {
        fun showLoading() = onLoading(true)
    }

    private var dataLoaded = false

    private var loadedOnViewCreated = false

    abstract fun getLayoutId(): Int

    protected abstract fun initView()

    protected abstract fun initObserver()

    protected open fun initData() {}

    protected open fun isBindingFragment(): Boolean = true

    /** True: [initData] runs again each time the page resumes. */
    protected open fun isNeedReload(): Boolean = false

    /** False: [initData] waits for the page's first resume. */
    protected open fun isInitDataOnViewCreated(): Boolean = true

    protected open fun isRegisteRxbus(): Boolean = false

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProviders.of(this)[TFactory.getInstance(this, 0) as Class<T>]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: ViewDataBinding? =
            if (isBindingFragment()) DataBindingUtil.inflate(inflater, getLayoutId(), container, false) else null
        if (binding != null) {
            vdb = binding
            binding.setVariable(BR.vm, mViewModel)
            binding.lifecycleOwner = viewLifecycleOwner
            return binding.root
        }
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeNetState()
        findTitleBar(view)?.setOnOkClickListener { v -> onOkClick(v) }
        initView()
        initObserver()
        if (isRegisteRxbus()) RxBus.get().register(this)
        if (isInitDataOnViewCreated()) {
            dataLoaded = true
            loadedOnViewCreated = true
            initData()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!dataLoaded) {
            dataLoaded = true
            initData()
        } else if (isNeedReload() && !loadedOnViewCreated) {
            initData()
        }
        loadedOnViewCreated = false
    }

    /** Loads the data again, as a retry from the empty or error view. */
    protected fun tryLoadData() {
        dataLoaded = true
        initData()
    }

    override fun onDestroyView() {
        if (isRegisteRxbus()) RxBus.get().unregister(this)
        super.onDestroyView()
    }

    private fun observeNetState() {
        mViewModel.mNetObserver.observe(viewLifecycleOwner) { model ->
            if (model == null) return@observe
            when (model.state) {
                2 -> onLoadSuccess(model.autoSwitchEmptyView, model.autoSwitchRefreshView)
                3 -> onLoading(model.autoSwitchEmptyView)
                0 -> onNetError(model.autoSwitchEmptyView, model.autoSwitchRefreshView)
                4 -> onLoadEmpty(model.autoSwitchEmptyView, model.autoSwitchRefreshView)
                1 -> onApiError(model.errorCode, model.errorMessage, model.autoSwitchEmptyView, model.autoSwitchRefreshView)
                else -> {}
            }
        }
    }

    /** The page's confirm action: the ok button of a title bar in the page calls it. */
    open fun onOkClick(v: View) {}

    private fun findTitleBar(v: View?): com.evtevex.utils.widget.TitleMeetView? {
        if (v is com.evtevex.utils.widget.TitleMeetView) return v
        if (v is ViewGroup) {
            for (i in 0 until v.childCount) findTitleBar(v.getChildAt(i))?.let { return it }
        }
        return null
    }

    /** Ends the refresh and load-more of the first SmartRefreshLayout of the page. */
    protected fun finishRefreshView() {
        findRefreshLayout(view)?.apply {
            B()
            x()
        }
    }

    private fun findRefreshLayout(v: View?): SmartRefreshLayout? {
        if (v is SmartRefreshLayout) return v
        if (v is ViewGroup) {
            for (i in 0 until v.childCount) {
                findRefreshLayout(v.getChildAt(i))?.let { return it }
            }
        }
        return null
    }

    protected open fun onLoadSuccess(autoSwitchEmptyView: Boolean, autoSwitchRefreshView: Boolean) {
        DialogMaker.dismissProgressDialog()
        if (autoSwitchRefreshView) finishRefreshView()
    }

    protected open fun onLoading(autoSwitchEmptyView: Boolean) {
        activity?.let { DialogMaker.showProgressDialog(it) }
    }

    protected open fun onNetError(autoSwitchEmptyView: Boolean, autoSwitchRefreshView: Boolean) {
        DialogMaker.dismissProgressDialog()
        if (autoSwitchRefreshView) finishRefreshView()
    }

    protected open fun onLoadEmpty(autoSwitchEmptyView: Boolean, autoSwitchRefreshView: Boolean) {
        DialogMaker.dismissProgressDialog()
        if (autoSwitchRefreshView) finishRefreshView()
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
        if (autoSwitchRefreshView) finishRefreshView()
    }
}
