/*
 * Lets a new user pick a gender before completing the profile: a single toggle switches which of
 * two markers is shown, and Next opens the profile screen with that choice and closes this one.
 */
package com.galrilix.meet.mvvm.view.login

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.a
import com.galrilix.meet.mvvm.view.splash.SplashActivity
import com.garsaren.citymet.R
import com.evtevex.utils.base.BaseActivity
import com.evtevex.utils.manager.BuryingPointManager
import com.evtevex.utils.manager.RouterManager
import kotlinx.android.synthetic.main.activity_improve_personal_information_sex.*

@Route(path = "/YFFS/IMPROVE_PERSONAL_INFO_SEX_ACTIVITY")
class ImprovePersonalInformationSexActivity :
    BaseActivity(R.layout.activity_improve_personal_information_sex, false) {
    override fun initView() {
        BuryingPointManager.buryingRegister()

        a.b(SplashActivity::class.java)
        a.b(LoginActivity::class.java)
        m0.a.c().b()
        m0.a.c().g()

        tv_choice.isSelected = true
        tv_choice.setOnClickListener {
            // Each click flips both the tv_choice selection and which marker is visible, deciding
            // by whether rb_man is currently visible.
            if (rb_man.visibility == View.VISIBLE) {
                tv_choice.isSelected = false
                rb_man.visibility = View.GONE
                rb_woman.visibility = View.VISIBLE
            } else {
                tv_choice.isSelected = true
                rb_man.visibility = View.VISIBLE
                rb_woman.visibility = View.GONE
            }
        }
        tv_next.setOnClickListener {
            // Passes "1" when the male marker is visible and "2" otherwise; finishing afterwards
            // keeps Back from returning to this screen.
            RouterManager.openImprovePersonalInfoActivity(if (rb_man.visibility == View.VISIBLE) "1" else "2")
            finish()
        }
    }
}
