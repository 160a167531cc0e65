/*
 * Shows recommended users as a stack of swipeable cards. A RecyclerView with
 * SwipeCardLayoutManager, an ItemTouchHelper driven by CardItemTouchCallBack, and CardAdapter all
 * share the one cardList, so edits made here are seen by the adapter and the swipe callback alike.
 * initObserver installs new LiveData on the view model, initData requests the first page,
 * onLoadResult replaces the stack and onMoreLoaded appends to it. The buttons and the bus event
 * act on cardList[0], the top card.
 */
package com.galrilix.meet.mvvm.view.main.fragment

import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.ItemTouchHelper
import com.blankj.utilcode.util.SPUtils
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.tencent.qcloud.meet_tim.TIMHelper
import com.galrilix.meet.mvvm.vm.HomeViewModel
import com.garsaren.citymet.R
import com.evtevex.utils.base.BaseVmFragment2
import com.evtevex.utils.bean.CoinDialogBean
import com.evtevex.utils.bean.HomeListBean
import com.evtevex.utils.dialog.DialogUtils
import com.evtevex.utils.manager.BuryingPointManager
import com.evtevex.utils.model.CommonUtils
import com.evtevex.utils.ui.setOnClickListener2
import com.evtevex.utils.util.Commom
import com.evtevex.utils.widget.bitmaptransformation.LoadingDataView
import com.evtevex.utils.widget.slidecard.CardAdapter
import com.evtevex.utils.widget.slidecard.CardConfig
import com.evtevex.utils.widget.slidecard.CardItemTouchCallBack
import com.evtevex.utils.widget.slidecard.SwipeCardLayoutManager
import kotlinx.android.synthetic.main.fragment_home_card_recommend.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class HomeCardRecommendFragment : BaseVmFragment2<HomeViewModel>() {
    /**
     * Mutated in place and never reassigned, because the adapter and callBack both hold this same
     * instance.
     */
    private val cardList = ArrayList<HomeListBean.Data>()
    private val adapter by lazy { CardAdapter(requireContext(), false, cardList) }
    private val callBack by lazy {
        // Lazy because it reads the rv_list view, so its first use must come after the layout is
        // inflated, as in initView.
        CardItemTouchCallBack(rv_list, adapter, cardList)
    }

    override fun getLayoutId(): Int = R.layout.fragment_home_card_recommend

    override fun isRegisteRxbus(): Boolean = true

    @Subscribe(
        tags = [
            Tag("tag_refresh_slide_request_count"),
        ],
        thread = EventThread.MAIN_THREAD,
    )
    /**
     * Bus event handled on the main thread; with no cards it does nothing, otherwise it passes the
     * top card's uid to likeOrNo.
     */
    fun refreshData1(s: Any) {
        if (cardList.size > 0) {
            callBack.likeOrNo(cardList[0].uid, false, true)
        }
    }

    private fun onLoadResult(list: List<HomeListBean.Data>?) {
        GlobalScope.launch(Dispatchers.Main) {
            // Null means the load failed and empty means no results; both hide show_group. Any
            // other list replaces the whole stack, so five results leave exactly five cards.
            if (list == null) {
                loading_view.loadFail()
                show_group.visibility = View.GONE
            } else if (list.isNotEmpty()) {
                loading_view.loadSuccess()
                cardList.clear()
                cardList.addAll(list)
                adapter.notifyDataSetChanged()
            } else {
                loading_view.loadEmpty()
                show_group.visibility = View.GONE
            }
        }
    }

    private fun onMoreLoaded(list: List<HomeListBean.Data>) {
        if (list.isNotEmpty()) {
            // The old size is the insert position. With 3 cards and 4 new ones this notifies an
            // insert of 4 at position 3. An empty page changes nothing.
            val size = cardList.size
            cardList.addAll(list)
            adapter.notifyItemRangeInserted(size, list.size)
        }
    }

    private fun onUnlikeClick(view: View) {
        if (cardList.size > 0) {
            callBack.slideLeft(cardList[0].uid, true)
        }
    }

    private fun onLikeClick(view: View) {
        if (cardList.size > 0) {
            callBack.slideLeft(cardList[0].uid, false)
        }
    }

    override fun initData() {
        mViewModel.loadRecommendList(true, false)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initObserver() {
        // A fresh LiveData is created before each observe, so values held by an earlier instance
        // are not replayed here.
        mViewModel.recommendList = MutableLiveData()
        mViewModel.recommendList?.observe(this) {
            onLoadResult(it)
        }
        mViewModel.moreRecommendList = MutableLiveData()
        mViewModel.moreRecommendList?.observe(this) {
            onMoreLoaded(it)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        loading_view.loading()
        CardConfig.initConfig()
        rv_list.layoutManager = SwipeCardLayoutManager()
        rv_list.adapter = adapter
        val helper = ItemTouchHelper(callBack)
        helper.attachToRecyclerView(rv_list)
        // Undo the last swiped card: first-time hint, VIP only, otherwise a VIP dialog
        img_last.setOnClickListener2 {
            // The flag defaults to true, so this branch shows the type 10, slideType 3 coin dialog
            // until the stored value becomes false.
            if (SPUtils.getInstance().getBoolean("SP_KEY_FIRST__SLIDE_REVOCATION_HINT", true)) {
                val bean = CoinDialogBean()
                bean.dialogType = 10
                bean.slideType = 3
                DialogUtils.addCoinBean(bean)
            } else if (CommonUtils.isVip()) {
                if (adapter.lastData != null) {
                    // Stops the same card being restored twice when the last swiped card is
                    // already back on top.
                    if (cardList.isNotEmpty() && adapter.lastData?.uid == cardList[0].uid) {
                        Commom.toast("您已经撤回了哦~")
                    } else {
                        // Index 0 makes it the top card again. Every position shifts, so the whole
                        // list is refreshed.
                        cardList.add(0, adapter.lastData!!)
                        adapter.notifyDataSetChanged()
                    }
                } else Commom.toast("请先左滑一张图片哦~")
            } else {
                val bean = CoinDialogBean()
                bean.dialogType = 10
                bean.slideType = 2
                DialogUtils.addCoinBean(bean)
            }

        }
        // Unlike and like both call slideLeft on the top card and differ only in the boolean they
        // pass.
        img_un_like.setOnClickListener2(300) { v ->
            onUnlikeClick(v)
        }
        img_like.setOnClickListener2(300) { v ->
            onLikeClick(v)
        }
        img_video.setOnClickListener2 {
            if (cardList.size > 0) {
                val data = cardList[0]
                // Records the call source before starting a C2C call to the top card's user.
                BuryingPointManager.basePoint(
                    "u_Video_call_Source",
                    1,
                    "3"
                )
                TIMHelper.toC2CCall(true,
                    data.uid,
                    data.nickname,
                    data.head_portrait)
            }

        }
        // Tapping the loading view retries the first-page request.
        loading_view.setOnClick2() {
            initData()
        }
        // Runs when the adapter asks for more cards. The next page comes back through
        // moreRecommendList and onMoreLoaded. If the stack is already empty, the empty state is
        // shown without waiting for that page.
        adapter.setRefresh {
            mViewModel.loadRecommendList(false, false)
            if (cardList.size == 0) {
                loading_view.loadEmpty()
                show_group.visibility = View.GONE
            }
        }
    }
}
