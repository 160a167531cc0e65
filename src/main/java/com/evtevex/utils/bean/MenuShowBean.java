/*
 * Flags that decide which menu entries a profile page shows.
 */
package com.evtevex.utils.bean;

/**
 * 个人主页菜单开关
 */
public class MenuShowBean {

    public String guard_she_open; // "1" 显示守护
}
