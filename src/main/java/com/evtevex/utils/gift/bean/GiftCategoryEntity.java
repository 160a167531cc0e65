/*
 * Models one gift tab and its gifts, and reads back the tab lists that GiftManagerImpl.start saves
 * to SP as JSON: getGiftListBean reads the normal list and getGiftListBeanVip the VIP list, both
 * through read. Gson fills the fields by their names, so each field name, including imageJsonUrl
 * and json_img, must match its JSON key.
 */
package com.evtevex.utils.gift.bean;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.evtevex.utils.constant.SpKeyConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 礼物分类（一个 tab）及其礼物。礼物列表缓存在 SpKeyConfig.SP_KEY_COMMON_GIFT_LIST（普通）
 * 和 SP_KEY_COMMON_GIFT_LIST_VIP（会员）中，值为分类列表的 JSON。
 */
public class GiftCategoryEntity {

    private List<GiftEntity> giftList;

    public List<GiftEntity> getGiftList() {
        return giftList;
    }

    public void setGiftList(List<GiftEntity> giftList) {
        this.giftList = giftList;
    }

    /**
     * 缓存的普通礼物列表，没有缓存时为 null
     */
    public static List<GiftCategoryEntity> getGiftListBean() {
        return read(SpKeyConfig.SP_KEY_COMMON_GIFT_LIST);
    }

    /**
     * 缓存的会员礼物列表，没有缓存时为 null
     */
    public static List<GiftCategoryEntity> getGiftListBeanVip() {
        return read(SpKeyConfig.SP_KEY_COMMON_GIFT_LIST_VIP);
    }

    /**
     * Returns null both when the key holds nothing and when the JSON fails to parse, so callers
     * can't tell an empty cache from a damaged one; the TypeToken subclass keeps the List element
     * type that Gson needs to build GiftCategoryEntity objects rather than maps.
     */
    private static List<GiftCategoryEntity> read(String key) {
        String json = SPUtils.getInstance().getString(key);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, new TypeToken<List<GiftCategoryEntity>>() {
            }.getType());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 一个礼物
     */
    public static class GiftEntity {

        /**
         * id is the value GiftManagerImpl passes to onStartSuperGiftListener when this gift's
         * animation starts.
         */
        private String id;
        private String title;
        private String icon;            // 礼物图标
        private String image;           // 动画资源（svga）地址
        /**
         * Price and count are kept as strings, so parse them before any arithmetic.
         */
        private String price;           // 单价（金币）
        private String num;             // 赠送数量
        private String updateTime;      // 资源更新时间，变化时重新下载动画
        public String imageJsonUrl;     // json 动画地址
        public String json_img;         // json 动画用到的图片
        public boolean select;          // 礼物面板中是否选中

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
