/*
 * General settings screen. initView hides rows according to feature toggles and the user's sex,
 * and wires clicks to say-hi templates, beauty settings and WeChat setup. initData asks
 * SettingViewModel for the charge list and user info, and the userData observer shows the user's
 * p_code. onActivityResult either reloads user info or switches inviteCodeEnabled off, depending
 * on the result code.
 */
package com.galrilix.meet.mvvm.view.main.per.setting

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ActivityUtils
import com.galravan.beauty_sdk_extension.BeautyResources
import com.tencent.liteav.ui.TRTCVideoCallActivity
import com.tencent.qcloud.meet_tim.chat_template.ChatTemplateActivity
import com.galrilix.meet.R.id
import com.galrilix.meet.mvvm.vm.SettingViewModel
import com.garsaren.citymet.R
import com.evtevex.utils.base.BaseVmActivity
import com.evtevex.utils.bean.User
import com.evtevex.utils.constant.AppConstants
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.manager.UserManager
import com.evtevex.utils.util.CheckUtil
import com.evtevex.utils.util.Commom

class SettingActivity : BaseVmActivity<SettingViewModel>(R.layout.activity_setting, true) {


    override fun initObserver() {
        mViewModel!!.userData.observe(this) {
            // A null emission returns early, so the label keeps its previous text.
            showPCode( it ?: return@observe)
        }
    }

    private fun showPCode(user: User) {
        val viewById = findViewById<TextView>(id.tv_p_code)
        viewById.text = user.p_code
    }

    override fun initView() {
        // The hiding rules add up: cl_wechat is hidden when the toggle is off or sex is "1", and
        // cl_meiyan when sex is "1" or MEIYAN_AVAILABLE is false. For example, sex "1" with both
        // toggles on still hides both rows. Rows are only ever set to GONE here.
        if (!AppConstants.TOGGLE_IM_ASK_WECHAT()) {
            findViewById<ConstraintLayout>(id.cl_wechat).visibility = View.GONE
        }
        // Only the exact string "1" matches; an empty or other value leaves the rows visible.
        if (!TextUtils.isEmpty(UserManager.getUserSex()) && "1" == UserManager.getUserSex()) {
            findViewById<View>(id.line).visibility = View.GONE
            findViewById<ConstraintLayout>(id.cl_sayhi).visibility = View.GONE
            findViewById<ConstraintLayout>(id.cl_meiyan).visibility = View.GONE
            findViewById<ConstraintLayout>(id.cl_wechat).visibility = View.GONE
        }
        if (!AppConstants.MEIYAN_AVAILABLE()) {
            findViewById<ConstraintLayout>(id.cl_meiyan).visibility = View.GONE
        }
        //打招呼
        findViewById<ConstraintLayout>(id.cl_sayhi).setOnClickListener {
            val bundle = Bundle()
            // The template screen receives isSayhi = 1 in its bundle.
            bundle.putInt("isSayhi", 1)
            ActivityUtils.startActivity(bundle, ChatTemplateActivity::class.java)
        }
        //美颜
        findViewById<ConstraintLayout>(id.cl_meiyan).setOnClickListener {
            // While TRTCVideoCallActivity is in the stack, a toast is shown instead of opening
            // beauty settings.
            if(ActivityUtils.isActivityExistsInStack(TRTCVideoCallActivity::class.java)){
                Commom.toast("视频通话中不可用")
                return@setOnClickListener
            }
            BeautyResources.onBeautyClick()
        }
        findViewById<ConstraintLayout>(id.cl_wechat).setOnClickListener {
            CheckUtil.checkFastClick()
            // The WeChat setup opens only when isWomanRealName(true) returns true.
            if(UserManager.isWomanRealName(true)){
                RouterManager.setWechat(false, false)
            }
        }
    }

    override fun initData() {
        // Both loads start on every creation; p_code appears once userData emits.
        mViewModel!!.loadChargeList()
        mViewModel!!.loadUserInfo()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only resultCode is checked; requestCode is ignored. A result of 100 reloads user info,
        // which refreshes p_code through the observer, and 319 sets inviteCodeEnabled to false.
        if (resultCode == 100) {
           mViewModel!!.loadUserInfo()
        }else if(resultCode == 319){
            mViewModel!!.inviteCodeEnabled=false
        }
    }


}
