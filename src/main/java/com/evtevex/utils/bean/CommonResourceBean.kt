/*
 * Answers switches and pick lists from the server's resource table, cached as JSON behind
 * SpKeyConfig.commonResource(). getCommonResource parses that cache afresh on every call, so each
 * helper sees the latest saved JSON, and a missing or unreadable cache yields an empty table. Job,
 * salary and interest lists come from the table and fall back to fixed local lists; the other pick
 * lists are always local, numbered from "1" in order.
 */
package com.evtevex.utils.bean

import com.evtevex.utils.constant.SpKeyConfig
import com.google.gson.Gson

/**
 * 动态资源表（COMMON_RESOURCE api/Common/getResource，缓存在 SpKeyConfig.commonResource()），
 * 以及资料编辑用的字典：名字带 Local 的是本地字典，职业、薪资、兴趣优先取资源表，资源表没有时用本地字典。
 */
class CommonResourceBean {

    /** 邀请码说明 */
    @JvmField
    var invitecon: String? = null

    /** 邀请海报图片地址 */
    @JvmField
    var invitation_poster_url_list: List<String>? = null

    /** 亲密度说明 */
    @JvmField
    var intimacy_explain: String? = null

    /** 关于我们的版权信息 */
    @JvmField
    var copyright: String? = null

    /** 速配开关："0" 关闭，其它（含未下发）开启 */
    @JvmField
    var open_audio_speed: String? = null

    /**
     * Same rule as the audio switch: only "0" turns it off.
     */
    @JvmField
    var open_video_speed: String? = null

    @JvmField
    var open_10_second_speed: String? = null

    /** 卡片首页开关："1" 开启，其它（含未下发）关闭 */
    @JvmField
    var open_card_home: String? = null

    /** 职业 */
    @JvmField
    var occupation_list: ArrayList<IDNameBean>? = null

    /** 年收入 */
    @JvmField
    var annual_income_list: ArrayList<IDNameBean>? = null

    /** 兴趣爱好 */
    @JvmField
    var interest_list: ArrayList<IDNameBean>? = null

    /** 语音签名的背景和音乐 */
    @JvmField
    var voice_sign_bg: List<VoiceSignBgEntitys>? = null

    /** 语音签名的文字稿 */
    @JvmField
    var voice_sign_script: List<VoiceSignSciptEntitys>? = null

    /** 美颜资源包的下载地址（下载后记在 SpKeyConfig.SP_KEY_COMMON_MEIYAN_URL / SP_KEY_COMMON_MEIYAN_LOCAL_FILE） */
    @JvmField
    var meiyan_url: String? = null

