/*
 * Drives the home user list. Each row's layout and binding come from a converter chosen by package
 * name, which also receives whether the current user is female. Tapping a row opens that user's
 * profile. Tapping a registered child view starts an accost, a chat or a video call, each built
 * from a fresh UserInfoBean holding the row's uid, nickname, avatar and sex. An accost sets the
 * row's chat_type to "1" and redraws it at once, then sets it back to "0" and redraws if the IM
 * call fails.
 */
package com.galrilix.meet.mvvm.view.main.adapter

import android.view.View
import com.blankj.utilcode.util.g0_2
import com.blankj.utilcode.util.s_2
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.qcloud.meet_tim.TIMHelper
import com.tencent.qcloud.meet_tim.uikit.TUIKitImpl
import com.garsaren.citymet.R
import com.evtevex.utils.bean.HomeListBean
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.constant.AppConstants
import com.evtevex.utils.manager.BuryingPointManager
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.manager.UserManager
import com.evtevex.utils.util.CheckUtil
import com.evtevex.utils.util.Commom
import com.evtevex.utils.util.FProcessUtil

/**
 * 列表item分型处理
 */
class HomeListAdapterMultil(list: MutableList<HomeListBean.Data>, nearby: Boolean) : BaseMultiItemQuickAdapter<HomeListBean.Data, BaseViewHolder>(list) {

    /**
     * Chosen once per adapter: the ASJY package gets the _AS converter, and every other package
     * gets the default one.
     */
    private val convertHelper: HomeListAdapterMultiConvertInter = if (AppConstants.pName() == AppConstants.MAJIA.ASJY) {
        HomeListAdapterMultiConvert_AS
    } else {
        HomeListAdapterMultiConvert
    }

    /**
     * Read once at construction, so a later change of sex is not picked up; this is true only when
     * the stored sex is "2".
     */
    private val isFemaleUser = "2" == UserManager.getUserSex()


    init {
        // Each layoutMap entry maps an item type to its layout, so the item types the data may
        // carry are exactly those the converter defines.
        convertHelper.layoutMap.forEach { entry -> addItemType(entry.key, entry.value) }
        // Only views listed here fire onItemChildClick, so a new button needs its id added here
        // and a matching branch in the when below.
        addChildClickViewIds(
            R.id.ll_accost,
            com.evtevex.utils.R.id.ll_video,
            com.evtevex.utils.R.id.ll_msg,
            com.evtevex.utils.R.id.tv_btn_cost,
            com.evtevex.utils.R.id.tv_btn_video,
            com.evtevex.utils.R.id.tv_btn_msg,
            com.evtevex.utils.R.id.img_accost
        )
        setOnItemChildClickListener(this::onItemChildClick)
        setOnItemClickListener(this::onItemClick)
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (CheckUtil.checkClickNotNetwork()) return

        val homeData = data[position]


        val userInfoBean = UserInfoBean().apply {
            uid = homeData.uid
            nickname = homeData.nickname
            head_portrait = homeData.head_portrait
            sex = homeData.sex
        }

        when (view.id) {
            com.evtevex.utils.R.id.img_accost,
            R.id.ll_accost,
            com.evtevex.utils.R.id.tv_btn_cost -> {
                homeData.chat_type = "1"
                // The header's child count is added because notifyItemChanged takes an adapter
                // position while position indexes data. Payload 1 still leads to a full rebind,
                // because the payload convert ignores payloads.
                notifyItemChanged((headerLayout?.childCount ?: 0) + position, 1)
                TIMHelper.accostC2C(userInfoBean, object : V2TIMCallback {
                    override fun onError(code: Int, desc: String?) {
                        homeData.chat_type = "0"
                        notifyItemChanged(position + (headerLayout?.childCount ?: 0), 1)
                        // The row is reset whatever the error; a toast is shown only when code is
                        // non-zero and g0_2.g(desc) returns false.
                        if (code != 0 && !g0_2.g(desc)) Commom.toast(desc!!)
                    }

                    override fun onSuccess() {
                        s_2.j("TIME:::::step 3 ::" + System.currentTimeMillis())
                    }
                })
            }
            com.evtevex.utils.R.id.ll_msg,
            com.evtevex.utils.R.id.tv_btn_msg -> {
                BuryingPointManager.basePoint("u_Message_dialog_page_Source", 1, "4")
                TIMHelper.toChatC2C(userInfoBean, null)
            }
            com.evtevex.utils.R.id.ll_video,
            com.evtevex.utils.R.id.tv_btn_video -> {
                BuryingPointManager.basePoint("u_Video_call_Source", 1, "3")
                // A null uid is sent as an empty string, and the call starts from the current top
                // activity rather than from the view's context.
                TUIKitImpl.requestAVCoinJustVideo(FProcessUtil.getTopActivity(), userInfoBean.uid ?: "", "0", AppConstants.SPEED_TYPE.NORMAL_CALL_VIDEO.state)
            }
        }
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        CheckUtil.checkFastClick()
        if (CheckUtil.checkClickNotNetwork()) return
        val homeData = data[position]
        BuryingPointManager.basePoint("u_profile", 1, "1")

        val userInfoBean = UserInfoBean().apply {
            uid = homeData.uid
            nickname = homeData.nickname
            head_portrait = homeData.head_portrait
            sex = homeData.sex
        }

        RouterManager.openPersonalActivity2(userInfoBean)
    }


    override fun convert(holder: BaseViewHolder, item: HomeListBean.Data) {
        convertHelper.convert(holder, item, isFemaleUser)
    }

    /**
     * Payloads are not inspected, so a partial update redraws the whole row the same way a full
     * bind does.
     */
    override fun convert(holder: BaseViewHolder, item: HomeListBean.Data, payloads: List<Any>) {
        convertHelper.convert(holder, item, isFemaleUser)
    }
}
