/*
 * Request parameters are encrypted into headers, and an encrypted JSON response body is decrypted.
 * intercept merges the query parameters and a fresh timestamp into a sorted map and appends the
 * decoded body text. It AES-encrypts that string with a new 128-bit key, sends the ciphertext as
 * p1 and the RSA-encrypted hex key as p2, and rebuilds the URL with the sorted query. For a
 * JSON-object response carrying p1, p2 yields the AES key and p1 the content. The content replaces
 * the body only when its extData timestamp matches the one sent.
 */
package com.evtevex.utils.net.interceptor

import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.evtevex.utils.util.encrypt.AesEncryptionHandler
import com.evtevex.utils.util.encrypt.SignatureUtil
import java.io.EOFException
import java.io.IOException
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.TreeMap
import javax.crypto.KeyGenerator
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer

/**
 * 加密拦截器
 **/
class EncryptInterceptor : Interceptor {

    /**
     * 获取请求Parameters
     */
    private fun getParam(requestBody: RequestBody): String {
        val buffer = Buffer()
        try {
            requestBody.writeTo(buffer)
            // The whole body is read as UTF-8 and then URL-decoded, so a form body becomes text
            // such as a=1&b=2. If writing fails, the empty string is returned.
            return URLDecoder.decode(buffer.readUtf8(), "utf-8")
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return ""
    }

    /**
     * 获取响应返回的Body
     */
    private fun getResponseBody(responseBody: ResponseBody?): String? {
        if (responseBody == null) {
            return null
        }
        val source = responseBody.source()
        // Requesting Long.MAX_VALUE buffers the entire body without consuming it. Reading a clone
        // leaves the bytes in place for later readers of the response.
        source.request(Long.MAX_VALUE)
        val buffer = source.buffer
        val charset = Charsets.UTF_8
        if (!isPlaintext(buffer)) {
            return null
        }

        // A body of unknown length (-1) is still read. Only a declared length of zero gives null.
        return if (responseBody.contentLength() != 0L) {
            buffer.clone().readString(charset)
        } else null

    }

    /**
     * The buffer counts as text when up to 16 code points from its first 64 bytes contain no
     * control character other than whitespace. An EOFException while decoding counts as not
     * plaintext.
     */
    private fun isPlaintext(buffer: Buffer): Boolean {
        try {
            val prefix = Buffer()
            val byteCount = if (buffer.size < 64L) buffer.size else 64L
            buffer.copyTo(prefix, 0, byteCount)
            for (i in 0..15) {
                if (prefix.exhausted()) {
                    break
                }
                val codePoint = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            return true
        } catch (e: EOFException) {
            return false
        }

    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url
        val scheme = url.scheme
        val host = url.host
        val port = url.port
        val path = url.encodedPath

        val headers = request.headers

        val sb = StringBuffer()
        sb.append(scheme)
        sb.append("://")
        sb.append(host)
        sb.append(":")
        // The port is always written out, so the default HTTPS port appears as ":443".
        sb.append(port)
        sb.append(path)
        sb.append("?")
        val keys = url.queryParameterNames.toList()
        // The TreeMap keeps keys sorted, so the JSON and the rebuilt query come out in key order.
        // A repeated query name keeps only its first value.
        val paramMap = TreeMap<String, String>()
        for (key in keys) {
            val value = url.queryParameter(key)!!
            paramMap[key] = value
        }
        val timeStamp = System.currentTimeMillis().toString()
        paramMap["timestamp"] = timeStamp
        val requestBody = request.body
        val post = if (null != requestBody && requestBody.contentLength() != 0L) getParam(requestBody) else ""
        val gson = GsonBuilder().disableHtmlEscaping().create()
        val newParam = gson.toJson(paramMap) + post
        val keygen = KeyGenerator.getInstance("AES")
        keygen.init(128)
        val aesKey = keygen.generateKey()
        val rawBytes = aesKey.encoded
        // The hex text of the key is what gets RSA-encrypted, while the raw bytes drive the AES
        // encryption.
        val key = AesEncryptionHandler.parseByte2HexStr(rawBytes)
        val encrypted = AesEncryptionHandler.encryptStr(newParam, rawBytes)
        val enKey = SignatureUtil.rsaEncrypt(key)

        for ((key1, value) in paramMap) {
            sb.append(key1)
                    .append('=')
                    .append(URLEncoder.encode(value, "utf-8"))
                    .append('&')
        }

        // This removes the trailing '&'. The map always holds timestamp, so at least one pair
        // exists and the '?' survives.
        sb.deleteCharAt(sb.length - 1)
        val newUrl = sb.toString()
        // The original body is sent unchanged. Only the URL and the added p1 and p2 headers differ
        // from the incoming request.
        val builder = request.newBuilder().url(newUrl).headers(headers).method(request.method, requestBody)
        builder.addHeader("p1", encrypted)
        builder.addHeader("p2", enKey)
        var response = chain.proceed(builder.build())
        val body = response.body
        var responseContent = getResponseBody(body)
        val jsonElement = if (responseContent != null) {
            try {
                JsonParser().parse(responseContent)
            } catch (e: JsonParseException) {
                null
            }
        } else null
        val jsonObject = if (jsonElement != null && jsonElement.isJsonObject) jsonElement.asJsonObject else null
        // Bodies that are not JSON objects containing p1, including binary or empty bodies, are
        // returned exactly as received.
        if (jsonObject != null && jsonObject.has("p1")) {
            val p1 = jsonObject.get("p1").asString
            val p2 = jsonObject.get("p2").asString
            // The response's AES key comes from the server's p2, decrypted with the public key,
            // not from the key generated for the request.
            val aesKey1 = SignatureUtil.decryptByPublicKey(p2)
            val content = AesEncryptionHandler.decryptStr(p1, aesKey1)
            val extData = JsonParser().parse(content).asJsonObject["extData"].asJsonObject
            val timestamp_res = extData["timestamp"].asString
            // 响应中的时间戳与请求不一致时丢弃内容
            responseContent = if (timestamp_res == timeStamp) content else ""
            // The replacement body keeps the original content type. After a timestamp mismatch it
            // is empty.
            val responseBody = responseContent.toResponseBody(body?.contentType())
            response = response.newBuilder().body(responseBody).build()
        }
        return response
    }

}
