package com.evtevex.utils.bean

import com.blankj.utilcode.util.ThreadUtils
import com.evtevex.utils.common.ExitLogin
import com.evtevex.utils.net.ApiException

/**
 * 检查后台返回的数据，登录失效时退出登录并抛出异常
 */
fun <T> BaseEntity<T>.respConvert(): BaseEntity<T> {
    when (this.code) {
        "-2" -> {
            ThreadUtils.runOnUiThread { ExitLogin.exitLogin() }
            throw ApiException(code, msg)
        }
    }
    return this
}
