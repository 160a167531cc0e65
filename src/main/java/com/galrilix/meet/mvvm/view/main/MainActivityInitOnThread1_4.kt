/*
 * Requests banner data at once, passing no listener for the result.
 */
package com.galrilix.meet.mvvm.view.main

import com.evtevex.utils.net.NetCommon

/**
 * banner数据
 */
fun MainActivity.initOnThread1_4() {
    NetCommon.bannerNew(null)
}
