/*
 * Records the current user id as having opened the app, 5.5 seconds after this call.
 */
package com.galrilix.meet.mvvm.view.main

import com.evtevex.utils.bean.SpCupidBean
import com.evtevex.utils.manager.UserManager

/**
 * 保存打开了app的用户id
 */
fun MainActivity.initOnThread1_3() {
    window?.decorView?.postDelayed({
        SpCupidBean.saveOpenApp(UserManager.getUserId())
    }, 5500)
}
