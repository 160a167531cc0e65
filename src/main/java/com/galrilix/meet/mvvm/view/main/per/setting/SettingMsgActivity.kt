/*
 * Shows the message notification settings as four image toggles whose selected state mirrors flags
 * in the bean returned by LocalSettingSp.getLocalSpBean(). refreshToggleStates copies the stored
 * flags onto the toggles when the screen loads and again after a reset. Each toggle click flips
 * its own selected state, writes that value into a fresh bean and saves it, so the view and the
 * stored value change together. The reset row restores default values through LocalSettingSp and
 * then redraws the toggles.
 */
package com.galrilix.meet.mvvm.view.main.per.setting

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.galrilix.meet.mvvm.vm.CommonViewModel
import com.garsaren.citymet.R
import com.evtevex.utils.base.BaseVmActivity
import com.evtevex.utils.bean.LocalSettingSp
import com.evtevex.utils.constant.AppConstants
import com.evtevex.utils.ui.setOnClickListener2

class SettingMsgActivity : BaseVmActivity<CommonViewModel>(R.layout.activity_setting_msg) {

    override fun initData() {
        refreshToggleStates()
    }

    override fun initObserver() {
    }

    override fun initView() {
        // Both descriptions are format strings, filled in with the value of
        // AppConstants.simpleName().
        findViewById<TextView>(R.id.tv_des_04)
            .text = String.format(getString(R.string.activity_setting_msg_des), AppConstants.simpleName())

        findViewById<TextView>(R.id.tv_des_02)
            .text = String.format(getString(R.string.activity_setting_msg_des_02), AppConstants.simpleName())

        bindClickListeners()
    }

    private fun bindClickListeners() {
        findViewById<ImageView>(R.id.iv_01).setOnClickListener {
            //开关
            findViewById<ImageView>(R.id.iv_01).isSelected = !findViewById<ImageView>(R.id.iv_01).isSelected
            // The selected state is flipped first and then read back, so the saved flag equals
            // what the toggle now shows. The whole bean is saved even though only one field
            // changed.
            LocalSettingSp.getLocalSpBean().apply {
                msgAudioNewMessage = findViewById<ImageView>(R.id.iv_01).isSelected
            }.apply { LocalSettingSp.save(this) }
        }

        findViewById<ImageView>(R.id.iv_02).setOnClickListener {
            //开关
            findViewById<ImageView>(R.id.iv_02).isSelected = !findViewById<ImageView>(R.id.iv_02).isSelected
            LocalSettingSp.getLocalSpBean().apply {
                msgDetailNewMessage = findViewById<ImageView>(R.id.iv_02).isSelected
            }.apply { LocalSettingSp.save(this) }
        }

        findViewById<ImageView>(R.id.iv_03).setOnClickListener {
            //开关
            findViewById<ImageView>(R.id.iv_03).isSelected = !findViewById<ImageView>(R.id.iv_03).isSelected
            LocalSettingSp.getLocalSpBean().apply {
                msgAudioNewMessageOnline = findViewById<ImageView>(R.id.iv_03).isSelected
            }.apply { LocalSettingSp.save(this) }
        }

        findViewById<ImageView>(R.id.iv_04).setOnClickListener {
            //开关
            findViewById<ImageView>(R.id.iv_04).isSelected = !findViewById<ImageView>(R.id.iv_04).isSelected
            LocalSettingSp.getLocalSpBean().apply {
                msgVibrationNewMessageOnline = findViewById<ImageView>(R.id.iv_04).isSelected
            }.apply { LocalSettingSp.save(this) }
        }

        findViewById<ConstraintLayout>(R.id.cl_05).setOnClickListener {
            //恢复默认设置
            LocalSettingSp.initDefaultMsgWarning()
            refreshToggleStates()
        }

        if (AppConstants.isTestServer()) {
            // This row is shown only when AppConstants.isTestServer() is true. Its click only
            // flips iv_07's selected state, and nothing is saved here.
            findViewById<View>(R.id.cl_07)?.run {
                visibility = View.VISIBLE
                setOnClickListener2 {
                    findViewById<View>(R.id.iv_07)?.run {
                        this.isSelected = !isSelected
                    }
                }
            }
        }
    }

    /**
     * A toggle's selected state is treated as on/off. This method copies each stored flag onto its
     * matching image.
     */
    private fun refreshToggleStates() {
        LocalSettingSp.getLocalSpBean().run {
            findViewById<ImageView>(R.id.iv_01).isSelected = msgAudioNewMessage
            findViewById<ImageView>(R.id.iv_02).isSelected = msgDetailNewMessage
            findViewById<ImageView>(R.id.iv_03).isSelected = msgAudioNewMessageOnline
            findViewById<ImageView>(R.id.iv_04).isSelected = msgVibrationNewMessageOnline
        }
    }
}
