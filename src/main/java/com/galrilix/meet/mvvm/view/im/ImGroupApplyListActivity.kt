/*
 * Shows one of several group user lists, chosen by the routed type: 1 member list, 2 new member
 * applications, 3 blacklist, 4 invitations, 11 member management and 12 admin management. initView
 * seeds userList, sets up the title bar for the mode, then builds one adapter over userList with
 * that mode's item layout. The adapter and onOkClick both branch on listType again, so row
 * content, row buttons and the title button differ by mode. Most actions only show a toast. The
 * title button in mode 1 routes on with familyId.
 */
package com.galrilix.meet.mvvm.view.im

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.e0_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrilix.meet.R.id
import com.galrilix.meet.mvvm.vm.ImGroupCreateViewModel
import com.garsaren.citymet.R
import com.evtevex.utils.base.BaseVmActivity
import com.evtevex.utils.bean.InitBean
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.dialog.DialogUtils
import com.evtevex.utils.image.ImageLoaderUtils
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.util.Commom
import com.evtevex.utils.util.CommonUtil
import com.evtevex.utils.widget.TitleMeetView

@Route(path = "/YFFS/ImGroupApplyListActivity")
class ImGroupApplyListActivity : BaseVmActivity<ImGroupCreateViewModel>(
    R.layout.activity_im_group_apply_list
) {

    /**
     * Routed as "id". It is only forwarded to the two manage screens from onOkClick in mode 1, and
     * it may still be null there.
     */
    @JvmField
    @Autowired(name = "id")
    var familyId: String? = null

    /**
     * Defaults to -1, which matches no branch in initView, so neither the title nor the list is
     * set up.
     */
    @JvmField
    @Autowired(name = "type")
    var listType: Int = -1

    /**
     * Row data for the adapter. The item click looks up userList[position], so this list must stay
     * in the same order as the rows.
     */
    val userList = mutableListOf<UserInfoBean>()

    override fun initView() {
        // Adds one default bean before initRv, so every mode starts with exactly one row.
        userList.add(UserInfoBean())

        // Modes 2, 11 and 12 share the apply item layout. Modes 1, 3 and 4 each use their own
        // layout.
        when (listType) {
            1 -> {
                initMemberListMode()
                initRv(R.layout.layout_group_member_list_item)
            }

            2 -> {
                initApplyMode()
                initRv(R.layout.layout_group_apply_list_item)
            }

            3 -> {
                initBlackListMode()
                initRv(R.layout.layout_group_black_list_item)
            }

            4 -> {
                initInvitationMode()
                initRv(R.layout.layout_group_invitation_list_item)
            }

            12 -> {
                initAdminMode()
                initRv(R.layout.layout_group_apply_list_item)
            }

            11 -> {
                initMemberManageMode()
                initRv(R.layout.layout_group_apply_list_item)
            }
        }
    }

    override fun initData() {

    }

    override fun initObserver() {

    }

    private fun initRv(layoutResId: Int) {
        findViewById<RecyclerView>(id.rv).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(id.rv).adapter = object :
            BaseQuickAdapter<UserInfoBean, BaseViewHolder>(layoutResId, userList) {
            override fun convert(holder: BaseViewHolder, item: UserInfoBean) {
                ImageLoaderUtils.displayImageBorder(
                    context,
                    InitBean.imgAddPrefix(item.head_portrait),
                    holder.getView(R.id.ivAvatar),
                    e0_2.a(5f),
                    0
                )
                // In mode 4 the row shows intimacy on tv_qmd, for example "亲密度 36°C" for qmd 36.
                // Other modes show the two badges and "ID: " plus u_code instead.
                holder.setText(R.id.tv_name, item.nickname)
                holder.setText(R.id.tvAge, CommonUtil.ageByBirth(item.birth).toString())

                // 处理不同类型的UI展示
                if (listType == 4) {
                    // 邀请列表特殊处理
                    holder.getViewOrNull<TextView>(R.id.tv_qmd)?.text = "亲密度 " + item.qmd + "°C"
                } else {
                    // 其他列表类型
                    if (item.idcard_auth_state == "2") {
                        // A badge shows only when its state is exactly "2". Any other value, null
                        // included, hides it with GONE. The same rule applies to
                        // realperson_auth_state and iv_real_card.
                        holder.setGone(R.id.iv_real_name, false)
                    } else {
                        holder.setGone(R.id.iv_real_name, true)
                    }

                    if (item.realperson_auth_state == "2") {
                        holder.setGone(R.id.iv_real_card, false)
                    } else {
                        holder.setGone(R.id.iv_real_card, true)
                    }
                    // getViewOrNull lets layouts without tv_id skip this step without error.
                    holder.getViewOrNull<TextView>(R.id.tv_id)?.text = "ID: " + item.u_code
                }

                // Modes 1 and 3 have no branch here, so tapping iv_right in those modes does
                // nothing.
                holder.getViewOrNull<View>(R.id.iv_right)?.setOnClickListener {
                    when (listType) {
                        2 -> showApplyActions()
                        4 -> showInvitationActions()
                        12 -> showAdminActions()
                        11 -> showMemberManageActions()
                    }
                }

                holder.getViewOrNull<TextView>(R.id.tv_identity)?.let {
                    // Identity "1" shows the admin label with the fabb45 ring, and "2" shows the
                    // family head label with the db8cfd ring. Any other value makes the view
                    // INVISIBLE, which keeps the row's spacing.
                    when (item.imGroupIdentity) {
                        "1" -> setupIdentityView(it, "管理员", R.drawable.shape_ring_100_fabb45)

                        "2" -> setupIdentityView(
                            it,
                            "家族长",
                            com.evtevex.utils.R.drawable.shape_ring_100_db8cfd
                        )

                        else -> it.visibility = View.INVISIBLE
                    }
                }

                // Any layout containing tv_del gets the unblock toast, whatever the mode.
                holder.getViewOrNull<View>(R.id.tv_del)?.setOnClickListener { view ->
                    onUnblockClick(
                        view
                    )
                }
            }

            private fun setupIdentityView(textView: TextView, text: String, bgResId: Int) {
                // Visibility is set again on each bind, because a recycled row may have been made
                // INVISIBLE for an earlier item.
                textView.visibility = View.VISIBLE
                textView.text = text
                textView.setBackgroundResource(bgResId)
            }

            private fun showApplyActions() {
                // The options (approve and reject) are matched by their text, and both only toast
                // the chosen label.
                DialogUtils.showSelectSingleMultiple(
                    context,
                    arrayListOf("通过", "拒绝")
                ) { text, _ ->
                    when (text) {
                        "通过" -> Commom.toast(text)
                        "拒绝" -> Commom.toast(text)
                    }
                }
            }

            private fun showAdminActions() {
                // This action is matched by position: index 0, remove admin, toasts its label.
                DialogUtils.showSelectSingleMultiple(
                    context,
                    listOf("取消管理员")
                ) { text, position ->
                    when (position) {
                        0 -> Commom.toast(text)
                    }
                }
            }

            private fun showInvitationActions() {
                Commom.toast("邀请")
            }

            private fun showMemberManageActions() {
                // There is a single option, make admin, and position 0 toasts its label.
                DialogUtils.showSelectSingleMultiple(
                    context,
                    listOf("设为管理员")
                ) { text, position ->
                    when (position) {
                        0 -> Commom.toast(text)
                    }
                }
            }

            private fun onUnblockClick(view: View?) {
                Commom.toast("解除拉黑")
            }
        }.apply {
            // Opens the personal page for the tapped row's bean, found by adapter position in
            // userList.
            setOnItemClickListener { _, _, position ->
                RouterManager.openPersonalActivity2(userList[position])
            }
        }
    }

    /**
     * Handles the base class's ok callback by mode. Modes other than 1 and 2 do nothing.
     */
    override fun onOkClick(view: View?) {
        when (listType) {
            1 -> {
                // 群成员列表的管理按钮点击事件
                DialogUtils.showSelectSingleMultiple(
                    this,
                    arrayListOf(
                        "群成员管理",
                        "管理员管理"
                    )
                ) { text, pos ->
                    when (pos) {
                        // Choice 0 (member management) and choice 1 (admin management) both pass
                        // familyId as routed, even if it is null.
                        0 -> RouterManager.openFamilyMemberManageListActivity(familyId)
                        1 -> RouterManager.openFamilyManagerManageListActivity(familyId)
                    }
                }
            }

            2 -> {
                // 新成员申请列表的一键通过按钮点击事件
                Commom.toast("一键通过")
            }
        }
    }

    private fun initApplyMode() {
        // Only mode 2 shows ll_apply_all and wires iv_toggle. Every other configured mode hides
        // this bar.
        findViewById<LinearLayout>(id.ll_apply_all).visibility = View.VISIBLE
        findViewById<ImageView>(id.iv_toggle).setOnClickListener {
            onToggleClick(it)
        }
        findViewById<TitleMeetView>(id.tmv_title).setTitleText("新成员申请列表")
        // Modes 1 and 2 set ok type 2 with their own ok text. The other modes set type 0 and no
        // text.
        findViewById<TitleMeetView>(id.tmv_title).setOkType(2)
        findViewById<TitleMeetView>(id.tmv_title).setTitleOkText("一键通过")
    }

    /**
     * The toggle currently only shows a toast.
     */
    private fun onToggleClick(view: View) {
        Commom.toast("开启")
    }

    private fun initBlackListMode() {
        findViewById<LinearLayout>(id.ll_apply_all).visibility = View.GONE
        findViewById<TitleMeetView>(id.tmv_title).setTitleText("申请拉黑列表")
        findViewById<TitleMeetView>(id.tmv_title).setOkType(0)
    }

    private fun initInvitationMode() {
        findViewById<LinearLayout>(id.ll_apply_all).visibility = View.GONE
        findViewById<TitleMeetView>(id.tmv_title).setTitleText("邀请进群")
        findViewById<TitleMeetView>(id.tmv_title).setOkType(0)
    }

    private fun initAdminMode() {
        findViewById<LinearLayout>(id.ll_apply_all).visibility = View.GONE
        findViewById<TitleMeetView>(id.tmv_title).setTitleText("管理员管理")
        findViewById<TitleMeetView>(id.tmv_title).setOkType(0)
    }

    private fun initMemberManageMode() {
        findViewById<LinearLayout>(id.ll_apply_all).visibility = View.GONE
        findViewById<TitleMeetView>(id.tmv_title).setTitleText("群成员管理")
        findViewById<TitleMeetView>(id.tmv_title).setOkType(0)
    }

    private fun initMemberListMode() {
        findViewById<LinearLayout>(id.ll_apply_all).visibility = View.GONE
        findViewById<TitleMeetView>(id.tmv_title).setTitleText("群成员列表")
        findViewById<TitleMeetView>(id.tmv_title).setOkType(2)
        findViewById<TitleMeetView>(id.tmv_title).setTitleOkText("管理")
    }
}
