/*
 * Shows a multi-type feed of MomentsBean posts and turns taps on rows and their child views into
 * MomentsViewModel calls, screen routing, chat actions and dialogs. Binding goes to one
 * PiazaaAdapterConvertInter, chosen by AppConstants.pName(), which also supplies the map from item
 * type to layout. The public update methods change beans inside data and refresh single rows with
 * a string payload ("follow", "like", "accost"), which reaches convertPayloads instead of a full
 * rebind. Positions passed to notifyItemChanged are shifted by the child count of headerLayout.
 * Rows without a banner or header view are wrapped in PVieHolder so their images can be released
 * on recycling.
 */
package com.galrilix.meet.mvvm.view.main.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.core.view.children
import com.blankj.utilcode.util.g0_2
import com.blankj.utilcode.util.s_2
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.qcloud.meet_tim.TIMHelper
import com.galrilix.meet.mvvm.vm.MomentsViewModel
import com.garsaren.citymet.R
import com.evtevex.utils.base.InterCommonBase
import com.evtevex.utils.bean.MomentsBean
import com.evtevex.utils.constant.AppConstants
import com.evtevex.utils.dialog.DialogUtils
import com.evtevex.utils.manager.BuryingPointManager
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.manager.UserManager
import com.evtevex.utils.util.CheckUtil
import com.evtevex.utils.util.Commom
import com.evtevex.utils.util.TransDataUtil

/**
 * baseCommon may be null, in which case the empty-state check after removals is skipped;
 * isUserDetail is only handed on to the convert helper.
 */
