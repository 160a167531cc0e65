package com.evtevex.utils.base

/**
 * The second base of the app's view-model fragments (pages inside a tab pager). It behaves as
 * [BaseVmFragment].
 */
abstract class BaseVmFragment2<T : BaseViewModel<*>> : BaseVmFragment<T>()