    companion object {

        /**
         * 缓存的资源表；没有缓存或解析失败时是空表
         */
        @JvmStatic
        fun getCommonResource(): CommonResourceBean {
            val json = SpKeyConfig.commonResource()
            // An empty table leaves every switch field null: the speed switches then read as on
            // and the card home switch as off.
            if (json.isNullOrBlank()) return CommonResourceBean()
            return try {
                // Gson can return null here (for the JSON text null), which also falls back to an
                // empty table.
                Gson().fromJson(json, CommonResourceBean::class.java) ?: CommonResourceBean()
            } catch (e: Exception) {
                // A parse error gives an empty table instead of an exception.
                CommonResourceBean()
            }
        }

        /**
         * A field the table lacks is null, and null != "0", so the switch counts as on.
         */
        @JvmStatic
        fun isOpenAudioSpeed(): Boolean = getCommonResource().open_audio_speed != "0"

        @JvmStatic
        fun isOpenVideoSpeed(): Boolean = getCommonResource().open_video_speed != "0"

        @JvmStatic
        fun isOpen10Speed(): Boolean = getCommonResource().open_10_second_speed != "0"

        /**
         * Unlike the speed switches, only the exact string "1" turns this on.
         */
        @JvmStatic
        fun isOpenCardHome(): Boolean = getCommonResource().open_card_home == "1"

        val isOpenAudioSpeed: Boolean
            @JvmName("openAudioSpeed") get() = isOpenAudioSpeed()

        val isOpenVideoSpeed: Boolean
            @JvmName("openVideoSpeed") get() = isOpenVideoSpeed()

        val isOpen10Speed: Boolean
            @JvmName("open10Speed") get() = isOpen10Speed()

        /**
         * A missing list becomes an empty one, never null.
         */
        @JvmStatic
        fun getVoiceSignMusicAndBg(): List<VoiceSignBgEntitys> = getCommonResource().voice_sign_bg ?: emptyList()

        @JvmStatic
        fun getVoiceSignScript(): List<VoiceSignSciptEntitys> = getCommonResource().voice_sign_script ?: emptyList()

        /** 身高，如 "170cm" */
        @JvmStatic
        fun getHeightsLocal(): ArrayList<String> = (140..210).mapTo(ArrayList()) { "${it}cm" }

        /** 体重，如 "60kg" */
        @JvmStatic
        fun getWeightsLocal(): ArrayList<String> = (35..120).mapTo(ArrayList()) { "${it}kg" }

        /**
         * Ids run "1" to "4" in the order shown.
         */
        @JvmStatic
        fun getEmotionStatusLocals(): ArrayList<IDNameBean> = list("单身", "恋爱中", "已婚", "离异")

        @JvmStatic
        fun getEmotionStatusLocal(id: String?): IDNameBean? = find(getEmotionStatusLocals(), id)

        /**
         * The table's list is used whenever it is not null, even if empty; only a missing list
         * falls back to the local names.
         */
        @JvmStatic
        fun getJobs(): ArrayList<IDNameBean> = getCommonResource().occupation_list
            ?: list("学生", "IT/互联网", "教师", "医生", "公务员", "金融", "销售", "自由职业", "其他")

        @JvmStatic
        fun getJob(id: String?): IDNameBean? = find(getJobs(), id)

        @JvmStatic
        fun getSalary(): ArrayList<IDNameBean> = getCommonResource().annual_income_list
            ?: list("5万以下", "5-10万", "10-20万", "20-50万", "50万以上")

        /**
         * Searches the same list the no-argument getSalary returns, so ids follow the table when
         * it has one.
         */
        @JvmStatic
        fun getSalary(id: String?): IDNameBean? = find(getSalary(), id)

        /** 是否接受婚前同居 */
        @JvmStatic
        fun getCohabitationInfoLocals(): ArrayList<IDNameBean> = list("接受", "不接受", "看情况")

        @JvmStatic
        fun getCohabitationInfoLocal(id: String?): IDNameBean? = find(getCohabitationInfoLocals(), id)

        /** 是否接受约会，与同居选项共用 id */
        @JvmStatic
        fun getAppointmentInfoLocal(id: String?): IDNameBean? = find(list("接受", "不接受", "看情况"), id)

        /** 个人风格，男女各一套 */
        @JvmStatic
        fun getPersonalStyleLocals(isMale: Boolean): ArrayList<IDNameBean> =
            if (isMale) list("阳光开朗", "成熟稳重", "幽默风趣", "斯文儒雅", "运动达人")
            else list("温柔体贴", "活泼可爱", "知性优雅", "独立干练", "文艺清新")

        @JvmStatic
        fun getPersonalStyleLocal(isMale: Boolean, id: String?): IDNameBean? = find(getPersonalStyleLocals(isMale), id)

        /** 个人标签，男女各一套 */
        @JvmStatic
        fun getTagLocals(isMale: Boolean): ArrayList<IDNameBean> =
            if (isMale) list("有房", "有车", "健身", "顾家", "上进", "靠谱", "大叔", "暖男")
            else list("爱笑", "吃货", "文艺", "旅行", "宅", "萌妹", "御姐", "温柔")

        @JvmStatic
        fun getInterests(): ArrayList<IDNameBean> = getCommonResource().interest_list
            ?: list("旅行", "电影", "音乐", "美食", "运动", "游戏", "阅读", "摄影")

        /** 名称依次编号，id 从 "1" 开始 */
        private fun list(vararg names: String): ArrayList<IDNameBean> =
            names.mapIndexedTo(ArrayList()) { i, name -> IDNameBean((i + 1).toString(), name) }

        /**
         * Returns the first entry whose id matches; a null or empty id, or one not in the list,
         * gives null.
         */
        private fun find(list: List<IDNameBean>, id: String?): IDNameBean? =
            if (id.isNullOrEmpty()) null else list.firstOrNull { it.id == id }
    }
}
