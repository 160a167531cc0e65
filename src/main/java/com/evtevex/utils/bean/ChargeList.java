/*
 * Price tiers for messages, voice and video, grouped per type. It is Parcelable through
 * BeanParcels, which writes the whole bean as one JSON string, so the nested Toll and Data lists
 * come back after a round trip.
 */
package com.evtevex.utils.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * 私信/语音/视频收费档位
 */
public class ChargeList implements Parcelable {

    public List<Toll> toll;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        BeanParcels.write(dest, this);
    }

    public static final Creator<ChargeList> CREATOR = BeanParcels.creator(ChargeList.class);

    /**
     * type：1 私信，2 语音，3 视频
     */
    public static class Toll {

        public int type;
        public List<Data> cont;
    }

    public static class Data {

        public int gold_coin;
        public String gold_coin_jifen; // 展示的价格文字
        public String grades; // 所需等级
        public int is_kai; // 1 可设置，2 未开放
    }
}
