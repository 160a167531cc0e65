/*
 * Shows a group's profile and acts on it according to groupType. initView first renders the routed
 * bean, then initData requests the full detail by g_id, and the observer replaces groupBean and
 * renders again. groupType decides the title menu icon and the bottom button label. Types 1, 2 and
 * 3 open an option list from the title: 1 gets memberOptions, and 2 and 3 get managerOptions. The
 * manager options either open other screens with the group's gid or show a toast.
 */
package com.galrilix.meet.mvvm.view.im

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.galrilix.meet.mvvm.vm.ImViewModel
import com.garsaren.citymet.R
import com.evtevex.utils.base.BaseVmActivity
import com.evtevex.utils.bean.ImGroupBean
import com.evtevex.utils.dialog.DialogUtils
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.util.Commom
import kotlinx.android.synthetic.main.activity_im_group_detail.*

/**
 * 圈子详情
 */

@Route(path = "/YFFS/ImGroupDetailActivity")
class ImGroupDetailActivity : BaseVmActivity<ImViewModel>(R.layout.activity_im_group_detail) {

    // Filled from the "userType" route extra. Values 1, 2 and 3 enable the title menu, and any
    // other value hides it.
    @Autowired(name = "userType")
    var groupType: Int = 0

    @Autowired(name = "data")
    var groupBean: ImGroupBean? = null

    private val managerOptions = listOf("新成员申请列表", "开启群组禁言", "编辑群组资料", "申请拉黑列表", "解散")
    private val memberOptions = listOf("退出群聊")

    override fun initData() {
        // groupBean must be supplied by the route; the !! throws if it is missing.
        mViewModel!!.loadGroupDetail(groupBean!!.g_id)
    }

    override fun initObserver() {
        mViewModel!!.groupDetail = MutableLiveData()
        mViewModel!!.groupDetail!!.observe(this, { group ->
            //1.Save
            //2.Refresh
            if (group != null) {
                groupBean = group
                refreshViews()
            }
        })
    }

    override fun initView() {
        ImmersionBar.o0(this)
            .i(false)
            .M(true)
            .K(R.color.white)
            .c0(R.color.transparent)
            .e0(true)
            .C()

        // Renders with the routed bean before the detail arrives. refreshViews runs again for each
        // non-null detail.
        refreshViews()
    }

    override fun onOkClick(view: View?) {
        // For values other than 1, 2 or 3 nothing happens, which matches refreshViews setting ok
        // type 0 for those values.
        when (groupType) {
            1 -> DialogUtils.showSelectSingleMultiple(this, memberOptions) { string, position ->
                when (string) {
                    "退出群聊" -> {
                    }
                }
            }
            2, 3 -> DialogUtils.showSelectSingleMultiple(this,
                managerOptions) { s, _ ->
                when (s) {
                    "申请拉黑列表" -> RouterManager.openFamilyBlackListActivity(groupBean?.gid)
                    "开启群组禁言" -> Commom.toast("开启群组禁言")
                    "编辑群组资料" -> RouterManager.createFamily(this, groupBean)
                    "解散" -> Commom.toast("解散")
                    "新成员申请列表" -> RouterManager.openFamilyApplyListActivity(groupBean?.gid)
                }
            }
        }
    }

    /*****************************************PRIVATE METHOD*******************************************************/
    /**
     * 刷新视图
     */
    private fun refreshViews() {
        // The title styling is reapplied on every refresh.
        tmv_title.setTitleBackgroundAlpha(0)
        tmv_title.setCancelIcon(com.evtevex.utils.R.mipmap.icon_title_back_white)
        tmv_title.setTitleTextColor(R.color.white)
        when (groupType) {
            1 -> {
                tmv_title.setOkType(1)
                tmv_title.setOkIcon(com.evtevex.utils.R.mipmap.icon_dot3_white)
                cl_more.text = "进入群聊"
            }
            2 -> {
                tmv_title.setOkType(1)
                tmv_title.setOkIcon(com.evtevex.utils.R.mipmap.icon_dot3_white)
                cl_more.text = "进入群聊"
            }
            3 -> {
                tmv_title.setOkType(1)
                tmv_title.setOkIcon(com.evtevex.utils.R.mipmap.icon_dot3_white)
                cl_more.text = "进入群聊"
            }
            else -> {
                tmv_title.setOkType(0)
                cl_more.text = "申请加入"
            }
        }

        v_group_top.showGroupInfo(groupBean)
        v_group_bottom.showGroupDetail(groupBean)
        // The listener is set again on each refresh, replacing the previous one.
        cl_more.setOnClickListener{onMoreClick(it)}
    }

    /**
     * ClickMore
     */
    private fun onMoreClick(v: View?) {
        // Only type 0 sends a join request. Every other type shows a toast.
        if (groupType == 0) {
            mViewModel!!.applyJoinGroup(groupBean!!.g_id)
        } else {
            Commom.toast("进入群聊")
        }
    }
}
