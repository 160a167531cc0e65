/*
 * Basic user detail with a list of strings and the background image bgimg.
 */
package com.evtevex.utils.bean;

import java.util.List;

/**
 * 用户详情（进入语音签名页前获取）
 */
public class UserDetailBean {

    public String uid;
    public String nickname;
    public String head_portrait;
    public String sex;
    public List<String> list;
    public String bgimg;
}
