package com.evtevex.utils.net.rx

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * 持有接口对象并管理请求：request() 登记请求，clearRequest() 取消所有未完成的请求。
 *
 * @param T 接口类型
 */
abstract class RxDisposable<T> {

    private val disposables = CompositeDisposable()

    /** 接口对象，由子类创建 */
    abstract var api: T

    /**
     * 子类里以 getApi() 取接口对象（与 api 相同）。JVM 名另取，避免与 api 的 getter 冲突。
     */
    @JvmName("apiInstance")
    fun getApi(): T = api

    fun request(disposable: Disposable?) {
        if (disposable != null) {
            disposables.add(disposable)
        }
    }

    fun clearRequest() {
        disposables.clear()
    }
}
