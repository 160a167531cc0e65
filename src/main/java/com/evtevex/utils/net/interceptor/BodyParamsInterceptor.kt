/*
 * Adds a uid form field holding UserManager.getUserId() to each POST request and leaves every
 * other method untouched. Existing form fields are copied first, in their original order, and uid
 * is added last.
 */
package com.evtevex.utils.net.interceptor

import com.evtevex.utils.manager.UserManager
import java.io.IOException
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 拦截器：POST 请求的表单中追加 uid
 */
class BodyParamsInterceptor : Interceptor {
    private val METHOD_GET = "GET"
    private val METHOD_POST = "POST"

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        if (METHOD_GET != request.method) {
            if (METHOD_POST == request.method) {
                val body = request.body
                val formBuilder = FormBody.Builder()
                // Only a FormBody's fields are carried over. Any other POST body, such as JSON or
                // multipart, is replaced by a form that holds just uid.
                if (body is FormBody) {
                    for (i in 0 until body.size) {
                        // addEncoded copies the already-encoded names and values, so they are not
                        // encoded a second time.
                        formBuilder.addEncoded(body.encodedName(i), body.encodedValue(i))
                    }
                }
                // add() encodes the value. A uid already present in the form is not replaced, so
                // the form then carries two uid fields.
                formBuilder.add("uid", UserManager.getUserId())
                builder.method(request.method, formBuilder.build())
            }
        }
        return chain.proceed(builder.build())
    }
}
