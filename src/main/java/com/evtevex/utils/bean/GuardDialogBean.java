/*
 * Carries the text for a guard dialog, including the cost shown on the button and whether the user
 * already holds guard.
 */
package com.evtevex.utils.bean;

/**
 * 守护弹窗内容（applyGuard）
 */
public class GuardDialogBean {
    /**
     * 2：已是该主播的守护者
     */
    public int hold_type;
    public String title;
    public String content;
    /**
     * 确认按钮文字（守护花费）
     */
    public String consume;
}
