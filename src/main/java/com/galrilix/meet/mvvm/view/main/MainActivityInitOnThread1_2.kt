/*
 * Enables event tracking five seconds later, posted on the activity's decor view.
 */
package com.galrilix.meet.mvvm.view.main

import com.evtevex.utils.manager.BuryingPointManager

/**
 * 开启打点
 */
fun MainActivity.initOnThread1_2() {
    window?.decorView?.postDelayed({
        BuryingPointManager.buryingOpen()
    }, 5000)
}
