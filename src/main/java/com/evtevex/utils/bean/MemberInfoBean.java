/*
 * Member privilege switches: is_member plus a list of privileges, each with a type, two texts and
 * an on/off state.
 */
package com.evtevex.utils.bean;

import java.util.List;

/**
 * 会员特权开关
 */
public class MemberInfoBean {

    public String is_member;
    public List<MemberData> auth;

    public static class MemberData {

        public String type;
        public String describetitle;
        public String descrbe;
        public String is_sta; // "2" 开启，"1" 关闭
    }
}
