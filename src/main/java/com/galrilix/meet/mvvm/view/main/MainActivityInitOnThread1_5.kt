/*
 * Fetches the payment status five seconds after this call, via the decor view.
 */
package com.galrilix.meet.mvvm.view.main

import com.evtevex.utils.model.CommonUtils

/**
 *  支付状态
 */
fun MainActivity.initOnThread1_5() {
    window?.decorView?.postDelayed({
        CommonUtils.getPayStatus()
    }, 5000)
}
