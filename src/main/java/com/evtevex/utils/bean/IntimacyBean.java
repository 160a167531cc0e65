/*
 * One row of the intimacy level list. It is built through its only constructor from a level name,
 * an icon id, the unlocked perks, the required intimacy text and a lock flag.
 */
package com.evtevex.utils.bean;

/**
 * 亲密度等级说明弹窗的一行
 */
public class IntimacyBean {
    public String name;         // 等级名称
    public int img;             // 等级图标
    public String describe;     // 解锁的权益
    public String intimacy;     // 所需亲密度，如 "100℃"
    public boolean isLock;      // 当前亲密度未达到该等级

    public IntimacyBean(String name, int img, String describe, String intimacy, boolean isLock) {
        this.name = name;
        this.img = img;
        this.describe = describe;
        this.intimacy = intimacy;
        this.isLock = isLock;
    }
}
