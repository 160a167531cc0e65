/*
 * Shows a recommendation list in a RecyclerView under an inflated header, fed by two LiveData
 * streams on HomeViewModel: recommendList replaces the adapter's rows and moreRecommendList
 * appends to them. e and s call loadRecommendList with true and false. The items list is given to
 * the adapter, and refreshUI and notifyUserBlocked search it by uid before notifying adapter rows
 * shifted by the header count. onResume and onRefresh restart the header's auto scroll and set a
 * random online count, and onResume also shows or hides a DragView depending on floating-window
 * and tester or test-server state.
 */
package com.galrilix.meet.mvvm.view.main.fragment

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import c6.h
import com.hwangjr.rxbus.thread.EventThread
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.galrilix.meet.R
import com.galrilix.meet.mvvm.inter.InterHomeFragmentVisibleChange
import com.galrilix.meet.mvvm.view.main.InterUserBlack
import com.galrilix.meet.mvvm.view.main.adapter.HomeListAdapterMultil
import com.galrilix.meet.mvvm.vm.HomeViewModel
import com.evtevex.utils.base.BaseVmFragment2
import com.evtevex.utils.bean.HomeListBean
import com.evtevex.utils.bean.SocketBeanTv
import com.evtevex.utils.constant.AppConstants
import com.evtevex.utils.util.floating_window.FloatingWindowManager
import com.evtevex.utils.widget.floatwindow.DragView
import a6.f
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class HomeFragmentRecommend : BaseVmFragment2<HomeViewModel>(), h,
    InterHomeFragmentVisibleChange,InterUserBlack {
    override fun e(refreshLayout: f) {
        mViewModel.loadRecommendList(true)

    }

    override fun initData() {
        // Returns early when c() on the refresh layout reports true. The loading state is shown
        // only when no rows are held, so a filled list stays visible while e() runs.
        val isRefreshing = requireView().findViewById<SmartRefreshLayout>(R.id.srl_refresh).c()
        if (isRefreshing) return
        if (items.isEmpty()) {
            msv?.showLoading()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_refresh).e()
    }

    override fun initObserver() {
        // New MutableLiveData instances are assigned before observing, so the fragment observes
        // the instances it created, and their observers are tied to the fragment's lifecycle.
        mViewModel.recommendList = MutableLiveData()
        mViewModel.recommendList?.observe(this@HomeFragmentRecommend) { resource ->
            GlobalScope.launch(Dispatchers.Main) {
                // For the NIGHTLOVE package name every row gets chat_type "1" before display, and
                // appended pages get the same rewrite below.
                if (AppConstants.pName() == AppConstants.MAJIA.NIGHTLOVE) {
                    resource?.forEach {
                        it.chat_type = "1"
                    }
                }
                listAdapter.setList(resource)
            }
        }

        mViewModel.moreRecommendList = MutableLiveData()
        mViewModel.moreRecommendList?.observe(this@HomeFragmentRecommend) { resource ->
            if (resource.isNullOrEmpty()) {
                requireView().findViewById<SmartRefreshLayout>(R.id.srl_refresh).d()
            } else {
                if (AppConstants.pName() == AppConstants.MAJIA.NIGHTLOVE) {
                    resource.forEach {
                        it.chat_type = "1"
                    }
                }
                listAdapter.addData(resource)
            }
        }
    }

    override fun initView() {

        view?.findViewById<DragView>(R.id.drag)?.setCallback(object :
            DragView.DragCallback {
            // Only hides the drag view. onResume can make it visible again.
            override fun delete() {
                requireView().findViewById<DragView>(R.id.drag).visibility = View.GONE
            }
        })

        // This is the first access of headerBinding, so the lazy delegate inflates the header here
        // and requireActivity must already succeed.
        headerBinding.vHeader.bindSpeedViews(requireActivity())
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_refresh).Q(this)

        requireView().findViewById<RecyclerView>(R.id.rv_list).layoutManager =
            LinearLayoutManager(activity)


        requireView().findViewById<RecyclerView>(R.id.rv_list).adapter = listAdapter
        // The pool field is read only here, so setRecycledViewPool2 has an effect only if it is
        // called before initView.
        requireView().findViewById<RecyclerView>(R.id.rv_list).setRecycledViewPool(recycledViewPool)
        requireView().findViewById<RecyclerView>(R.id.rv_list).setItemViewCacheSize(30)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rv_list)
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.setSupportsChangeAnimations(false)
    }

    /** Scrolls the list back to the top and triggers the refresh layout. */
    fun scrollToTop() {
        view?.findViewById<RecyclerView>(R.id.rv_list)?.smoothScrollToPosition(0)
        view?.findViewById<SmartRefreshLayout>(R.id.srl_refresh)?.v(150)
    }


    fun setRecycledViewPool2(recycledViewPool: RecyclerView.RecycledViewPool?) {
        this.recycledViewPool = recycledViewPool
    }

    override fun isNeedReload(): Boolean = false

    private val headerBinding by lazy {
        createHeaderBinding(requireActivity())
    }

    private val listAdapter by lazy {
        // The header is added at index 0, so every data row sits headerLayoutCount positions later
        // in the adapter.
        HomeListAdapterMultil(items,false).apply {
            setHasStableIds(true)
            addHeaderView(headerBinding.vHeader, index = 0, orientation = 1)
        }
    }
    private var recycledViewPool : RecyclerView.RecycledViewPool?= null

    /**
     * Indices into this list are data positions, not adapter positions.
     */
    private val items = mutableListOf<HomeListBean.Data>()


    override fun getLayoutId(): Int = com.garsaren.citymet.R.layout.fragment_home_list_recomand
    override fun isRegisteRxbus(): Boolean = true

    @Subscribe(tags = [Tag("tag_page_tv")], thread = EventThread.MAIN_THREAD)
    fun addTvData(bean: SocketBeanTv?) {
        headerBinding.vHeader.updateTvMessage(bean)
    }

    // Shows a random online count in the header and on the drag view
    private fun updateBadge() {
        if (AppConstants.IS_TESTER() || !AppConstants.isTestServer()) {
            // nextInt(801, 1021) yields a value from 801 to 1020, and the same value goes to the
            // header and to the drag view.
            val random = Random.nextInt(801, 1021)
            headerBinding.vHeader.setOnlineCount(random)
            requireView().findViewById<DragView>(R.id.drag).setNum(random)
        }
    }

    override fun onResume() {
        super.onResume()
        headerBinding.vHeader.startAutoScroll()
        updateBadge()
        val showFloating = FloatingWindowManager.getInstance().isFloating
        // A visible drag view is hidden while a floating window is active, and the rest is
        // skipped. If the view was already gone, the check below still runs and can show it again.
        if (showFloating && view?.findViewById<DragView>(R.id.drag)?.visibility == View.VISIBLE) {
            requireView().findViewById<DragView>(R.id.drag).visibility = View.GONE
            return
        }
        // Non-testers on the test server never see the drag view. Everyone else gets it back if it
        // was hidden, including after delete().
        if (!AppConstants.IS_TESTER() && AppConstants.isTestServer()) {
            view?.findViewById<DragView>(R.id.drag)?.visibility = View.GONE
        } else {
            if (view?.findViewById<DragView>(R.id.drag)?.visibility == View.GONE) {
                requireView().findViewById<DragView>(R.id.drag).visibility = View.VISIBLE
            }
        }
    }



    override fun onRefresh() {
        headerBinding.vHeader.startAutoScroll()
        updateBadge()
    }

    override fun onHide() {
        // Only the TV scroll is stopped here, while onResume and onRefresh call startAutoScroll.
        headerBinding.vHeader.stopTvScroll()
    }

    @Subscribe(
        tags = [Tag("tag_refresh_home_recommend_accost_state")],
        thread = EventThread.MAIN_THREAD
    )
    /**
     * Each entry copies its chat_type onto the first item with the same uid, and entries with no
     * match are ignored. Example: with one header, a match at items index 2 notifies adapter
     * position 3.
     */
    fun refreshUI(list: ArrayList<HomeListBean.Data?>?) {
        if (list != null) {
            for (data in list) {
                val messageFromList = items.find { it.uid == data?.uid }
                if (messageFromList != null) {
                    messageFromList.chat_type = data?.chat_type

                    val indexOf = items.indexOf(messageFromList)

                    if (indexOf in 0 until items.size) {
                        // The payload lets the adapter do a partial bind instead of a full rebind
                        // of the row; adapter positions count the header row first.
                        listAdapter.notifyItemChanged(indexOf + listAdapter.headerLayoutCount, 1)
                    }
                }
            }
        }
    }


    override fun s(refreshLayout: f) {
        mViewModel.loadRecommendList(false)
    }

    companion object {
        fun newInstance() = HomeFragmentRecommend()
    }

    override fun notifyUserBlocked(uid: String) {
        // Only the first row with this uid changes: its head_portrait is blanked and it is rebound
        // at index plus headerLayoutCount. An unknown uid changes nothing.
        val index = items.indexOfFirst { it.uid == uid }
        if (index >= 0) {
            items[index].head_portrait = ""
            listAdapter.notifyItemChanged(index + listAdapter.headerLayoutCount)
        }
    }

    override fun onShow() {

    }


}
