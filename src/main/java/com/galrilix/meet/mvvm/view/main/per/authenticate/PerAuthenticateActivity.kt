/*
 * Shows the user's real-person and ID-card verification status and sends taps to the matching
 * verification flow. initData asks the view model to load auth info. Before that load it either
 * posts a delayed hint toast, when the routed "showToast" flag is set, or shows a progress dialog.
 * The observer set up in initObserver receives the AuthBean, stores both states in the two fields,
 * copies them into the cached user and redraws both labels. The two click handlers read those same
 * fields, so they always act on the most recently loaded result.
 */
package com.galrilix.meet.mvvm.view.main.per.authenticate

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.galrilix.meet.mvvm.vm.AuthenticateViewModel
import com.garsaren.citymet.R
import com.evtevex.utils.base.BaseVmActivity
import com.evtevex.utils.bean.AuthBean
import com.evtevex.utils.dialog.DialogMaker
import com.evtevex.utils.manager.UserManager
import com.evtevex.utils.util.Commom
import kotlinx.android.synthetic.main.activity_per_authenticate.*

@Route(path = "/YFFS/PerAuthenticateActivity")
class PerAuthenticateActivity :
    BaseVmActivity<AuthenticateViewModel>(R.layout.activity_per_authenticate) {
    // Holds the last loaded real-person state. It is null until the first result arrives, and the
    // click and render code treat null like any unverified value.
    var realPersonState: String? = null
    var idCardState: String? = null

    // ARouter fills this from the "showToast" extra. @JvmField exposes it as a plain field so the
    // injector can assign it directly.
    @JvmField
    @Autowired(name = "showToast")
    var needAuthHint = false

    override fun initView() {
        cl_real_people.setOnClickListener(this::onRealPeopleClicked)
        cl_real_name.setOnClickListener(this::onRealNameClicked)
    }

    override fun isRegisteRxbus(): Boolean = true

    // The ID-card upload screen posts this tag after a successful submission, so this screen
    // reloads and shows the new states. The payload is ignored.
    @Subscribe(tags = [Tag("tag_tx_refresh_auth")], thread = EventThread.MAIN_THREAD)
    fun onAuthRefresh(msg: Any) {
        DialogMaker.showProgressDialog(this)
        mViewModel!!.loadAuthInfo()
    }

    override fun initData() {
        if (needAuthHint) {
            // The hint replaces the progress dialog and is delayed by 100 ms. Loading still starts
            // right away below.
            tv_real_people.postDelayed({ showAuthHint() }, 100)
        } else {
            DialogMaker.showProgressDialog(this)
        }
        mViewModel!!.loadAuthInfo()
    }

    private fun showAuthHint() {
        ToastUtils.F("请先认证哦~")
    }

    override fun initObserver() {
        // A fresh LiveData replaces the view model's field here. Every value published into it
        // afterwards reaches handleAuthResult.
        mViewModel!!.authBeanData = MutableLiveData()
        mViewModel!!.authBeanData!!.observe(this, Observer { bean ->
            handleAuthResult(bean)
        })
    }

    // A null bean sets both states to null, writes nulls into the cached user and shows both
    // labels as unverified.
    private fun handleAuthResult(bean: AuthBean?) {
        realPersonState = bean?.realperson_auth_state
        idCardState = bean?.idcard_auth_state
        val user = UserManager.getUser()
        user?.realperson_auth_state = bean?.realperson_auth_state
        user?.idcard_auth_state = bean?.idcard_auth_state
        UserManager.cacheUserInfo(user)
        refreshAuthViews()
    }

    private fun onRealPeopleClicked(view: View) {
        // State "1" only shows the under-review toast and "2" shows the verified toast. Anything
        // else, including null, opens the first real-person step.
        when (realPersonState) {
            "1" -> Commom.toast("审核中")
            "2" -> Commom.toast("已认证")
            else -> ActivityUtils.startActivityForResult(this, PerAuthenticatePeople1Activity::class.java, 1)
        }
    }

    // States "1", "2" and "4" stop here with a toast. For example, idCardState "3" with
    // realPersonState null falls through and ends in the complete-real-person-first toast.
    private fun onRealNameClicked(view: View) {
        when (idCardState) {
            "1" -> { Commom.toast("审核中"); return }
            "2" -> { Commom.toast("已认证"); return }
            "4" -> { Commom.toast("请先完成真人认证"); return }
        }

        // Real-name verification is only reachable once the real-person check is pending or passed
        if (realPersonState == "1" || realPersonState == "2") {
            ActivityUtils.startActivityForResult(this, PerAuthenticateName1Activity::class.java, 1)
        } else {
            Commom.toast("请先完成真人认证")
        }
    }

    // Both labels use the same mapping: "1" and "2" show grey status text, and every other value,
    // including "4" and null, shows unverified in the main colour.
    fun refreshAuthViews() {
        when (realPersonState) {
            "1" -> {
                tv_real_people.text = "审核中"
                tv_real_people.setTextColor(Color.parseColor("#999999"))
            }
            "2" -> {
                tv_real_people.text = "已认证"
                tv_real_people.setTextColor(Color.parseColor("#999999"))
            }
            else -> {
                tv_real_people.text = "未认证"
                tv_real_people.setTextColor(ContextCompat.getColor(this, com.evtevex.utils.R.color.btn_color_main_selector_2))
            }
        }

        when (idCardState) {
            "1" -> {
                tv_real_name.text = "审核中"
                tv_real_name.setTextColor(Color.parseColor("#999999"))
            }
            "2" -> {
                tv_real_name.text = "已认证"
                tv_real_name.setTextColor(Color.parseColor("#999999"))
            }
            else -> {
                tv_real_name.text = "未认证"
                tv_real_name.setTextColor(ContextCompat.getColor(this, com.evtevex.utils.R.color.btn_color_main_selector_2))
            }
        }
    }
}
