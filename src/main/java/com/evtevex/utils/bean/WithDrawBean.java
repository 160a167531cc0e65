/*
 * Maps the promoter withdrawal page: points, expected money, the minimum for bank-card withdrawal,
 * a toast text, the bank binding state, the selectable bank types and the withdrawal amount
 * options. BankBean nests the personal and corporate account details. Each of these is a
 * Parcelable CardlistBean, so it can be written to a Parcel.
 */
package com.evtevex.utils.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * 推广提现页
 */
public class WithDrawBean {

    public String promoter_integral_score;
    public double expected_money;
    public double bank_card; // 银行卡提现的最低额度
    public String toast;
    public BankBean bank;
    public ArrayList<IDNameBean> bank_type;
    public List<PromoterGoodListBean> promoter_good_list;

    public static class BankBean {

        public int card; // 1 已绑定银行卡
        public CardlistBean cardlist;
        public CardlistBean privatelist;

        /**
         * 1 已绑定公户（JSON 键为 "private"）
         */
        @SerializedName("private")
        @JSONField(name = "private")
        public int privateX;

        public static class CardlistBean implements Parcelable {

            public String card_name;
            public String card_number;
            public String card_typer;

            @Override
            public int describeContents() {
                // Returning 0 reports that the parcel carries no special objects such as file
                // descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writing is delegated to BeanParcels, which also builds CREATOR, so both
                // directions of the parcel go through the same helper.
                BeanParcels.write(dest, this);
            }

            public static final Creator<WithDrawBean.BankBean.CardlistBean> CREATOR = BeanParcels.creator(WithDrawBean.BankBean.CardlistBean.class);
        }
    }

    public static class PromoterGoodListBean {

        public String id;
        public double withdrawal_amount;
        public int is_default;
    }
}
