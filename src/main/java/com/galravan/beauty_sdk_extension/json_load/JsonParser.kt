/*
 * Builds the beauty panel's three tabs from the fixed id and name tables in the companion object.
 * Each item is seeded with the value saved under KEY in SPUtils, or 0 when no value is saved. init
 * stores a context, but parsing reads only SPUtils.
 */
package com.galravan.beauty_sdk_extension.json_load

import android.content.Context
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.SPUtils
import com.galravan.beauty_sdk_extension.beauty.autoBeautyTypes
import com.galravan.beauty_sdk_extension.beauty.enumBeautyTypes
import com.galravan.config_type.BeautyData
import com.galravan.config_type.OneKeyBeautyType
import com.galravan.config_type.RenderType
import com.galravan.config_type.TabData

/**
 * The beauty panel's tabs: one-key styles, basic beauty and face shaping, each item with the
 * value the user left it at last time (saved by BeautyLoader.persistRenderValues as id -> value).
 */
class JsonParser {
    private lateinit var context: Context

    fun init(context: Context) {
        this.context = context
    }

    /** Whether values from an earlier visit are saved. */
    fun hasLastCache(): Boolean = SPUtils.getInstance().getString(KEY).isNotEmpty()

    fun parseTabDataList(): List<TabData> {
        val saved = HashMap<Int, Float>()
        try {
            // The saved JSON maps id strings to numbers. A bad entry ends the loop through the
            // empty catch, so entries read before it still count and the rest fall back to 0.
            JSON.parseObject(SPUtils.getInstance().getString(KEY))?.forEach { (k, v) ->
                saved[k.toInt()] = (v as Number).toFloat()
            }
        } catch (e: Exception) {
        }
        fun item(id: Int, name: String): BeautyData {
            // whitening and ruddy have a style, which their inner type names
            val innerType = enumBeautyTypes.keys.firstOrNull { it / 100 == id } ?: id
            return BeautyData(name, innerType, RenderType(id, floatArrayOf(saved[id] ?: 0f)))
        }
        val oneKey = ONE_KEY.map { (id, name) ->
            BeautyData(name, id, RenderType(id, floatArrayOf(saved[id] ?: 0f)), OneKeyBeautyType(id, name))
        }.filter { autoBeautyTypes.containsKey(it.renderType.id) }
        return listOf(
            TabData("一键美颜", oneKey),
            TabData("美颜", BASIC.map { (id, name) -> item(id, name) }),
            TabData("微整形", MICRO.map { (id, name) -> item(id, name) })
        )
    }

    companion object {
        /**
         * Preference key that holds the saved JSON object of id to value.
         */
        private const val KEY = "momo_meiyan_sp_key_momo"
        private val ONE_KEY = listOf(2001 to "自然", 2002 to "可爱", 2003 to "女神", 2004 to "白皙")
        private val BASIC = listOf(1001 to "磨皮", 1002 to "美白", 1003 to "红润", 1004 to "大眼", 1005 to "瘦脸", 1006 to "锐化")
        private val MICRO = listOf(
            3001 to "脸宽", 3002 to "下颌", 3003 to "短脸", 3004 to "额头", 3005 to "下巴", 3006 to "颧骨",
            3007 to "下颌骨", 3008 to "鼻宽", 3009 to "鼻梁", 3010 to "鼻子", 3011 to "山根", 3012 to "鼻头",
            3013 to "眼角", 3014 to "眼距", 3015 to "眼高", 3016 to "唇厚", 3017 to "嘴型", 3018 to "法令纹",
            3019 to "眼袋", 3020 to "亮眼", 3021 to "美牙"
        )
    }
}
