/*
 * Reports user activity to the server with two values taken from the application instance.
 */
package com.galrilix.meet.mvvm.view.main

import com.galrilix.meet.application.MeetApplication
import com.evtevex.utils.net.NetCommon

/**
 * 用户活跃
 */
fun MainActivity.jobUserActive1() {
    val currentTimeMillis = System.currentTimeMillis()
    // The first argument is true when fewer than 300000 ms (five minutes) have passed since
    // userActiveTime.
    NetCommon.userActive(
        currentTimeMillis - MeetApplication.getInstance().userActiveTime < 300000L,
        MeetApplication.getInstance().userActiveBack
    )
}
