package com.evtevex.utils.util

import org.json.JSONArray
import org.json.JSONObject

/**
 * JSON text helpers for logging.
 */
object JsonUtil {
    /** [json] indented by four spaces; text that is not a JSON object or array comes back as is. */
    @JvmStatic
    fun formatJson(json: String?): String {
        if (json == null) return ""
        val s = json.trim()
        return try {
            when {
                s.startsWith("{") -> JSONObject(s).toString(4)
                s.startsWith("[") -> JSONArray(s).toString(4)
                else -> json
            }
        } catch (e: Exception) {
            json
        }
    }
}
