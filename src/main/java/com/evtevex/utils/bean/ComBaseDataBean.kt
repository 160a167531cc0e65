/*
 * Checks a response entity and returns it unchanged unless its code is "-2".
 */
package com.evtevex.utils.bean

import com.blankj.utilcode.util.ThreadUtils
import com.evtevex.utils.common.ExitLogin
import com.evtevex.utils.net.ApiException

/**
 * 检查后台返回的数据，登录失效时退出登录并抛出异常
 */
fun <T> respConvert(entity: BaseEntity<T>): BaseEntity<T> {
    when (entity.code) {
        "-2" -> {
            ThreadUtils.runOnUiThread { ExitLogin.exitLogin() }
            // Logout is handed to the UI thread before the throw, so callers get an ApiException
            // instead of the entity.
            throw ApiException(entity.code, entity.msg)
        }
    }
    return entity
}
