package com.evtevex.utils.exception

/**
 * 应用内部的可忽略异常：请求监听不回调，主线程抛出时由 CrashCustom 拦截而不崩溃
 */
open class MeetException(message: String? = null) : RuntimeException(message)
