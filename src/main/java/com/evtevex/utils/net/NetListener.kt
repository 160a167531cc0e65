package com.evtevex.utils.net

import com.evtevex.utils.listener.ModelListener

/**
 * NetCommon 的请求回调：只需实现 onSuccess，其余回调为空实现。
 */
abstract class NetListener<T> : ModelListener<T>()
