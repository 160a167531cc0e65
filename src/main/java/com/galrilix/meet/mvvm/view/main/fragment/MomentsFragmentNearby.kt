/*
 * Shows a list of moments in a refresh layout and keeps it in step with the view model. The
 * refresh-layout callbacks call loadMoments, and two LiveData streams bring results back: one
 * replaces the adapter's list and the other appends to it. initObserver puts fresh streams in
 * place and subscribes to them, while initView wires the layout manager, the adapter and the
 * shared view pool. Results returned from other screens either update an item's like and comment
 * counts in place or remove an item by id.
 */
package com.galrilix.meet.mvvm.view.main.fragment

import a6.f
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import c6.h
import com.blankj.utilcode.util.g0
import com.galrilix.meet.mvvm.inter.InterHomeFragmentVisibleChange
import com.galrilix.meet.mvvm.view.main.adapter.PiazzaAdapter
import com.galrilix.meet.mvvm.view.main.moments.MomentsEvent
import com.galrilix.meet.mvvm.vm.MomentsViewModel
import com.galrilix.meet.utils.VideoAutoPlayHelper
import com.garsaren.citymet.R
import com.evtevex.utils.base.BaseVmFragment2
import com.evtevex.utils.bean.MomentsBean
import com.evtevex.utils.constant.AppConstants
import kotlinx.android.synthetic.main.fragment_home_list.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MomentsFragmentNearby : BaseVmFragment2<MomentsViewModel>(),
    InterHomeFragmentVisibleChange, h {
    /**
     * Supplied from outside through setRecycledViewPool3 and attached in initView, so it only
     * takes effect if set before the view is built.
     */
    private var recycledViewPool: RecyclerView.RecycledViewPool? = null
    /**
     * Given to the adapter as its data when the adapter is created; onActivityResult searches it
     * to find the row to redraw.
     */
    private val moments: MutableList<MomentsBean> = mutableListOf()

    override fun onRefresh() {
    }

    private fun addScrollListener() {
        rv_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Visible positions are passed on only once scrolling has stopped, not for every
                // row that is scrolled past.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    var linearLayoutManager = rv_list.layoutManager as LinearLayoutManager
                    var firstVisibleItemPosition =
                        linearLayoutManager?.findFirstVisibleItemPosition() ?: 0
                    var lastVisibleItemPosition =
                        linearLayoutManager?.findLastVisibleItemPosition() ?: 0

                    VideoAutoPlayHelper().playVisibleVideos(
                        recyclerView,
                        firstVisibleItemPosition,
                        lastVisibleItemPosition
                    )
                }
            }
        })

    }

    override fun isNeedReload(): Boolean {
        return false
    }

    /**
     * Built on first use, which needs mViewModel to be present already; both initObserver and
     * initView touch it.
     */
    private val _homeListAdapter by lazy {
        PiazzaAdapter(mViewModel, this).also {
            it.data = moments
        }
    }

    private fun observeMoments() {
        mViewModel.moreMomentsLiveData?.observe(this, Observer { list ->
            if (list.isNullOrEmpty()) {
                srl_refresh.d()
            } else {
                // When the package name is NIGHTLOVE, every item has accosted set to "1" before it
                // reaches the adapter; observeRefresh does the same.
                if (AppConstants.pName() == AppConstants.MAJIA.NIGHTLOVE) {
                    list?.forEach {
                        it.accosted = "1"
                    }
                }
                _homeListAdapter.addData(list)
            }
        })
    }

    private fun observeRefresh() {
        mViewModel.refreshMomentsLiveData?.observe(this, Observer { list ->
            GlobalScope.launch(Dispatchers.Main) {
                if (AppConstants.pName() == AppConstants.MAJIA.NIGHTLOVE) {
                    list?.forEach {
                        it.accosted = "1"
                    }
                }
                // Unlike observeMoments, a refresh replaces the whole list rather than appending
                // to it.
                _homeListAdapter.setList(list)

            }
        })
    }

    fun scrollToTop() {
        rv_list?.smoothScrollToPosition(0)
        srl_refresh?.v(150)
    }

    override fun onShow() {

    }

    override fun onHide() {

    }

    fun setRecycledViewPool3(recycledViewPool: RecyclerView.RecycledViewPool?) {
        this.recycledViewPool = recycledViewPool
    }

    override fun e(refreshLayout: f) {
        // Passes true here and false in s, which selects between the two loading modes of
        // loadMoments.
        mViewModel.loadMoments(true)
    }

    override fun s(refreshLayout: f) {
        mViewModel.loadMoments(false)
    }


    override fun initData() {
        // Returns early when srl_refresh.c() is true; the loading view is shown only while no
        // moments are held.
        if (srl_refresh.c()) {
            return;
        }
        if (moments.isEmpty()) {
            msv?.showLoading()
        }
        srl_refresh.e()
    }

    override fun isInitDataOnViewCreated(): Boolean {
        return false
    }

    override fun initObserver() {
        // New LiveData objects are put in place before observing, so the observers attach to these
        // new streams and not to any earlier ones.
        mViewModel?.refreshMomentsLiveData = MutableLiveData()
        mViewModel?.moreMomentsLiveData = MutableLiveData()
        observeRefresh()
        observeMoments()

        MomentsEvent.initMomentsObserver(this, mViewModel, _homeListAdapter)
    }

    override fun initView() {
        srl_refresh.Q(this)
        rv_list.layoutManager = LinearLayoutManager(activity)
        rv_list.adapter = _homeListAdapter
        rv_list.setRecycledViewPool(recycledViewPool)
        // Keeps up to 30 off-screen rows cached; change animations are turned off so that the
        // "like" payload updates rebind a row in place.
        rv_list.setItemViewCacheSize(30)
        (rv_list.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        addScrollListener()
    }

    override fun isRegisteRxbus(): Boolean {
        return true
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_home_list
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            // Result code 304 carries a parcelable "moment"; the held item with the same id copies
            // its like state and counts.
            304 -> {
                val moment: MomentsBean? = data?.getParcelableExtra("moment")
                if (moment != null && !g0.e(moment.id)) {
                    val index = moments.indexOfFirst {
                        if (it.id == moment.id) {
                            it.is_fabulous = moment.is_fabulous
                            it.fabulous_num = moment.fabulous_num
                            it.comment_num = moment.comment_num
                            true
                        } else {
                            false
                        }
                    }

                    // The adapter position adds the header's child count: item index 2 with a
                    // one-child header is notified at position 3.
                    if (index >= 0) _homeListAdapter.notifyItemChanged(
                        index + (_homeListAdapter.headerLayout?.childCount ?: 0),
                        "like"
                    )
                }

            }
            311 -> {
                val moment: String? = data?.getStringExtra("data")
                // Result code 311 carries an id string, and the adapter removes the matching
                // moment.
                _homeListAdapter.removeMomentById(moment)
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // When the fragment becomes visible while no moments are held, srl_refresh.e() is
            // called as in initData, unless srl_refresh.c() is true.
            if (moments.size < 1) {
                if (!srl_refresh.c()) {
                    srl_refresh.e()
                }
            }
        }
    }

    companion object {
        fun newInstance(): MomentsFragmentNearby {
            val fragment = MomentsFragmentNearby()
            return fragment
        }
    }
}
