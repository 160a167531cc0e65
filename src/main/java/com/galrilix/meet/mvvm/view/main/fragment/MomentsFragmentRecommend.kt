/*
 * Shows recommended moments in a vertical list fed by MomentsViewModel.getRecommendList. The
 * refresh layout's e and s callbacks ask for the first or next page, and the view model answers
 * through refreshMomentsLiveData and moreMomentsLiveData. MomentsEvent wires other moment events
 * to the same adapter. Loading does not start when the view is created, because
 * isInitDataOnViewCreated is false; initData starts it. When scrolling stops, VideoAutoPlayHelper
 * gets the range of visible positions.
 */
package com.galrilix.meet.mvvm.view.main.fragment

import a6.f
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import c6.h
import com.galrilix.meet.mvvm.inter.InterHomeFragmentVisibleChange
import com.galrilix.meet.mvvm.view.main.InterUserBlack
import com.galrilix.meet.mvvm.view.main.adapter.PiazzaAdapter
import com.galrilix.meet.mvvm.view.main.moments.MomentsEvent
import com.galrilix.meet.mvvm.vm.MomentsViewModel
import com.galrilix.meet.utils.VideoAutoPlayHelper
import com.garsaren.citymet.R
import com.evtevex.utils.base.BaseVmFragment2
import com.evtevex.utils.bean.MomentsBean
import kotlinx.android.synthetic.main.fragment_home_list.*

/**
 * The "推荐" tab of the moments page: the recommended moments, paged, with pull to refresh and
 * load more. A blocked author's moments leave the list; the detail page's result (304) updates a
 * moment's like and comment counts, a report (311) removes the moment, a new post (305) reloads.
 */
class MomentsFragmentRecommend : BaseVmFragment2<MomentsViewModel>(),
    InterHomeFragmentVisibleChange, InterUserBlack, h {
    // Must be set through setRecycledViewPool before initView, which reads it once; a later call
    // does not reach the list.
    private var recycledViewPool: RecyclerView.RecycledViewPool? = null
    private val moments: MutableList<MomentsBean> = mutableListOf()

    private val adapter by lazy {
        // Created on first use, when mViewModel is available. Its data is set to the moments list
        // that onActivityResult searches and edits.
        PiazzaAdapter(mViewModel, this).also { it.data = moments }
    }

    override fun getLayoutId(): Int = R.layout.fragment_home_list

    override fun isInitDataOnViewCreated(): Boolean = false

    override fun initView() {
        srl_refresh.Q(this)
        rv_list.layoutManager = LinearLayoutManager(activity)
        rv_list.adapter = adapter
        rv_list.setRecycledViewPool(recycledViewPool)
        (rv_list.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        rv_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Visible positions are read only when scrolling goes idle, so the helper runs
                    // once per stop and not on every scroll frame.
                    val manager = rv_list.layoutManager as LinearLayoutManager
                    VideoAutoPlayHelper().playVisibleVideos(
                        recyclerView,
                        manager.findFirstVisibleItemPosition(),
                        manager.findLastVisibleItemPosition()
                    )
                }
            }
        })
    }

    override fun initObserver() {
        mViewModel.refreshMomentsLiveData = MutableLiveData()
        mViewModel.moreMomentsLiveData = MutableLiveData()
        mViewModel.refreshMomentsLiveData?.observe(this) { list -> adapter.setList(list) }
        mViewModel.moreMomentsLiveData?.observe(this) { list ->
            if (list.isNullOrEmpty()) srl_refresh.d() else adapter.addData(list)
        }
        MomentsEvent.initMomentsObserver(this, mViewModel, adapter)
    }

    override fun initData() {
        // When c() on the refresh layout reports true, nothing starts. Otherwise the loading view
        // shows only while no moments are held, so reloading a filled list keeps the old items on
        // screen.
        if (srl_refresh.c()) return
        if (moments.isEmpty()) msv?.showLoading()
        srl_refresh.e()
    }

    override fun e(refreshLayout: f) {
        mViewModel.getRecommendList(true)
    }

    override fun s(refreshLayout: f) {
        mViewModel.getRecommendList(false)
    }

    fun setRecycledViewPool(recycledViewPool: RecyclerView.RecycledViewPool?) {
        this.recycledViewPool = recycledViewPool
    }

    fun scrollToTop() {
        rv_list?.smoothScrollToPosition(0)
        srl_refresh?.v(150)
    }

    override fun notifyUserBlocked(data: String) {
        // data is the blocked author's uid, passed on unchanged.
        adapter.removeMomentsByUid(data)
    }

    override fun onShow() {}

    override fun onHide() {}

    override fun onRefresh() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            // The detail page sends the moment back. It is matched by id, and only its like state,
            // like count and comment count are copied into the held moment. A moment no longer in
            // the list is ignored.
            304 -> {
                val moment: MomentsBean = data?.getParcelableExtra("moment") ?: return
                val index = moments.indexOfFirst { it.id == moment.id }
                if (index < 0) return
                moments[index].is_fabulous = moment.is_fabulous
                moments[index].fabulous_num = moment.fabulous_num
                moments[index].comment_num = moment.comment_num
                // Adapter positions count the header's children first: with one header child, the
                // moment at index 2 is notified at position 3. The "like" payload goes with the
                // change.
                adapter.notifyItemChanged(index + (adapter.headerLayout?.childCount ?: 0), "like")
            }
            // The reported moment's id comes as the "data" extra; a missing extra passes null.
            311 -> adapter.removeMomentById(data?.getStringExtra("data"))
            // a new moment of mine (the post page): the list reloads with it on top
            305 -> if (!srl_refresh.c()) srl_refresh.e()
        }
    }

    companion object {
        fun newInstance(): MomentsFragmentRecommend = MomentsFragmentRecommend()
    }
}
