/*
 * Models the membership info response as two tiers, vip and svip. Each tier holds a list of
 * benefit entries (MData) and a list of price plans (MemberPriceBean). Every price field is kept
 * as the String received, so callers must parse numbers and flags such as typer or is_del
 * themselves.
 */
package com.evtevex.utils.bean;

import java.util.ArrayList;

/**
 * 功能描述: 会员信息(新)
 */
public class MemberInfoNewBean {
    public VipBean vip;
    public VipBean svip;

    public static class VipBean {
        public ArrayList<MData> data;
        public ArrayList<MemberPriceBean> price;
    }

    /**
     * MData is the only nested type here that implements Serializable, so benefit entries can be
     * passed through an Intent or Bundle as Serializable; the other nested types cannot.
     */
    public static class MData implements java.io.Serializable {
        public String icon;
        public String descrbe;
        public String descrbes;
        public String typer;
    }

    /**
     * The start and end time pairs are plain strings. Nothing here enforces a format or compares
     * them with the current time.
     */
    public static class MemberPriceBean {

        public String id;               // 主键id
        public String member_lev;       // 会员等级：vip:1,超级vip:2,黑钻vip:3
        public String member_day;       //会员天数
        public String gold;             // 开通会员所需虎币
        public String price;            // 开通会员所需金额（如果是0则可以参加活动赠送天数）
        public String car_id;           // 装扮id
        public String giv_id;           // 赠送装扮id
        public String typer;            // 是否有活动：0:无活动 1:进行中
        public String dis_price;        // 活动款起虎币
        public String avatar;           // 会员等级图标
        public String is_del;           // 是否删除（0未删除，1已删除）
        public String member_name;      // 会员等级名称
        public String is_dis;           // 是否有活动
        public String car_statime;      // 赠送坐骑开始时间
        public String car_endtime;      // 赠送坐骑结束时间
        public String giv_statime;      // 赠送礼物开始时间
        public String giv_endtime;      // 赠送礼物结束时间
        public String dis_statime;      // 活动开始时间
        public String dis_endtime;      // 活动结束时间
    }

}
