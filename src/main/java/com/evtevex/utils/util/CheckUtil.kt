/*
 * Guards run before an action. checkFastClick throws MFastClickException when
 * ClickUtil.isTooFastClick() is true. The other two return true to mean the caller should stop,
 * and may show a toast first.
 */
package com.evtevex.utils.util

import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.StringUtils
import com.evtevex.utils.exception.MFastClickException
import com.evtevex.utils.util.Commom.toast

object CheckUtil {

    fun checkFastClick() {
        if (ClickUtil.isTooFastClick())
            throw MFastClickException()
    }

    fun checkClickNotNetwork(showToast: Boolean = true): Boolean {
        if (!NetworkUtils.l()) {
            // 无网络
            if (showToast) {
                "请检查网络".toast()
            }
            return true
        }
        return false
    }

    /**
     * Returns true when StringUtils.g(str) holds. des is shown as a toast only when
     * StringUtils.e(des) is false.
     */
    fun checkEmpty(str: String?, des: String): Boolean {
        if (StringUtils.g(str)) {
            if (!StringUtils.e(des)) {
                des.toast()
            }
            return true
        }
        return false
    }
}
