/*
 * One post comment: its id, text and time, and the commenter, the reply target and the post
 * author.
 */
package com.evtevex.utils.bean;

/**
 * 动态评论
 */
public class CommentBean {

    public String cid;
    public String center; // 评论内容
    public String createtime;
    public UserInfoBean reply_fromId; // 评论人
    public UserInfoBean reply_toId; // 被回复的人
    public UserInfoBean dynamic_user; // 动态发布者
}
