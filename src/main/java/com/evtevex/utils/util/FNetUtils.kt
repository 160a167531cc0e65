/*
 * Looks up the device's public IP address over HTTP and caches it in shared mutable fields.
 * refreshCurIp runs requestIp1 on a GlobalScope coroutine, which blocks on the connection, reads
 * the whole body, cuts out the first brace-delimited span and parses it as JSON. A non-empty cip
 * value is stored in currentIp and sets ipIsInitializer. requestIp2 reads a gb2312 body and
 * returns the text between the first square brackets without parsing.
 */
package com.evtevex.utils.util

import com.evtevex.utils.inter.AnyListener2
import com.evtevex.utils.inter.StrListener

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONObject

object FNetUtils {

    /**
     * Stays empty until a refresh succeeds; a failed refresh keeps the last stored value.
     */
    var currentIp = ""
    var ipIsInitializer = false

    fun refreshCurIp(listener: AnyListener2<Boolean>? = null) {
        GlobalScope.launch {
            requestIp1(object : StrListener {
                override fun result(str: String?) {
                    if (!str.isNullOrEmpty()) {
                        currentIp = str
                        ipIsInitializer = true
                    }
                    // The listener gets true only when a non-empty address was stored, and it runs
                    // on the coroutine's thread rather than the caller's.
                    listener?.result(!str.isNullOrEmpty())
                }
            })
        }
    }

    fun requestIp1(listener: StrListener?) {
        var uc: HttpURLConnection? = null
        try {
            val url = URL("http://pv.sohu.com/cityjson?ie=utf-8")
            uc = url.openConnection() as HttpURLConnection
            if (uc.responseCode != 200) {
                listener?.result(null)
                return
            }
            val stream = uc.inputStream
            val reader = BufferedReader(InputStreamReader(stream, "utf-8"))
            val builder = StringBuilder()
            var line: String? = null
            while (reader.readLine().also { line = it } != null) {
                builder.append(line)
                builder.append("\n")
            }
            stream.close()
            // If either brace is missing, indexOf gives -1 and substring or JSONObject throws,
            // which the catch turns into a null result.
            val start = builder.indexOf("{")
            val end = builder.indexOf("}")
            val json = JSONObject(builder.substring(start, end + 1))
            listener?.result(json.optString("cip", ""))
        } catch (e: Throwable) {
            listener?.result(null)
        } finally {
            uc?.disconnect()
        }
    }

    fun requestIp2(listener: StrListener?) {
        var uc: HttpURLConnection? = null
        try {
            val url = URL("http://1212.ip138.com/ic.asp")
            uc = url.openConnection() as HttpURLConnection
            if (uc.responseCode != 200) {
                // Failures in this method report an empty string rather than null.
                listener?.result("")
                return
            }
            val stream = uc.inputStream
            val reader = BufferedReader(InputStreamReader(stream, "gb2312"))
            val builder = StringBuilder()
            var line: String? = null
            while (reader.readLine().also { line = it } != null) {
                builder.append(line)
                builder.append("\n")
            }
            stream.close()
            val start = builder.indexOf("[")
            val end = builder.indexOf("]")
            listener?.result(builder.substring(start, end + 1))
        } catch (e: Throwable) {
            listener?.result("")
        } finally {
            uc?.disconnect()
        }
    }
}
