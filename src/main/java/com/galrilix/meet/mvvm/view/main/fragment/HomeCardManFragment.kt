/*
 * Shows a stack of swipeable profile cards loaded by the view model, and lets the user dislike,
 * like, restore the last card or video-call the top card. The newList observer replaces the whole
 * deck, while moreNewList appends to it. The observers, the adapter and the touch callback all
 * share the one cardList, and every button acts on its index 0. The adapter's refresh hook asks
 * for more cards, and an event-bus tag triggers likeOrNo on the top card.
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
import com.galrilix.meet.R
import com.galrilix.meet.mvvm.vm.HomeViewModel
import com.evtevex.utils.base.BaseVmFragment2
import com.evtevex.utils.bean.CoinDialogBean
import com.evtevex.utils.bean.HomeListBean
import com.evtevex.utils.dialog.DialogUtils
import com.evtevex.utils.manager.BuryingPointManager
import com.evtevex.utils.model.CommonUtils
import com.evtevex.utils.ui.setOnClickListener2
import com.evtevex.utils.util.Commom
import com.evtevex.utils.widget.slidecard.CardAdapter
import com.evtevex.utils.widget.slidecard.CardConfig
import com.evtevex.utils.widget.slidecard.CardItemTouchCallBack
import com.evtevex.utils.widget.slidecard.SwipeCardLayoutManager
import kotlinx.android.synthetic.main.fragment_home_card_recommend.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class HomeCardManFragment : BaseVmFragment2<HomeViewModel>() {

    /**
     * The adapter and the touch callback hold this same list, so it is changed in place and never
     * replaced.
     */
    private val cardList = ArrayList<HomeListBean.Data>()

    private val adapter: CardAdapter by lazy {
        CardAdapter(requireContext(), true, cardList)
    }

    private val touchCallBack by lazy {
        // Lazy because rv_list exists only after the view is inflated; it is first read in
        // initView when the ItemTouchHelper is built.
        CardItemTouchCallBack(rv_list, adapter!!, cardList)
    }

    override fun initData() {
        // The initial load passes true, while the adapter's refresh hook below passes false.
        mViewModel.loadLimitedList(true)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initObserver() {
        // Fresh LiveData instances are assigned here and then observed, so this method must run
        // before anything posts to them.
        mViewModel.newList = MutableLiveData()
        mViewModel.newList?.observe(this) {
            GlobalScope.launch(Dispatchers.Main) {
                // A null list is shown as a load failure and an empty one as the empty state; both
                // hide show_group.
                if (it == null) {
                    loading_view.loadFail()
                    show_group.visibility = View.GONE
                    return@launch
                }
                if (it.isNotEmpty()) {
                    loading_view.loadSuccess()
                    // Replaces the deck outright, so a deck of 3 followed by a list of 5 leaves
                    // exactly those 5 cards.
                    cardList.clear()
                    cardList.addAll(it)
                    adapter?.notifyDataSetChanged()
                } else {
                    loading_view.loadEmpty()
                    show_group.visibility = View.GONE
                }
            }
        }

        mViewModel.moreNewList = MutableLiveData()
        mViewModel.moreNewList?.observe(this) {
            if (it.isNotEmpty()) {
                // Appends after the existing cards, so with 4 cards and 6 new ones, positions 4 to
                // 9 are reported as inserted.
                val index = cardList.size
                cardList.addAll(it)
                adapter?.notifyItemRangeInserted(index, it.size)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        CardConfig.initConfig()
        rv_list.layoutManager = SwipeCardLayoutManager()
        rv_list.adapter = adapter
        val itemTouchHelper = ItemTouchHelper(touchCallBack)
        itemTouchHelper.attachToRecyclerView(rv_list)

        //上一张
        img_last.setOnClickListener2 {
            // While this preference reads true, which is also the default when it is unset, a tap
            // only queues a coin dialog and returns.
            if(SPUtils.getInstance().getBoolean("SP_KEY_FIRST__SLIDE_REVOCATION_HINT", true)) {
                val bean = CoinDialogBean()
                bean.dialogType = 10
                bean.slideType = 3
                DialogUtils.addCoinBean(bean)
                return@setOnClickListener2
            } else if (CommonUtils.isVip()) {
                //有最后一张数据
                if (adapter?.lastData != null) {
                    // If the adapter's lastData is already on top, the card is not added again and
                    // a toast is shown. Otherwise it is pushed back to index 0 and the whole deck
                    // is redrawn.
                    if (cardList.isNotEmpty() && adapter?.lastData?.uid == cardList[0].uid) {
                        Commom.toast("您已经撤回了哦~")
                    } else {
                        cardList.add(0, adapter?.lastData!!)
                        adapter?.notifyDataSetChanged()
                    }
                } else {
                    Commom.toast("请先左滑一张图片哦~")
                }
            } else {
                val bean = CoinDialogBean()
                bean.dialogType = 10
                bean.slideType = 2
                DialogUtils.addCoinBean(bean)
            }
        }
        //不喜欢
        img_un_like.setOnClickListener2(300) {
            if (cardList.size > 0)
                // Both buttons call slideLeft with the top card's uid. The flag is true for the
                // dislike button and false for the like button.
                touchCallBack.slideLeft(cardList[0].uid, true)
        }
        img_like.setOnClickListener2(300) {
            if (cardList.size > 0)
                touchCallBack.slideLeft(cardList[0].uid, false)
        }

        //当前用户视频聊天
        img_video.setOnClickListener2 {
            if (cardList.size > 0) {
                val userProfile = cardList[0]
                BuryingPointManager.basePoint("u_Video_call_Source", 1, "3")
                TIMHelper.toC2CCall(
                    true, userProfile.uid,
                    userProfile.nickname, userProfile.head_portrait
                )
            }
        }

        loading_view.setOnClick2 {
            // The retry tap reruns the initial load.
            initData()
        }

        adapter?.setRefresh {
            mViewModel.loadLimitedList(false)
            // If the deck is empty when the hook runs, the empty state is shown right after more
            // cards are requested.
            if (cardList.size == 0) {
                loading_view.loadEmpty()
                show_group.visibility = View.GONE
            }
        }
    }

    override fun isRegisteRxbus(): Boolean {
        return true
    }

    /**
     * Runs on the main thread, the same thread as the observers that change cardList; the payload
     * s is ignored.
     */
    @Subscribe(tags = [Tag("tag_refresh_slide_request_count")], thread = EventThread.MAIN_THREAD)
    fun refreshData1(s: Any) {
        //没有可滑动的漂流瓶页面的时候，不需要请求
        if (cardList.size > 0)
            touchCallBack.likeOrNo(cardList[0].uid, false, true)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_card_recommend
    }
}
