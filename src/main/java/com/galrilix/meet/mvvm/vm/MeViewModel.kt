/*
 * Backs the profile page: loadUserInfo pulls the user through MeModel into userLiveData, and the
 * remaining methods are click handlers that open a screen or route. The navigation handlers call
 * CheckUtil.checkFastClick before opening anything, and several also log an event through
 * BuryingPointManager with a name and arguments fixed per button. No handler touches this
 * ViewModel's LiveData; they read shared state from UserManager.
 */
package com.galrilix.meet.mvvm.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.galrilix.meet.mvvm.model.MeModel
import com.galrilix.meet.mvvm.view.main.per.MyEarningsActivity
import com.galrilix.meet.mvvm.view.main.per.authenticate.PerAuthenticateActivity
import com.galrilix.meet.mvvm.view.main.per.mission.MissionActiveActivity
import com.galrilix.meet.mvvm.view.main.per.mission.MissionActivity
import com.galrilix.meet.mvvm.view.main.per.mission.MissionWhiteActivity
import com.galrilix.meet.mvvm.view.main.per.pay.RechargeActivity
import com.galrilix.meet.mvvm.view.main.per.setting.ServicesActivity
import com.galrilix.meet.mvvm.view.main.per.setting.SettingActivity
import com.evtevex.utils.R
import com.evtevex.utils.base.BaseViewModel
import com.evtevex.utils.bean.User
import com.evtevex.utils.listener.ModelNetStateListener2
import com.evtevex.utils.manager.BuryingPointManager
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.manager.UserManager
import com.evtevex.utils.time.DateUtils
import com.evtevex.utils.util.CheckUtil
import eventbus.EventCenter

class MeViewModel(application: Application) : BaseViewModel<MeModel>(application) {

    /**
     * Receives the loaded user; the value can be null because onSuccess posts bean unchanged.
     */
    val userLiveData = MutableLiveData<User>()

    private val coins = MutableLiveData("")
    private val vip = MutableLiveData("")
    private val name = MutableLiveData("")

    fun loadUserInfo() {
        // With no model attached the safe call skips the request and userLiveData keeps its last
        // value.
        model?.loadUserInfo(object : ModelNetStateListener2<User>(this) {
            override fun onSuccess(bean: User?) {
                userLiveData.postValue(bean)
            }
        })
    }


    fun checkClickOnly() {
        CheckUtil.checkFastClick()
    }

    fun openMissionWhite() {
        CheckUtil.checkFastClick()
        ActivityUtils.startActivity(MissionWhiteActivity::class.java)
    }

    fun openMyEarnings() {
        // A user failing UserManager.isWomanRealName(true) returns here before the fast-click
        // check, so nothing opens and no event is logged.
        if (!UserManager.isWomanRealName(true)) {
            return
        }
        CheckUtil.checkFastClick()
        ActivityUtils.startActivity(MyEarningsActivity::class.java)
    }

    fun openHelpCenter() {
        CheckUtil.checkFastClick()
        RouterManager.openHelpCenter()
    }

    fun openInviteFriends() {
        CheckUtil.checkFastClick()
        BuryingPointManager.basePoint("u_Invite_friends", 0, "")
        // The web page is opened with positional arguments, so their order must match
        // RouterManager.h5Activity exactly; the same color resource fills both color slots.
        RouterManager.h5Activity(null, "app/inviteuser/index.html", "",
            "", 0, null, "99", false, 0, R.color.h5_invitation_activity_bg, false, R.color.h5_invitation_activity_bg, false, 0, false, false, false)
    }

    fun openMissionCenter() {
        CheckUtil.checkFastClick()
        BuryingPointManager.basePoint("u_Task_Center", 0, "")
        ActivityUtils.startActivity(MissionActivity::class.java)
    }

    fun openMissionActive() {
        CheckUtil.checkFastClick()
        ActivityUtils.startActivity(MissionActiveActivity::class.java)
    }

    fun openRecharge() {
        CheckUtil.checkFastClick()
        ActivityUtils.startActivity(RechargeActivity::class.java)
        // Unlike the other handlers, the event here is logged after the activity start call.
        BuryingPointManager.basePoint("u_Coin_recharge_Source", 1, "2")
    }

    fun openSalableCard() {
        CheckUtil.checkFastClick()
        BuryingPointManager.basePoint("u_Chat_card_Source", 1, "2")
        RouterManager.openSalableCardActivity()
    }

    fun openServices() {
        CheckUtil.checkFastClick()
        ActivityUtils.startActivity(ServicesActivity::class.java)
    }

    fun openSettings() {
        CheckUtil.checkFastClick()
        ActivityUtils.startActivity(SettingActivity::class.java)
    }

    fun openPersonalInfo() {
        CheckUtil.checkFastClick()
        RouterManager.openPersonalActivity2(UserManager.getUserInfoBean())
    }

    fun openVip() {
        CheckUtil.checkFastClick()
        BuryingPointManager.basePoint("u_VIP_Source", 1, "3")
        RouterManager.openVipActivity()
    }

    fun openAuthenticate() {
        CheckUtil.checkFastClick()
        // Stores today's value from DateUtils.getDay under a shared-preferences key, then posts
        // false on the tag_page_me channel before the authentication screen opens.
        SPUtils.getInstance().put("sp_key_common_me_auth_show_date", DateUtils.getDay())
        EventCenter.getInstance().post("tag_page_me", false)
        ActivityUtils.startActivity(PerAuthenticateActivity::class.java)
        BuryingPointManager.basePoint("u_authentication_center", 0, "")
    }

    fun openVisitorList() {
        CheckUtil.checkFastClick()
        BuryingPointManager.basePoint("u_Visitor_list", 0, "")
        val user = UserManager.getUser()
        // isFree is true unless is_member is exactly "1": a member with "1" gives false, while
        // "0", null or no logged-in user (user?.is_member is null) all give true.
        val isFree = "1" != user?.is_member
        RouterManager.openVisitorActivity(isFree)
    }

}
