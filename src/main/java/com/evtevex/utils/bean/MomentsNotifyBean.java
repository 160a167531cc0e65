/*
 * One moment notification. It names the post and the acting user, and carries the comment unless
 * comment_id is "0".
 */
package com.evtevex.utils.bean;

/**
 * 动态消息通知
 */
public class MomentsNotifyBean {

    public String dynamic_id;
    public String comment_id; // "0" 不是评论（点赞）
    public String nickname;
    public String head_portrait;
    public String createtime;
    public String title;
    public String image;
    public String centers;
    public String touid;
    public String is_fabulous;
    public String type;
}
