package com.tencent.qcloud.meet_tim.uikit.modules.chat.base;

import com.evtevex.utils.bean.UserInfoBean;
import com.tencent.qcloud.meet_tim.uikit.modules.conversation.base.DraftInfo;

import java.io.Serializable;

/**
 * What a chat screen is opened with: the peer (or group) and the state of the in-chat extra
 * buttons (WeChat exchange, private photo, ask for a gift) as the server last reported it.
 */
public class ChatInfo implements Serializable {
    /** 1 = one-to-one (V2TIMConversation.V2TIM_C2C), 2 = group. */
    private int type;
    private String groupType;
    private String id;
    private String chatName;
    private DraftInfo draft;
    public UserInfoBean mUserInfoBean;

    // WeChat exchange
    public int is_bind_wx;
    public int is_wx_state;
    public String click_wx_message;
    public String no_click_wx;
    // private photo
    public int is_private_photo_man;
    public int is_private_photo_count;
    public int is_private_photo_cur;
    public String is_private_photo_alert;
    // ask for a gift
    public int is_ask_gift_show;
    public int is_ask_gift_click;
    public int is_ask_gift_count;
    public int is_ask_gift_cur;
    public String is_ask_gift_alert;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public DraftInfo getDraft() {
        return draft;
    }

    public void setDraft(DraftInfo draft) {
        this.draft = draft;
    }
}
