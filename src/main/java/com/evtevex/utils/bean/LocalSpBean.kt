/*
 * Keeps IM extras in preferences: the greeting template as JSON, and a group id and name. Null
 * inputs are written as empty strings. clear blanks all three keys instead of removing them.
 */
package com.evtevex.utils.bean

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.SPUtils

/**
 * 本地保存的 IM 相关数据：当前使用的打招呼模板、最近创建/编辑的家族。退出登录时清空。
 */
object LocalSpBean {

    private const val SP_KEY_IM_TEMPLATE = "sp_key_local_im_template"
    private const val SP_KEY_GROUP_ID = "sp_key_local_group_id"
    private const val SP_KEY_GROUP_NAME = "sp_key_local_group_name"

    /** 保存打招呼模板，null 时清除 */
    @JvmStatic
    fun saveImTemplate(template: TemplateBean?) {
        // An empty string stands for no template, the same value that clear writes.
        SPUtils.getInstance().put(SP_KEY_IM_TEMPLATE, if (template == null) "" else JSON.toJSONString(template))
    }

    @JvmStatic
    fun saveGroupInfo(gid: String?, name: String?) {
        SPUtils.getInstance().put(SP_KEY_GROUP_ID, gid ?: "")
        SPUtils.getInstance().put(SP_KEY_GROUP_NAME, name ?: "")
    }

    @JvmStatic
    fun clear() {
        SPUtils.getInstance().put(SP_KEY_IM_TEMPLATE, "")
        SPUtils.getInstance().put(SP_KEY_GROUP_ID, "")
        SPUtils.getInstance().put(SP_KEY_GROUP_NAME, "")
    }
}
