/*
 * One entry in the Me page service grid: a title, an int icon id, an action type and the badge
 * count shown on it.
 */
package com.evtevex.utils.bean;

/**
 * “我的”页服务入口
 */
public class HomeMeServiceBean {

    public String title;
    public int img;
    public int type;
    public int size; // 角标数量

    public HomeMeServiceBean() {
    }

    public HomeMeServiceBean(String title, int img, int type, int size) {
        this.title = title;
        this.img = img;
        this.type = type;
        this.size = size;
    }
}
