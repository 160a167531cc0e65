/*
 * Builds one process-wide Retrofit on a shared OkHttp client and hands out interface proxies for
 * it. getInstance creates the singleton lazily, and create caches one proxy per interface class;
 * NetCommon and JWebSocketHelper both call it. A private factory registered ahead of RxJava2's
 * handles return types whose raw type is e_2.
 */
package com.evtevex.utils.net

import com.evtevex.utils.net.config.NetConfig
import com.evtevex.utils.net.interceptor.BaseUrlInterceptor
import com.evtevex.utils.net.interceptor.BodyParamsInterceptor
import com.evtevex.utils.net.interceptor.EncryptInterceptor
import com.google.gson.reflect.TypeToken
import io.reactivex.Flowable
import io.reactivex.e_2
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit + OkHttp。
 *
 * 拦截器顺序：BaseUrlInterceptor（改写服务器地址、加公共请求头）→ BodyParamsInterceptor（POST 表单追加
 * uid）→ EncryptInterceptor（最后执行，对最终的参数加签加密并校验响应）。
 * 接口方法可返回 e_2（见 E2CallAdapterFactory）、Observable / Flowable（RxJava2），或为 suspend 函数。
 */
class NetHelper private constructor() {

    private val retrofit: Retrofit
    /**
     * Kotlin's getOrPut on a ConcurrentMap uses putIfAbsent. Two threads racing on a new class may
     * each build a proxy, but both get back the one that was stored.
     */
    private val services = ConcurrentHashMap<Class<*>, Any>()

    init {
        // Each 15-second timeout applies separately to connect, read and write.
        val client = OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .addInterceptor(BaseUrlInterceptor())
            .addInterceptor(BodyParamsInterceptor())
            .addInterceptor(EncryptInterceptor())
            .build()
        // Retrofit consults call-adapter factories in registration order, so E2CallAdapterFactory
        // sees each return type first.
        retrofit = Retrofit.Builder()
            .baseUrl(NetConfig.baseUrl())
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(E2CallAdapterFactory())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    /** 接口对象按类型缓存，同一接口只创建一次 */
    @Suppress("UNCHECKED_CAST")
    fun <T> create(service: Class<T>): T =
        services.getOrPut(service) { retrofit.create(service) as Any } as T

    companion object {
        private const val TIMEOUT_SECONDS = 15L

        /**
         * The volatile field plus the second null check inside synchronized ensure that only one
         * fully built instance is published.
         */
        @Volatile
        private var instance: NetHelper? = null

        @JvmStatic
        fun getInstance(): NetHelper =
            instance ?: synchronized(this) { instance ?: NetHelper().also { instance = it } }
    }

    /**
     * 让接口方法返回 e_2<T>：请求交给 RxJava2CallAdapterFactory 生成 Flowable<T>，再包成 e_2，
     * 调用方即可在结果上链式调用 p / c / D。
     */
    private class E2CallAdapterFactory : CallAdapter.Factory() {
        override fun get(
            returnType: Type,
            annotations: Array<out Annotation>,
            retrofit: Retrofit
        ): CallAdapter<*, *>? {
            // Returning null lets Retrofit try the next factory.
            if (getRawType(returnType) != e_2::class.java) return null
            if (returnType !is ParameterizedType) {
                throw IllegalStateException("e_2 return type must be parameterized as e_2<Foo>")
            }
            // For e_2<Foo> this yields Foo, which becomes Flowable<Foo>.
            val itemType = getParameterUpperBound(0, returnType)
            val flowableType = TypeToken.getParameterized(Flowable::class.java, itemType).type
            // nextCallAdapter skips this factory and finds the RxJava2 adapter for Flowable<Foo>.
            @Suppress("UNCHECKED_CAST")
            val delegate = retrofit.nextCallAdapter(this, flowableType, annotations)
                    as CallAdapter<Any, Flowable<Any>>
            return object : CallAdapter<Any, e_2<Any>> {
                // Delegating keeps the Gson converter parsing the body as Foo.
                override fun responseType(): Type = delegate.responseType()
                override fun adapt(call: Call<Any>): e_2<Any> = e_2.wrap(delegate.adapt(call))
            }
        }
    }
}
