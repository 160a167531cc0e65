/*
 * Hosts one UserMomentFragment for the user named by the routed extras and passes screen events on
 * to it. initView reads the @Autowired fields, binds the user to the fragment, and then places the
 * fragment in fl_container. Because the fragment is a lazy single instance, later activity results
 * reach the same object that is shown. Back presses go first to
 * FullScreenVideoHelper.dismissOverlay().
 */
package com.galrilix.meet.mvvm.view.main.user_detail

import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.g0_2
import com.gyf.immersionbar.ImmersionBar
import com.galrilix.meet.mvvm.vm.CommonViewModel
import com.galrilix.meet.utils.FullScreenVideoHelper
import com.garsaren.citymet.R
import com.evtevex.utils.base.BaseVmActivity
import com.evtevex.utils.bean.UserInfoBean

/**
 * 查看指定用户朋友圈内容页
 *
 */
@Route(path = "/YFFS/UserMomentActivity")
class UserMomentActivity : BaseVmActivity<CommonViewModel>(R.layout.activity_user_comment) {

    @JvmField
    @Autowired(name = "userInfoBean")
    var userInfo: UserInfoBean? = null

    @JvmField
    @Autowired
    var uid: String? = null

    @JvmField
    @Autowired
    var fromType: String? = null

    private val fragment: UserMomentFragment by lazy { UserMomentFragment() }
    
    override fun initView() {
        ImmersionBar.with(this)
            .i(false)
            .M(true)
            .K(R.color.white)
            .c0(R.color.transparent)
            .e0(true)
            .C()
        // A full userInfo bean takes precedence, then a bare uid wrapped in a new bean (uid "42"
        // gives a bean holding only uid "42"), then null, which bindUser turns into the logged-in
        // user. The second argument can be true only when fromType is "2".
        if (userInfo != null) {
            fragment.bindUser(userInfo, !g0_2.e(fromType) && fromType == "2")
        } else if (!g0_2.e(uid)) {
            val bean = UserInfoBean()
            bean.uid = uid
            fragment.bindUser(bean, !g0_2.e(fromType) && fromType == "2")
        } else {
            fragment.bindUser(null, !g0_2.e(fromType) && fromType == "2")
        }
        supportFragmentManager.beginTransaction().replace(R.id.fl_container, fragment)
            .commit()
    }

    override fun interceptBack(): Boolean {
        // Returns true only when dismissOverlay() returns true, so that call runs on every back
        // check.
        if (FullScreenVideoHelper.dismissOverlay()) {
            return true
        }
        return false
    }

    override fun finish() {
        super.finish()
    }

    override fun initObserver() {
    }

    override fun initData() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed on to the fragment, which acts on result codes 304, 305 and 311.
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // A back press not taken by the overlay calls finish() directly, not
        // super.onBackPressed().
        if (FullScreenVideoHelper.dismissOverlay()) {
            return
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun isRegisteRxbus(): Boolean {
        return true
    }

    companion object
}
