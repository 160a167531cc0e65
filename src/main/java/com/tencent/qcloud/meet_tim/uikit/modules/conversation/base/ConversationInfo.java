/*
 * Holds one conversation entry as plain getters and setters with no checks. Until set, id, title
 * and draft are null and group is false.
 */
package com.tencent.qcloud.meet_tim.uikit.modules.conversation.base;

/**
 * A row of a conversation list (user or group).
 */
public class ConversationInfo {
    private boolean group;
    private String id;
    private String title;
    private DraftInfo draft;

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public DraftInfo getDraft() {
        return draft;
    }

    /**
     * Stores the reference it is given, so changes made to that DraftInfo later show up here too.
     */
    public void setDraft(DraftInfo draft) {
        this.draft = draft;
    }
}
