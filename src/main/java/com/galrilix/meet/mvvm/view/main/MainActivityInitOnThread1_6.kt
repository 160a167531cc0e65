/*
 * Four seconds after this call, queries the turntable state and shows or hides the turntable on
 * the first ImFragment found among the activity's fragments.
 */
package com.galrilix.meet.mvvm.view.main

import com.galrilix.meet.mvvm.view.main.fragment.ImFragment
import com.evtevex.utils.inter.AnyListener2
import com.evtevex.utils.net.NetCommon

/**
 * 活动数据
 */
fun MainActivity.initOnThread1_6() {
    window?.decorView?.postDelayed({
        NetCommon.turntableState(object : AnyListener2<Boolean?> {
            override fun result(aBoolean: Boolean?) {
                var imFragment: ImFragment? = null
                for (any in mFragments) {
                    if (any is ImFragment) {
                        imFragment = any
                        break
                    }
                }
                // A null result counts as false, and when no ImFragment is present nothing
                // happens.
                imFragment?.setTurntableVisible(aBoolean == true)
            }
        })
    }, 4000)
}
