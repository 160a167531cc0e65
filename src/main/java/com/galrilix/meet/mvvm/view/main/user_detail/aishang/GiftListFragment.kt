/*
 * Shows a user's received gifts in a four-column grid, loaded page by page through
 * PersonInfoModel.giftReceivedList. On the viewer's own profile it also offers a checkbox that
 * switches the anonymityGift setting. newInstance puts the user in the arguments, onCreate reads
 * it back into userInfo, and initView wires the views, builds the adapter over the shared gifts
 * list and calls loadGifts. loadGifts resets page to 1 and replaces the list, while s raises page
 * and appends to it; both need userInfo.uid and send nothing when it is null. An empty first page
 * swaps the RecyclerView's adapter for a BaseEmptyAdapter, and the real adapter is put back when
 * data arrives.
 */
package com.galrilix.meet.mvvm.view.main.user_detail.aishang

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import a6.f
import c6.h
import com.garsaren.citymet.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.galrilix.meet.base.ui.BaseFragment
import com.galrilix.meet.mvvm.view.main.adapter.GiftListAdapter
import com.evtevex.utils.base.BaseEmptyAdapter
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.gift.bean.GiftCategoryEntity
import com.evtevex.utils.listener.ModelListener
import com.evtevex.utils.manager.UserManager
import com.evtevex.utils.model.PersonInfoModel
import com.evtevex.utils.net.ApiException
import com.evtevex.utils.util.CheckUtil

class GiftListFragment : BaseFragment(), h {

    private var refreshLayout: SmartRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    private var checkBox: CheckBox? = null
    /**
     * The adapter holds this list, which is changed in place before the adapter is notified, so it
     * must stay the same instance after initView creates it.
     */
    private var gifts: ArrayList<GiftCategoryEntity.GiftEntity>? = null
    private var adapter: GiftListAdapter? = null

    //分页
    private var page = 1

    /**
     * The profile whose gifts are listed. onCreate sets it from the arguments, bindUserInfo
     * replaces it, and so does a successful anonymity edit.
     */
    private var userInfo: UserInfoBean? = null

