/*
 * Invitation earnings totals, plus the invited users that can filter the detail list.
 */
package com.evtevex.utils.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请收益
 */
public class InviteDetailBean {

    public String front_profit;
    public String profit_profit;
    public ArrayList<User> user_list; // 我邀请的用户（筛选收益明细用）
}
