/*
 * Holds one chat input button: which InputBtnEnum it shows, its text, and whether it is enabled.
 */
package com.evtevex.utils.bean;

public class InputBtnBean {
    public InputBtnEnum type;
    public String content;
    public boolean enable;

    public InputBtnBean(InputBtnEnum type) {
        this.type = type;
    }

    public InputBtnBean() {}
}
