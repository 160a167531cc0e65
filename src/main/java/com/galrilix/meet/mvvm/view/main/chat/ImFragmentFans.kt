/*
 * Shows the user's fans in a RecyclerView, with pull-to-refresh and load-more both routed to
 * ImViewModelFans.loadFans: true asks for the first page, false for the next one. initObserver
 * gives the view model fresh LiveData holders and watches them, so a refresh replaces the
 * adapter's rows and a load-more page is appended. The right-hand button on a row either sends a
 * greeting or opens the profile. When the view model then reports a uid on lastUid, the matching
 * row is set to relationship 2, redrawn, and posted on the "tag_contact_add_new" RxBus tag.
 */
package com.galrilix.meet.mvvm.view.main.chat

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.g0
import com.hwangjr.rxbus.RxBus
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.galrilix.meet.mvvm.view.main.adapter.ImContactListAdapter
import com.galrilix.meet.mvvm.vm.ImViewModelFans
import com.garsaren.citymet.R
import com.evtevex.utils.base.BaseVmFragment
import com.evtevex.utils.bean.HomeListBean
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.util.Commom
import kotlinx.android.synthetic.main.fragment_im_contact_list.*

class ImFragmentFans : BaseVmFragment<ImViewModelFans>(), OnRefreshLoadMoreListener {

    companion object {
        fun newInstance(): ImFragmentFans {
            return ImFragmentFans()
        }
    }

    // The same list instance is given to the adapter, and the click and lastUid handlers read rows
    // from it by adapter position, so it is assumed to match the rows on screen.
    private val dataList: MutableList<HomeListBean.Data> = mutableListOf()
    private val adapterDelegate: ImContactListAdapter by lazy {
        ImContactListAdapter(4, dataList)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_im_contact_list
    }

    override fun isNeedReload(): Boolean {
        return false
    }

    override fun isRegisteRxbus(): Boolean {
        return true
    }

    override fun initView() {
        rv_list.layoutManager = LinearLayoutManager(activity)
        rv_list.adapter = adapterDelegate
        // The position comes from the adapter and is used directly as an index into dataList.
        adapterDelegate.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tv_right_btn -> {
                    val item = dataList[position]
                    // relationship 2: already followed, open the profile instead
                    if (item.relationship != 2) {
                        mViewModel.sendGreeting(item.uid)
                    } else {
                        // Only these five fields are copied, so the profile screen opens with just
                        // this basic data from the row.
                        val bean = UserInfoBean().apply {
                            uid = item.uid
                            nickname = item.nickname
                            head_portrait = item.head_portrait
                            sex = item.sex
                            birth = item.birth
                        }
                        RouterManager.openPersonalActivity2(bean)
                    }
                }
            }
        }
        // Change animations are also turned off below, so a row updated in place is redrawn
        // without a cross-fade.
        rv_list.setHasFixedSize(true)
        rv_list.setItemViewCacheSize(30)
        (rv_list.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        srl_refresh.M(false)
        srl_refresh.i(this)
    }

    override fun initData() {
        // Returns early when srl_refresh.c() is true. onResume checks the same condition before it
        // reloads.
        if (srl_refresh.c()) return
        msv?.showLoading()
        //调用刷新就好了啊,没有请求就调用,有了就不管了
        srl_refresh.e()
    }

    override fun onResume() {
        // The first page is loaded again each time the fragment resumes, so the list is refetched
        // after returning from a profile.
        super.onResume()
        if (!srl_refresh.c()) {
            mViewModel.loadFans(true)
        }
    }

    override fun initObserver() {
        // A new holder replaces any earlier one on each call, so the observer is attached only
        // after it is assigned.
        mViewModel.refreshList = MutableLiveData()
        mViewModel.refreshList?.observe(this) {
            adapterDelegate.setList(it)
        }
        mViewModel.loadMoreList = MutableLiveData()
        mViewModel.loadMoreList?.observe(this) {
            // A null or empty page is not appended. It goes to srl_refresh.d() instead.
            if (it.isNullOrEmpty()) {
                srl_refresh.d()
            } else {
                adapterDelegate.addData(it)
            }
        }

        mViewModel.lastUid.observe(this) {
            if (g0.g(it)) return@observe
            // The scan keeps only the first match. For example, if the uid sits at rows 1 and 3,
            // index ends as 1.
            var index = -1
            dataList.run {
                forEachIndexed { i, data ->
                    if (index < 0 && data.uid == it) {
                        index = i
                    }
                }
            }
            // If no row holds the uid, nothing is changed or posted, but the toast below still
            // shows.
            if (index >= 0) {
                val data = dataList[index]
                data.relationship = 2
                adapterDelegate.notifyDataSetChanged()
                // ImFragmentFollow listens on this tag and reloads its first page when it fires.
                RxBus.get().post("tag_contact_add_new", data)
            }
            Commom.toast("已关注")
        }

    }


    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mViewModel.loadFans(false)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mViewModel.loadFans(true)
    }
}