    companion object {
        /**
         * The user travels in the arguments under the "user" key, which is the key onCreate reads
         * back.
         */
        fun newInstance(param: UserInfoBean) =
            GiftListFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("user", param)
                }
            }
    }

    /**
     * The checkbox is visible only when f.uid equals the logged-in user's id. For anyone else, or
     * before initView has found the view, the method stores f and returns. Each toggle sends
     * anonymityGift as "1" or "0" through infoEdit and keeps any non-null returned bean as
     * userInfo. A later call replaces the listener rather than adding a second one.
     */
    fun bindUserInfo(f: UserInfoBean?) {
        if (f == null) return
        userInfo = f
        checkBox?.apply {
            visibility = if (f.uid == UserManager.getUserId()) View.VISIBLE else View.GONE
        }
        if (checkBox == null || checkBox!!.visibility != View.VISIBLE) {
            return
        }
        // On the first call this runs before any listener is attached, so restoring the saved
        // state does not send an edit.
        checkBox?.isChecked = f.anonymityGift == "1"
        checkBox?.setOnCheckedChangeListener(fun(view: CompoundButton, b: Boolean) {
            CheckUtil.checkFastClick()
            CheckUtil.checkClickNotNetwork()
            checkBox?.isChecked = b
            val map = mapOf(
                Pair("anonymityGift", if (b) "1" else "0")
            )
            val personInfoModel = PersonInfoModel()
            personInfoModel.infoEdit(map, object : ModelListener<UserInfoBean?>() {
                override fun onSuccess(bean: UserInfoBean?) {
                    if (bean != null)
                        userInfo = bean
                }
            })
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            userInfo = it.getParcelable("user")
        }
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun initView(
        inflater: LayoutInflater, container: ViewGroup?, parentView: View, bundle: Bundle?
    ) {
        // Created before the adapter so that GiftListAdapter receives this exact instance.
        gifts = ArrayList()
        checkBox = parentView.findViewById(R.id.checkbox)
        refreshLayout = parentView.findViewById(com.garsaren.citymet.R.id.srl_refresh)
        recyclerView = parentView.findViewById(com.garsaren.citymet.R.id.rv_list)
        refreshLayout?.apply {
            Q(this@GiftListFragment)
            N(false)
        }
        recyclerView?.apply {
            // Four gifts per row; the layout manager stays null if the fragment has no activity.
            layoutManager = activity?.let { GridLayoutManager(it, 4) }
        }
        disableItemAnimations(recyclerView)
        // The adapter is built only while an activity is attached, and the !! relies on gifts
        // having just been assigned above.
        adapter = activity?.let { GiftListAdapter(it, gifts!!) }
        recyclerView?.adapter = adapter
        loadGifts()
    }


    /**
     * Sets every animation duration to zero and turns off change animations, so full refreshes and
     * range inserts redraw without cross-fades. The cast assumes the list still uses an animator
     * derived from SimpleItemAnimator, as the RecyclerView default is.
     */
    private fun disableItemAnimations(recyclerView: RecyclerView?) {
        recyclerView?.itemAnimator?.addDuration = 0
        recyclerView?.itemAnimator?.changeDuration = 0
        recyclerView?.itemAnimator?.moveDuration = 0
        recyclerView?.itemAnimator?.removeDuration = 0
        (recyclerView?.itemAnimator
                ?: throw NullPointerException("null cannot be cast to non-null type androidx.recyclerview.widget.SimpleItemAnimator")).let { (it as SimpleItemAnimator).supportsChangeAnimations = false }
    }


    override fun getLayoutId(): Int {
        return com.garsaren.citymet.R.layout.fragment_info_gift_list
    }


    private fun loadGifts() {
        // A reload always starts again from page 1, so the next s call asks for page 2.
        page = 1
        userInfo?.uid?.let { uid ->
            PersonInfoModel().giftReceivedList(page.toString(), uid, object :
                ModelListener<List<GiftCategoryEntity.GiftEntity>?>() {
                override fun onApiError(e: ApiException) {
                    super.onApiError(e)
                    refreshLayout?.B()
                }

                override fun onNetError() {
                    super.onNetError()
                    refreshLayout?.B()
                }

                @SuppressLint("NotifyDataSetChanged")
                override fun onSuccess(
                    list: List<GiftCategoryEntity.GiftEntity>?,
                ) {
                    refreshLayout?.B()
                    // A non-empty result replaces the whole list. If an earlier empty result had
                    // installed BaseEmptyAdapter, the real adapter is restored before the refresh.
                    if (!list.isNullOrEmpty()) {
                        gifts?.clear()
                        gifts?.addAll(list)
                        val recyclerView = view?.findViewById<RecyclerView>(com.galrilix.meet.R.id.rv_list) as? RecyclerView
                        if (recyclerView?.adapter is BaseEmptyAdapter) {
                            recyclerView?.adapter = adapter
                        }
                        adapter?.notifyDataSetChanged()
                        refreshLayout?.M(true)
                    } else {
                        (view?.findViewById<RecyclerView>(com.galrilix.meet.R.id.rv_list) as? RecyclerView)?.adapter =
                            BaseEmptyAdapter()
                        refreshLayout?.M(false)
                    }
                }
            })
        }
    }


    /**
     * Starts the list again from the first page.
     */
    override fun e(refreshLayout: f) {
        loadGifts()
    }


    override fun s(refreshLayout: f) {
        // page is raised before the request. On an API or network error it is lowered again, but
        // never below 1, so the same page is requested next time. Example: after loadGifts page is
        // 1, s makes it 2, and a failure brings it back to 1.
        page++
        userInfo?.uid?.let { uid ->
            PersonInfoModel().giftReceivedList(page.toString(), uid, object :
                ModelListener<List<GiftCategoryEntity.GiftEntity>?>() {
                override fun onApiError(e: ApiException) {
                    super.onApiError(e)
                    this@GiftListFragment.refreshLayout?.x()
                    if (page > 1) {
                        page--
                    }
                }

                override fun onNetError() {
                    super.onNetError()
                    this@GiftListFragment.refreshLayout?.x()
                    if (page > 1) {
                        page--
                    }
                }

                override fun onSuccess(
                    list: List<GiftCategoryEntity.GiftEntity>?,
                ) {
                    this@GiftListFragment.refreshLayout?.x()
                    if (!list.isNullOrEmpty()) {
                        // The size before appending is the insert position. With 20 items and 10
                        // new ones, rows 20 to 29 are reported as inserted.
                        val number = gifts?.size
                        gifts?.addAll(list)
                        number?.let { adapter?.notifyItemRangeInserted(it, list.size) }
                    } else {
                        this@GiftListFragment.refreshLayout?.d()
                    }
                }
            })
        }
    }
}
