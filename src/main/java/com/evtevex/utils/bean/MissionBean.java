/*
 * Task list. Each Data holds its texts, a reward in gold_money whose kind gold_type gives, the
 * counts task_num and users_task_num, and a link to start the task.
 */
package com.evtevex.utils.bean;

import java.util.List;

/**
 * 任务列表
 */
public class MissionBean {

    public List<Data> list;

    public static class Data {

        public String id;
        public String name;
        public String center;
        public String imgage;
        public String gold_money;
        public int gold_type; // 1 奖励为聊天卡
        public int task_num;
        public int users_task_num;
        public String android_action; // 去完成的跳转链接
        public String begintime;
        public String tasktype;
    }
}
