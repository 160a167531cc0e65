/*
 * Defines five string constants, each equal to its own name, so a tag reads the same in code and
 * in the log output.
 */
package com.evtevex.utils.constant

/**
 * 日志模块标记（L.m 的第一个参数），用于按模块过滤日志
 */
object MC {
    const val M_ACTIVITY = "M_ACTIVITY"
    const val M_LOGIN = "M_LOGIN"
    const val M_IM = "M_IM"
    const val M_OAID = "M_OAID"
    const val M_ZZ = "M_ZZ"
}
