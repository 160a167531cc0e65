/*
 * Lets the user enter a WeChat account and pick a tier, then submits both through the view model.
 * initData fetches the tier list and any existing binding, fills wxList and pre-fills the input
 * and the tier label. The tier label's tag holds the chosen tier id: the picker dialog or the
 * pre-fill sets it, and onOkClick reads it back. The picker refuses to open until that fetch has
 * filled wxList, and only a true bindResult closes the screen.
 */
package com.galrilix.meet.mvvm.view.main.per.setting

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.g0_2
import com.galrilix.meet.R.id
import com.galrilix.meet.mvvm.vm.SettingViewModel
import com.garsaren.citymet.R
import com.evtevex.utils.base.BaseVmActivity
import com.evtevex.utils.bean.WxBean
import com.evtevex.utils.dialog.DialogUtils
import com.evtevex.utils.inter.AnyListener2
import com.evtevex.utils.manager.UserManager
import com.evtevex.utils.net.NetCommon
import com.evtevex.utils.util.Commom
import com.evtevex.utils.widget.TitleMeetView
import com.hwangjr.rxbus.RxBus
import com.jeremyliao.liveeventbus.LiveEventBus

@Route(path = "/YFFS/SettingWechatBindActivity")
class SettingWechatBindActivity : BaseVmActivity<SettingViewModel>(R.layout.activity_setting_wechat_bind) {
    @JvmField
    @Autowired
    var setResultOnBind: Boolean = false

    /**
     * Only changes the title and OK-button text; the save path is identical in both modes.
     */
    @JvmField
    @Autowired
    var isEditMode: Boolean = false

    /**
     * Empty until the initData callback fills it.
     */
    val wxList: ArrayList<WxBean.DataWx> = arrayListOf()

    override fun initView() {
        if (isEditMode) {
            findViewById<TitleMeetView>(id.tmv_title).setTitleText("修改微信")
            findViewById<TitleMeetView>(id.tmv_title).setTitleOkText("修改")
        } else {
            findViewById<TitleMeetView>(id.tmv_title).setTitleText("我的微信")
            findViewById<TitleMeetView>(id.tmv_title).setTitleOkText("保存")
        }
        setupClickListeners()
    }

    private fun setupClickListeners() {
        findViewById<ConstraintLayout>(id.cl2).setOnClickListener { view ->
            if (wxList.size < 1) {
                Commom.toast("请稍后再试(172314183301)")
                return@setOnClickListener
            }
            KeyboardUtils.c(this)
            DialogUtils.showChooseDialogWithContent(this, "", "", wxList, true) { wx ->
                onWechatChosen(wx)
            }
        }
    }

    /**
     * The tag keeps the tier id; if it is not a String, onOkClick's `as? String` sends an empty
     * id.
     */
    private fun onWechatChosen(wx: WxBean.DataWx?) {
        findViewById<TextView>(id.tv_wechat2).text = wx?.name ?: ""
        findViewById<TextView>(id.tv_wechat2).tag = wx?.id
    }

    override fun initData() {
        NetCommon.applyWechat(UserManager.getUserId(), object : AnyListener2<WxBean> {
            override fun result(wxBean: WxBean?) {
                if (wxBean != null) {
                    wxList.clear()
                    wxList.addAll(wxBean.wx_s)
                    for (item in wxList) {
                        // Example: coin 100 and monery 10 give the label "100积分 约10元", which the
                        // picker dialog displays.
                        item.name = "${item.coin}积分 约${item.monery}元"
                    }
                    findViewById<EditText>(id.et_wechat).setText(wxBean.woman_wx?.wx ?: "")
                    // Puts the cursor after the pre-filled text.
                    findViewById<EditText>(id.et_wechat).setSelection(findViewById<EditText>(id.et_wechat).text.length)
                    if (!g0_2.e(findViewById<EditText>(id.et_wechat).text)) {
                        // Uses the same label format as the list entries so a pre-filled tier
                        // looks like a picked one, and stores its id in the tag for onOkClick.
                        findViewById<TextView>(id.tv_wechat2).text = "${wxBean.woman_wx.coin}积分 约${wxBean.woman_wx.monery}元"
                        findViewById<TextView>(id.tv_wechat2).tag = wxBean.woman_wx.id
                    }
                }
            }
        })
    }

    override fun initObserver() {
        // Only a true result acts; a false result leaves the screen open with no message from
        // here.
        mViewModel!!.bindResult.observe(this) { result ->
            if (result) {
                Commom.toast("设置成功")
                // Tells other screens through both event buses that the WeChat state changed.
                RxBus.get().post("tag_im_chat_wechat_state", 1)
                LiveEventBus.get<Int>("event_update_wx_state_change").post(1)
                if (setResultOnBind) {
                    setResult(320)
                }
                finish()
            }
        }
    }

    override fun onOkClick(view: View?) {
        // Missing text or tag becomes an empty string instead of null.
        mViewModel!!.bindPayAccount(
            findViewById<EditText>(id.et_wechat).text?.toString() ?: "",
            findViewById<TextView>(id.tv_wechat2).tag as? String ?: ""
        )
    }
}
