/*
 * Routed activity for a user's profile. It receives a user bean or a user id as route extras,
 * makes sure a UserInfoBean exists, and picks one of two detail fragments depending on
 * AppConstants.pName(). That fragment replaces the contents of fl_container. Activity results are
 * passed on to it, and gifts are cached again on every resume.
 */
package com.galrilix.meet.mvvm.view.main.user_detail

import android.content.Intent
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.g0_2
import com.gyf.immersionbar.ImmersionBar
import com.galrilix.meet.mvvm.view.main.user_detail.aishang.UserDetailFragment
import com.galrilix.meet.mvvm.vm.CommonViewModel
import com.garsaren.citymet.R
import com.evtevex.utils.base.BaseVmActivity
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.constant.AppConstants
import com.evtevex.utils.gift.GiftManager
import com.evtevex.utils.manager.UserManager

/**
 * 用户资料明细
 */
@Route(path = "/YFFS/PersonalActivity2")
class UserInfoDetailActivity :
    BaseVmActivity<CommonViewModel>(R.layout.activity_userinfo_detail_container) {

    /**
     * The extra key is "userInfoBean"; userId below uses its own field name as its key.
     */
    @Autowired(name = "userInfoBean")
    @JvmField
    var userInfo: UserInfoBean? = null

    @Autowired
    @JvmField
    var userId : String? = null

    private var currentFragment : Fragment?= null

    override fun initView() {
        ImmersionBar.with(this)
            .i(false)
            .M(true)
            .K(R.color.white)
            .c0(R.color.transparent)
            .e0(true)
            .C()
        if(userInfo == null){
            // With no bean, one is built from userId, or from the logged-in user's id when
            // g0_2.e(userId) is true.
            if(!g0_2.e(userId)) userInfo = UserInfoBean().also { it.uid = userId } else userInfo = UserInfoBean().also { it.uid = UserManager.getUserId() }
        }
        // userInfo is non-null by this point, so the ASJY branch always yields a fragment.
        currentFragment = if(AppConstants.pName() == AppConstants.MAJIA.ASJY) userInfo?.let { UserDetailFragment.newInstance(it) } else UserInfoDetailFragment2.newInstance(userInfo)
        // replace leaves only this fragment in the container; currentFragment is kept so that
        // results can be forwarded to it.
        supportFragmentManager.beginTransaction().replace(R.id.fl_container,currentFragment!!).commit()
    }

    override fun initData() {
    }

    override fun initObserver() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs after the base handling, so the hosted fragment sees every result this activity
        // receives.
        currentFragment?.onActivityResult(requestCode,resultCode,data)
    }

    override fun onResume() {
        super.onResume()
        GiftManager.cacheGift(this)
    }
}
