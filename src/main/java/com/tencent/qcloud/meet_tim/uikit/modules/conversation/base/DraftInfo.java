/*
 * Holds a conversation's unsent text and a time value as plain fields. It is Serializable, so it
 * can be written with Java serialization.
 */
package com.tencent.qcloud.meet_tim.uikit.modules.conversation.base;

import java.io.Serializable;

/**
 * Unsent text of a conversation.
 */
public class DraftInfo implements Serializable {
    private String draftText;
    /**
     * Stays 0 until setDraftTime is called.
     */
    private long draftTime;

    public String getDraftText() {
        return draftText;
    }

    public void setDraftText(String draftText) {
        this.draftText = draftText;
    }

    public long getDraftTime() {
        return draftTime;
    }

    public void setDraftTime(long draftTime) {
        this.draftTime = draftTime;
    }
}
