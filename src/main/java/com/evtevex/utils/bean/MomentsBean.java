/*
 * A moment post, used both as an adapter row and as a Parcelable extra. getItemType returns the
 * value fixed at construction: the no-arg constructor yields a post row, and MomentsBean(1) yields
 * a banner. Parcelling goes through BeanParcels. v_width and v_height hold the video size, and
 * reply_fromId holds the poster's profile.
 */
package com.evtevex.utils.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

/**
 * 动态。itemType 0 为动态条目，1 为插在列表里的 banner
 */
public class MomentsBean implements com.chad.library.adapter.base.entity.MultiItemEntity, Parcelable {

    public String id;
    public String uid;
    public String title; // 动态内容
    public ArrayList<String> image;
    public String createtime;
    public String see_num;
    public String comment_num;
    public String fabulous_num;
    public String is_fabulous; // "1" 已点赞
    public String follow;
    public String follow_me;
    public String accosted; // "1" 已搭讪
    public String is_member;
    public String online_title;
    public String review; // "1" 提交中，"2" 审核中，"3" 审核失败，"4" 通过
    public int v_width; // 视频宽
    public int v_height; // 视频高
    public UserInfoBean reply_fromId; // 发布者

    private int itemType;

    public MomentsBean() {
    }

    /**
     * e.g. new MomentsBean(1) makes a banner slot with no post fields set.
     */
    public MomentsBean(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        BeanParcels.write(dest, this);
    }

    public static final Creator<MomentsBean> CREATOR = BeanParcels.creator(MomentsBean.class);
}
