/*
 * Shows the verification outcome. An authResult of 1 in the extras switches the icon and texts to
 * the failure version, and any other value keeps the layout's defaults. The button, or onOkClick,
 * posts two refresh events and then closes the screen.
 */
package com.galrilix.meet.mvvm.view.main.per.authenticate

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galrilix.meet.R
import com.galrilix.meet.mvvm.vm.CommonViewModel
import com.evtevex.utils.base.BaseVmActivity
import event.EventCenter

/**
 * 认证状态
 */
class PerAuthenticatePeople3Activity : BaseVmActivity<CommonViewModel>(com.garsaren.citymet.R.layout.activity_per_authenticate_people_3) {
    /**
     * Stays 0 unless the extras carry another value.
     */
    private var authResult = 0

    override fun initData() {
    }

    override fun initObserver() {
    }

    private fun onFinishClick(view: View) {
        // Both events are posted before finish() so listening pages can refresh as this screen
        // closes.
        EventCenter.get().post("tag_refresh_video_page", "")
        EventCenter.get().post("tag_page_me", false)
        finish()
    }

    override fun initView() {
        if (intent != null && intent.extras != null) {
            val extras = intent.extras!!
            authResult = extras.getInt("authResult", 0)
        }
        if (authResult == 1) {
            findViewById<ImageView>(R.id.iv111).setBackgroundResource(com.evtevex.utils.R.mipmap.img_fail)
            findViewById<TextView>(R.id.tv_1).text = "验证失败"
            findViewById<TextView>(R.id.tv_2).text = "您可以尝试在收集应用权限管理中\n打开摄像头权限"
            findViewById<TextView>(R.id.tv_btn).text = "退出验证"
        }
        findViewById<TextView>(R.id.tv_btn).setOnClickListener { onFinishClick(it) }
    }

    override fun onOkClick(view: View?) {
        // Routes the base class's OK action through the same handler as the button.
        findViewById<TextView>(R.id.tv_btn).performClick()
    }
}
