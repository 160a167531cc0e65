/*
 * Shows the visitor list in a fragment, fed by the same VisitorViewModel streams, with an overlay
 * view that is shown or hidden from the VIP state. initView looks up the views once and stores
 * them in nullable fields, so each later use goes through ?. and does nothing before initView has
 * run. isVip starts from CommonUtils.isVip() and is then replaced by every member emission. Unlike
 * the activity, it has no blurred preview row and no count label, and onRefresh reloads through
 * tryLoadData.
 */
package com.galrilix.meet.mvvm.view.main.per

import a6.f
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import c6.h
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrilix.meet.mvvm.inter.InterHomeFragmentVisibleChange
import com.galrilix.meet.mvvm.vm.VisitorViewModel
import com.garsaren.citymet.R
import com.evtevex.utils.base.BaseVmFragment2
import com.evtevex.utils.bean.HomeListBean.Data
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.constant.AppConstants
import com.evtevex.utils.image.ImageLoaderUtils
import com.evtevex.utils.manager.BuryingPointManager
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.model.CommonUtils

class VisitorFragment :
    BaseVmFragment2<VisitorViewModel>(), h, InterHomeFragmentVisibleChange {

    var visitors = mutableListOf<Data>()
        private set
    val visitorAdapter: BaseQuickAdapter<Data, BaseViewHolder> =
        object : BaseQuickAdapter<Data, BaseViewHolder>(R.layout.item_rv_visitor, visitors) {
            init {
                setOnItemClickListener { adapter, view, position ->
                    val data = visitors[position]
                    val info = UserInfoBean()
                    info.uid = data.from_uid
                    info.nickname = data.nickname
                    info.sex = data.sex
                    info.head_portrait = data.head_portrait
                    RouterManager.openPersonalActivity2(info)
                }
            }

            override fun convert(holder: BaseViewHolder, item: Data) {
                ImageLoaderUtils.setImAvatar(
                    this@VisitorFragment.context,
                    item.head_portrait,
                    holder.getView(R.id.iv_avatar),
                    R.drawable.default_avatar
                )
                if (AppConstants.pName() != AppConstants.MAJIA.FOREGATHER || AppConstants.pName() != AppConstants.MAJIA.CITYMET) {
                    if ("1" == item.is_look) {
                        holder.setGone(R.id.v_unread, true)
                    } else {
                        holder.setGone(R.id.v_unread, false)
                    }
                    // Within this block, any sex other than "1", null included, gets the woman
                    // background in the selected state. The tag is never hidden here, unlike in
                    // the activity.
                    holder.getView<TextView>(R.id.tv_age).apply {
                        if (item.sex == "1") {
                            setBackgroundResource(R.mipmap.icon_gender_bg_man)
                            isSelected = false
                        } else {
                            setBackgroundResource(R.mipmap.icon_gender_bg_woman)
                            isSelected = true
                        }
                    }
                }

                holder.setText(R.id.tv_name, item.nickname)
                    .setText(R.id.tv_age, item.age)
                    .setText(com.evtevex.utils.R.id.tv_time, item.createtime)
            }
        }
    /**
     * Filled in initView from the fragment's view and null before that.
     */
    private var lockView: View? = null
    private var vipButton: TextView? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Held as f, so c, d, e and i are called on it directly. The setter is private, so only
     * initView assigns it.
     */
    var refreshLayout: f? = null
        private set

    var isVip: Boolean = false

    override fun getLayoutId(): Int
        = R.layout.fragment_visitor

    /**
     * Both hooks return fixed values to BaseVmFragment2, which decides what they control.
     */
    override fun isInitDataOnViewCreated(): Boolean {
        return false
    }

    override fun isNeedReload(): Boolean {
        return true
    }

    private fun initRecyclerView() {
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = visitorAdapter
            setHasFixedSize(true)
        }
        refreshLayout?.i(this)
    }

    /**
     * e requests requestData(false) and s requests requestData(true), the same as in the activity.
     */
    override fun e(refreshLayout: f) {
        mViewModel?.requestData(false)
    }

    override fun s(refreshLayout: f) {
        mViewModel?.requestData(true)
    }

    /**
     * Delegates the reload to tryLoadData from the base class.
     */
    override fun onRefresh() {
        tryLoadData()
    }

    /**
     * Both visibility callbacks are left empty, so showing or hiding the fragment triggers nothing
     * here.
     */
    override fun onShow() {
    }

    override fun onHide() {
    }

    override fun initData() {
        // Uses the same c() guard as the activity, but the loading view appears only while
        // visitors is empty.
        if (refreshLayout?.c() == true) return
        if (visitors.isEmpty()) {
            msv?.showLoading()
        }
        refreshLayout?.e()
    }

    override fun initObserver() {
        mViewModel!!.setMember(MutableLiveData())
        mViewModel!!.getMember()?.observe(this) {
            // Any value other than "-6" counts as VIP and hides the overlay. This replaces the
            // value seeded from CommonUtils.
            isVip = "-6" != it
            updateLockView()
        }
        mViewModel!!.setList(MutableLiveData())
        mViewModel!!.getList()?.observe(this) {
            visitorAdapter.setList(it ?: listOf())
        }
        mViewModel!!.setRefreshList(MutableLiveData())
        mViewModel!!.getRefreshList()?.observe(this) {
            if (it.isNullOrEmpty()) {
                refreshLayout?.d()
            } else {
                visitorAdapter.addData(it)
            }
        }
    }

    override fun initView() {
        lockView = view?.findViewById(R.id.v_bg)
        vipButton = view?.findViewById(R.id.tv_vip)
        recyclerView = view?.findViewById(R.id.rv_list)
        // With as f?, a missing view gives null, while a view of another type throws a
        // ClassCastException.
        refreshLayout = view?.findViewById<View>(R.id.srl_refresh) as f?
        updateLockView(true)
        initRecyclerView()
        vipButton?.setOnClickListener {
            BuryingPointManager.basePoint("u_VIP_Source", 1, "4")
            RouterManager.openVipActivity()
        }
    }

    private fun updateLockView(isFirst: Boolean = false) {
        if (isFirst) {
            // Only the first call reads CommonUtils. Later calls from the member observer keep the
            // value the stream set.
            isVip = CommonUtils.isVip()
        }
        if (isVip) {
            lockView?.visibility = View.GONE
        } else {
            lockView?.visibility = View.VISIBLE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 315 is handled, with the same c() guard as initData and no loading
        // view.
        if (resultCode == 315) {
            if (refreshLayout?.c() == true) return
            refreshLayout?.e()
        }
    }
}
