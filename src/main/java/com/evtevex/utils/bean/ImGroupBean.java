package com.evtevex.utils.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 家族（IM 群组）信息：群列表、推荐群、群详情、创建/编辑群的结果。
 * 通过 ARouter withParcelable / Intent 传递。
 */
public class ImGroupBean implements Parcelable {

    public String g_id;                 // 群 id（详情、申请加入）
    public String gid;                  // IM 群 id
    public String gAvatar;              // 群头像
    public String gName;                // 群名称
    public String gNotice;              // 群公告
    public String gMembersCount;        // 群成员数
    public String gMembersMaxCount;     // 群成员上限
    public String prestige_value;       // 声望值
    public String gLevelCurrent;        // 当前等级
    public String gLevelNext;           // 下一等级
    public String gScoreCurrent;        // 当前积分
    public String gScoreCurrentLevel;   // 升到下一级所需积分
    public String gWeekContribution;    // 周贡献排名
    public String gTotalContribution;   // 总贡献排名
    public String ownerAvatar;          // 群主头像
    public String ownerName;            // 群主昵称
    public String ownerBirth;           // 群主生日

    public ImGroupBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        BeanParcels.write(dest, this);
    }

    public static final Creator<ImGroupBean> CREATOR = BeanParcels.creator(ImGroupBean.class);
}
