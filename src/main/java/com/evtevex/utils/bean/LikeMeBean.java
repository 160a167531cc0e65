/*
 * Carries one like record between two users: the target id, nickname, avatar, type, creation time,
 * and an integer from_to_type.
 */
package com.evtevex.utils.bean;

/**
 * 喜欢我和我喜欢的
 */
public class LikeMeBean {

    public String to_uid;
    public String to_nickname;
    public String head_portrait;
    public String type;
    public String createtime;
    public int from_to_type;
}