class PiazzaAdapter(val viewModel: MomentsViewModel, val baseCommon: InterCommonBase?, val isUserDetail: Boolean = false):
    BaseMultiItemQuickAdapter<MomentsBean, BaseViewHolder>() {

    /**
     * Although lazy, this is first read in init, so the helper is fixed at construction: ASJY gets
     * the _AS variant, FOREGATHER and CITYMET share the _FOR variant, and any other value gets the
     * default one.
     */
    val convertHelper: PiazaaAdapterConvertInter by lazy {
        if (AppConstants.pName() == AppConstants.MAJIA.ASJY) {
            PiazaaAdapterConvertMeet_AS(isUserDetail)
        } else if (AppConstants.pName() == AppConstants.MAJIA.FOREGATHER) {
            PiazaaAdapterConvertMeet_FOR(isUserDetail)
        } else if (AppConstants.pName() == AppConstants.MAJIA.CITYMET) {
            PiazaaAdapterConvertMeet_FOR(isUserDetail)
        } else PiazaaAdapterConvertMeet(isUserDetail)
    }

    init {
        // Each map entry registers an item type (key) with its layout resource (value), so types
        // must be registered here before the first view holder is created.
        convertHelper.getLayoutIds().forEach { entry ->
            addItemType(entry.key, entry.value)
        }
        // Only these ids reach the child click listener below, so a branch for an id missing from
        // this list would never run.
        addChildClickViewIds(
            R.id.tvLike,
            R.id.ivHeadPortrait, R.id.tvNickName, R.id.iv_follow, R.id.tv_follow,
            R.id.iv_ddd, com.evtevex.utils.R.id.ll_msg, R.id.ll_accost, R.id.tvDel
        )
        // A tap on the row itself opens the post detail screen with request code 304, and context
        // must be an Activity or the cast throws.
        setOnItemClickListener { adapter, view, position ->
            val momentsBean = data[position]
            RouterManager.openPiazzaDynamicDetailActivity(
                context as Activity,
                momentsBean, 304
            )
        }
        // Any exception thrown inside the branches is caught and dropped, so an out-of-range
        // position or a failed cast ends the click without effect.
        setOnItemChildClickListener { adapter, view, position ->
            CheckUtil.checkFastClick()
            try {
                when (view.id) {
                    R.id.tvDel -> {
                        viewModel.deleteMoment(data[position].id)
                    }

                    R.id.tvLike -> {
                        val momentsBean = data[position]
                        // A post already marked "1" only shows a toast; otherwise removeMoment is
                        // called only when UserManager.isWomanRealName() returns true.
                        if (momentsBean.is_fabulous == "1") {
                            Commom.toast("已赞")
                        } else {
                            if (!UserManager.isWomanRealName()) {
                                return@setOnItemChildClickListener
                            }
                            viewModel.removeMoment(momentsBean.id)
                        }
                    }

                    com.evtevex.utils.R.id.ll_msg -> {
                        val bean = data[position]
                        BuryingPointManager.basePoint("u_Message_dialog_page_Source",1,"1")
                        // Logs the message-dialog point and then opens a one-to-one chat with the
                        // post's reply_fromId.
                        TIMHelper.toChatC2C(data[position].reply_fromId, null)
                    }

                    R.id.ll_accost -> {
                        //给谁打招呼
                        val item = getItem(position)
                        // Marks the row as greeted and refreshes it before the request returns, so
                        // the button changes at once; onError below reverts it.
                        item.accosted = "1"
                        // The adapter position is the data index plus the views in headerLayout,
                        // e.g. two header children and index 3 give row 5.
                        notifyItemChanged((headerLayout?.childCount ?: 0) + position, "accost")
                        TIMHelper.accostC2C(
                            item.reply_fromId,
                            object : V2TIMCallback {
                                override fun onSuccess() {
                                    s_2.j("TIME:::::step 3 ::${System.currentTimeMillis()}")
                                }

                                override fun onError(
                                    errorCode: Int, errorMsg: String?
                                ) {
                                    // Rolls back the early accosted flag and refreshes the same
                                    // row; a toast appears only for a nonzero error code whose
                                    // message fails the g0_2.g check.
                                    item.accosted = "0"
                                    notifyItemChanged((headerLayout?.childCount ?: 0) + position, "accost")
                                    if (errorCode != 0 && !g0_2.g(errorMsg)) {
                                        Commom.toast(errorMsg!!)
                                    }
                                }
                            })
                    }

                    R.id.iv_ddd -> {
                        val bean = data[position]
                        // Inside run, id, uid, follow and reply_fromId resolve to the bean's
                        // fields, and the dialog is told whether the author is already followed.
                        bean.run {
                            DialogUtils.showSelectMoments(
                                context as Activity, follow == "1"
                            ) { _, v: View? ->
                                when (v?.id) {
                                    R.id.tv_follow ->
                                        viewModel.loadUserData(uid)
                                    // The feedback screen gets the post id and the author's uid
                                    // (an empty string when reply_fromId is null), with request
                                    // code 311.
                                    R.id.tv_report ->
                                        RouterManager.feedBackActivity(
                                            context as Activity,
                                            id,
                                            reply_fromId?.uid ?: "", "1", 311
                                        )
                                    R.id.tv_black -> {
                                        viewModel.reportUser(uid)
                                    }
                                }
                                // This runs after any click in the dialog, including ids not
                                // matched above.
                                DialogUtils.dismissDialog(context as Activity)
                            }
                        }
                    }

                    R.id.ivHeadPortrait, R.id.tvNickName -> {
                        val bean = data[position]
                        // For the user's own post, the click goes to the row click listener, so
                        // the detail screen opens instead of a profile; nothing happens if no
                        // listener is set.
                        if (bean.uid == UserManager.getUserId()) {
                            val listener: OnItemClickListener? = adapter.getOnItemClickListener()
                            if (listener != null) listener.onItemClick(
                                adapter,
                                view,
                                position
                            )
                        } else {
                            // Another user's profile opens only when reply_fromId is present, and
                            // the profile point is logged first.
                            bean.reply_fromId?.let {
                                BuryingPointManager.basePoint("u_profile", 1, "5")
                                RouterManager.openPersonalActivity2(it)
                            }
                        }
                    }

                    R.id.iv_follow, R.id.tv_follow -> {
                        val bean = data[position]
                        // If the author is already followed, a confirmation dialog calls
                        // loadUserData only on the sure button and closes for either choice; if
                        // not followed, publishMoment is called directly.
                        if (bean.follow == "1") {
                            DialogUtils.showChoseDialog(
                                context as Activity,
                                "",
                                "取消关注？",
                                "否",
                                "是",
                                true,
                                { dialog, v: View? ->
                                    if (v?.id == R.id.dia_tv_sure) {
                                        viewModel.loadUserData(bean.uid)
                                    }
                                    dialog?.l()
                                }, null
                            )
                        } else {
                            viewModel.publishMoment(bean.uid)
                        }
                    }
                }

            } catch (e: Exception) {
            }
        }
    }

    override fun createBaseViewHolder(view: View): BaseViewHolder {
        // Rows holding a banner or header keep the plain holder; every other row becomes a
        // PVieHolder, the only kind onViewRecycled cleans up.
        return if (view.findViewById<View>(com.evtevex.utils.R.id.cl_banner) != null || view.findViewById<View>(R.id.v_header) != null) super.createBaseViewHolder(
            view
        ) else PVieHolder(view)
    }

    override fun convert(holder: BaseViewHolder, item: MomentsBean) {
       convertHelper.bindItem(holder,item)
    }

    /**
     * Partial refreshes land here: the payload strings sent by notifyItemChanged in this class
     * arrive in payloads for the helper to update just that part.
     */
    override fun convert(
        holder: BaseViewHolder,
        item: MomentsBean,
        payloads: List<Any>
    ) {
        convertHelper.convertPayloads(holder,item,payloads)
    }


    /**
     * Matches on the post id; matches are gathered first because removing from data while
     * iterating it would change the list under the loop.
     */
    fun removeMomentById(toUid: String?) {
        if (!g0_2.e(toUid)) {
            val delItems: MutableList<MomentsBean> = ArrayList()
            data.forEach { it ->
                if (it.id == toUid) delItems.add(it)
            }
            delItems.forEach {
                remove(it)
            }
            // Runs once after all removals, so the empty-state view reflects the final list.
            baseCommon?.checkEmptyAndShowMultipleStatusView(data)
        }
    }

    /**
     * Works like removeMomentById but matches every post by the author's uid; the empty check runs
     * after each removal and never when nothing matches.
     */
    fun removeMomentsByUid(toUid: String?) {
        if (!g0_2.e(toUid)) {
            val delItems: MutableList<MomentsBean> = ArrayList()
            data.forEach { it ->
                if (it.uid == toUid) delItems.add(it)
            }
            delItems.forEach {
                remove(it)
                baseCommon?.checkEmptyAndShowMultipleStatusView(data)
            }
        }
    }

    fun updateFollowState(toUid: String?, follow: Boolean) {
        if (!g0_2.e(toUid)) {
            val updateItems: MutableList<MomentsBean> = ArrayList()
            data.forEach { it ->
                if (it.uid == toUid) updateItems.add(it)
            }
            updateItems.forEach {
                // Every post by that author gets the new flag and a "follow" payload refresh
                // instead of a full rebind.
                it.follow = if (follow) "1" else "0"
                val indexOf = data.indexOf(it)
                notifyItemChanged((headerLayout?.childCount ?: 0) + indexOf, "follow")
            }
        }
    }

    fun updateLikeState(momentId: String?) {
        if (!g0_2.e(momentId)) {
           // indexOfFirst stops at the first matching id, so only that bean is marked liked and
           // has its count raised by one, e.g. "12" becomes "13".
           val position=  data.indexOfFirst { it ->
                if (it.id == momentId) {
                    it.is_fabulous = "1"
                    it.fabulous_num = (TransDataUtil.str2IntStringOrDefault(it.fabulous_num, 0).toInt().plus(
                        1
                    )).toString()
                    return@indexOfFirst true
                }
                return@indexOfFirst false
            }
            // No refresh happens when no post has that id, since the index is then -1.
            if (position >= 0) notifyItemChanged((headerLayout?.childCount ?: 0) + position, "like")
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        // Only PVieHolder rows are released: each child of imageRecycler has its tag reset to an
        // empty string and its ivArticle's Glide load cleared, and the avatar gets the same, with
        // clearing done only when a.p passes for the view's context.
        if (holder is PVieHolder) {
            holder.imageRecycler.children.forEach { item ->
                item.findViewById<ImageView>(R.id.ivArticle)?.run {
                    item.tag = ""
                    if (com.blankj.utilcode.util.a.p(this.context)) Glide.with(context).clear(this)
                }
            }
            holder.getView<ImageView>(R.id.ivHeadPortrait).run { this.tag = ""
                if (com.blankj.utilcode.util.a.p(this.context)) {
                Glide.with(context).clear(this)
            } }
        }
    }
}
