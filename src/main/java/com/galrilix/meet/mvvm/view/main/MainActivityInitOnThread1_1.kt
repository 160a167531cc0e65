/*
 * Schedules the home list load ten seconds after this call, only for users whose stored sex is
 * "1".
 */
package com.galrilix.meet.mvvm.view.main

import android.text.TextUtils
import com.evtevex.utils.manager.UserManager

/**
 * 性别为 "1" 的用户延迟加载首页列表
 */
fun MainActivity.initOnThread1_1() {
    if (!TextUtils.isEmpty(UserManager.getUserSex()) && "1" == UserManager.getUserSex()) {
        window?.decorView?.postDelayed({
            mModel?.loadHomeList()
        }, 10000)
    }

}
