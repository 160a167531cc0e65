/*
 * Customer-service screen that shows an unread marker and a WeChat or QQ contact taken from the
 * current user, and opens a chat with the service account. The marker is set once from
 * RxBusTags.hasUnreadService in initView and later changed by the RxBus subscriber for
 * "tag_page_unread_service". Tapping tv_copy passes the shown contact text to f_2.a. Tapping cl_02
 * starts a one-to-one chat through TIMHelper.
 */
package com.galrilix.meet.mvvm.view.main.per.setting

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.f_2
import com.blankj.utilcode.util.g0_2
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.tencent.qcloud.meet_tim.TIMHelper
import com.galrilix.meet.R as MeetR
import com.galrilix.meet.mvvm.vm.CommonViewModel
import com.garsaren.citymet.R
import com.evtevex.utils.base.BaseVmActivity
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.constant.RxBusTags
import com.evtevex.utils.manager.UserManager
import com.evtevex.utils.net.ApiURL
import com.evtevex.utils.util.Commom

@Route(path = "/YFFS/ServicesActivity")
class ServicesActivity : BaseVmActivity<CommonViewModel>(R.layout.activity_services) {

    override fun initObserver() {

    }

    override fun isRegisteRxbus(): Boolean {
        return true;
    }

    @Subscribe(
        tags = [
            Tag("tag_page_unread_service"),
        ],
        thread = EventThread.MAIN_THREAD
    )
    /**
     * The payload is cast to Boolean, so any other payload type throws ClassCastException. False
     * hides the dot with INVISIBLE, which keeps its layout space, while initView uses GONE.
     */
    fun refreshUnreadState(show: Any) {
        if (show as Boolean) {
            findViewById<View>(MeetR.id.v_service_unread).visibility = View.VISIBLE
        } else {
            findViewById<View>(MeetR.id.v_service_unread).visibility = View.INVISIBLE
        }
    }

    override fun initView() {
        if (RxBusTags.hasUnreadService) {
            findViewById<View>(MeetR.id.v_service_unread).visibility = View.VISIBLE
        } else {
            findViewById<View>(MeetR.id.v_service_unread).visibility = View.GONE
        }
        // WeChat wins over QQ: the QQ contact is shown only when g0_2.e returns true for the
        // WeChat value. When neither branch runs, both text views keep their layout text.
        if (!g0_2.e(UserManager.getUser()?.service_wechat)) {
            findViewById<TextView>(R.id.tv_01).setText("微信客服")
            findViewById<TextView>(R.id.tv_2).setText(UserManager.getUser()?.service_wechat)
        } else if (!g0_2.e(UserManager.getUser()?.service_qq)) {
            findViewById<TextView>(R.id.tv_01).setText("QQ客服")
            findViewById<TextView>(R.id.tv_2).setText(UserManager.getUser()?.service_qq)
        }
        initClickListeners()
    }

    private fun initClickListeners() {
        findViewById<TextView>(MeetR.id.tv_copy).setOnClickListener { view -> copyServiceNumber(view) }
        findViewById<ConstraintLayout>(MeetR.id.cl_02).setOnClickListener { view -> openServiceChat(view) }
    }

    private fun copyServiceNumber(view: View) {
        f_2.a(findViewById<TextView>(MeetR.id.tv_2).getText());
        Commom.toast("已复制");
    }

    private fun openServiceChat(view: View) {
        // Only uid and nickname are set, describing the service account as the chat partner; the
        // uid comes from ApiURL.getTenImServiceIM.
        var serviceInfo: UserInfoBean = UserInfoBean()
        serviceInfo.uid = ApiURL.getTenImServiceIM()
        serviceInfo.nickname = "客服"
        TIMHelper.toChatC2C(serviceInfo, null)
        // Runs right after the chat is started, not when the chat closes.
        RxBusTags.imNewServiceMsgClear();
    }



    override fun initData() {

    }
}
