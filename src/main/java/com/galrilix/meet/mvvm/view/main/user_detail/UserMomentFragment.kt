/*
 * Lists one user's moments, loading pages through MomentsViewModel and keeping the list in step
 * with results from other screens. bindUser must run before any load, because the refresh and
 * load-more callbacks read userInfo's uid. A refresh page replaces the adapter's items and a
 * load-more page appends to them. Results from the hosting activity or the RxBus tag handler
 * update, insert or remove single moments in the list given to the adapter as its data.
 */
package com.galrilix.meet.mvvm.view.main.user_detail

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import a6.f_2
import c6.h_2
import com.blankj.utilcode.util.s_2
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.galrilix.meet.mvvm.view.main.adapter.PiazzaAdapter
import com.galrilix.meet.mvvm.view.main.moments.MomentsEvent
import com.galrilix.meet.mvvm.vm.MomentsViewModel
import com.galrilix.meet.utils.VideoAutoPlayHelper
import com.garsaren.citymet.R
import com.evtevex.utils.base.BaseVmFragment
import com.evtevex.utils.bean.MomentsBean
import com.evtevex.utils.bean.OnActivityResultBean
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.manager.UserManager
import kotlinx.android.synthetic.main.fragment_user_moment.*

class UserMomentFragment : BaseVmFragment<MomentsViewModel>(), h_2 {

    var userInfo: UserInfoBean? = null
    private val moments: MutableList<MomentsBean> = mutableListOf()
    val adapter: PiazzaAdapter by lazy { PiazzaAdapter(mViewModel, this).apply { data = moments } }

    private fun initPlaceholder() {
    }

    fun setupRecycler() {
        srl_refresh.Q(this@UserMomentFragment)
        rv_list.apply {
            // Inside apply, adapter resolves to the RecyclerView's own adapter, so the layout
            // manager and adapter are set only while none is attached. The fragment's adapter is
            // reached through the qualified this.
            if (adapter == null) {
                layoutManager = LinearLayoutManager(context)
                adapter = this@UserMomentFragment.adapter
            }
        }
    }

    private fun initScrollListener() {
        rv_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The cast relies on the LinearLayoutManager from setupRecycler. With no
                    // visible rows both positions can be RecyclerView.NO_POSITION (-1), and a new
                    // helper is made for each idle event.
                    val linearLayoutManager = rv_list.layoutManager as LinearLayoutManager
                    val firstItem = linearLayoutManager.findFirstVisibleItemPosition()
                    val lastItem = linearLayoutManager.findLastVisibleItemPosition()
                    VideoAutoPlayHelper().playVisibleVideos(recyclerView, firstItem, lastItem)
                }
            }
        })
    }

    fun bindUser(bean: UserInfoBean?, isDiscover: Boolean) {
        // A null bean falls back to a bean holding only the logged-in user's id, so later page
        // loads use that id.
        userInfo = bean
        if (userInfo == null) {
            val current = UserInfoBean()
            current.uid = UserManager.getUserId()
            userInfo = current
        }
    }

    override fun getLayoutId() = R.layout.fragment_user_moment

    override fun initView() {
        setupRecycler()
        initPlaceholder()
        initScrollListener()
    }

    override fun initData() {
        if (srl_refresh.c()) return
        msv?.showLoading()
        srl_refresh.e()
    }

    private fun observeRefresh() {
        mViewModel.refreshMomentsLiveData?.observe(this) { itemList ->
            adapter?.setList(itemList)
        }
    }

    private fun observeLoadMore() {
        mViewModel.moreMomentsLiveData?.observe(this) { itemList ->
            if (itemList.isNullOrEmpty()) {
                srl_refresh.d()
                return@observe
            }
            adapter?.addData(itemList)
        }
    }

    // 刷新
    override fun e(refreshLayout: f_2) {
        // The uid passed here is null only if bindUser was never called.
        mViewModel.loadMomentsPage(userInfo?.uid, true)
    }

    // 加载更多
    override fun s(refreshLayout: f_2) {
        mViewModel.loadMomentsPage(userInfo?.uid, false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Coming back into view with no moments calls srl_refresh.e() again, unless
        // srl_refresh.c() is true.
        if (!hidden && moments.size < 1) {
            if (!srl_refresh.c()) srl_refresh.e()
        }
    }

    override fun initObserver() {
        // The LiveData fields are replaced before the observers attach. Observers attached first
        // would stay on the replaced objects.
        mViewModel?.refreshMomentsLiveData = MutableLiveData()
        mViewModel?.moreMomentsLiveData = MutableLiveData()
        observeRefresh()
        observeLoadMore()
        MomentsEvent.initMomentsObserver(this, mViewModel, adapter)
    }

    override fun isNeedReload() = false

    override fun isRegisteRxbus() = true

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("tag_on_activity_result_user_moments")])
    fun onEventActivityResult(obj: Any?) {
        s_2.w("onEvent: $obj")
        if (obj is OnActivityResultBean) {
            // Acts only when the page shows the logged-in user, or for code 311 on any page. A 304
            // while viewing another user's page is ignored.
            if (userInfo?.uid == UserManager.getUserId() || obj.resultCode == 311) {
                onActivityResult(obj.requestCode, obj.resultCode, obj.data)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 带动态数据的返回结果，"del" 表示删除
        if (resultCode == 304 || resultCode == 305) {
            val del = data!!.getBooleanExtra("del", false)
            val moment = data.getParcelableExtra<MomentsBean>("moment")
            val momentId = moment?.id
            var index = -1
            for (i in moments.indices) {
                if (moments[i].id == momentId) {
                    index = i
                    break
                }
            }
            // If the moment is found, del removes it and otherwise it is replaced in place. If it
            // is not found, it is inserted at the top unless del is set, in which case nothing
            // happens. Example: "m9" returned with del false into an empty list goes to index 0,
            // the size becomes 1, and onLoadSuccess(false, false) runs.
            if (index >= 0) {
                if (del) {
                    adapter?.remove(moment!!)
                } else if (moment != null) {
                    adapter?.setData(index, moment)
                }
            } else if (!del) {
                adapter?.addData(0, moment!!)
                if (moments.size == 1) {
                    onLoadSuccess(false, false)
                }
            }
        } else if (resultCode == 311) {
            // For 311 the "data" string extra is passed to removeMomentById, and null is passed
            // when there is no Intent.
            var uid: String? = null
            if (data != null) {
                uid = data.getStringExtra("data")
            }
            adapter.removeMomentById(uid)
        }
    }
}
