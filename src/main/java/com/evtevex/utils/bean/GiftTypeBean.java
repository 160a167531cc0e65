/*
 * Gift category tabs, read back from JSON cached in preferences; getGiftTypeBean parses the cache
 * on each call.
 */
package com.evtevex.utils.bean;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.evtevex.utils.constant.SpKeyConfig;
import com.google.gson.Gson;

import java.util.List;

/**
 * 礼物分类的 tab：types1 普通礼物，types2 会员礼物。缓存在 SpKeyConfig.SP_KEY_COMMON_GIFT_TYPE。
 */
public class GiftTypeBean {

    public List<Data> types1;
    public List<Data> types2;

    public static class Data {
        public String id;
        public String name;
    }

    /**
     * 缓存的礼物分类，没有缓存时为 null
     */
    public static GiftTypeBean getGiftTypeBean() {
        String json = SPUtils.getInstance().getString(SpKeyConfig.SP_KEY_COMMON_GIFT_TYPE);
        // No cache gives null, so callers must check before use.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Gson's own result may be null as well.
            return new Gson().fromJson(json, GiftTypeBean.class);
        } catch (Exception e) {
            // Malformed JSON also gives null instead of throwing.
            return null;
        }
    }
}
