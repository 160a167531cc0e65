/*
 * One row of invitation earnings detail: the user's nickname and code, hflv and jtlv as given, and
 * the coin amount.
 */
package com.evtevex.utils.bean;

/**
 * 邀请收益明细
 */
public class InviteDetailListBean {

    public static class Data {

        public String nickname;
        public String title;
        public String u_code;
        public String hflv;
        public String jtlv;
        public String coin;
    }
}
