package com.evtevex.utils.bean;

import java.util.List;

/**
 * 我的任务白名单数据
 */
public class MissionWhiteBean {

    public List<Data> list;

    /**
     * Per the list below, state is a String ("0", "1", "2").
     */
    public static class Data {
        /*id => 主键id
name => 任务名称
task_num => 任务完成条件
num => 任务完成状态统计
gold_money => 获得虎牌
state => 状态 2已完成 1进行中 0未完成*/

        public String id;
        public String name;
        public String state;
        public String gold_money;
        /**
         * These two are ints, unlike the string fields, so a missing key yields 0.
         */
        public int num;
        public int task_num;
    }

}
