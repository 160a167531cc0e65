package com.tencent.qcloud.meet_tim.uikit.base;

import com.tencent.qcloud.meet_tim.uikit.modules.message.MessageInfo;

/**
 * Short text of one custom message kind (by row type) for lists and notifications.
 */
public class CustomConversationController implements TUIConversationController {
    private final int msgType;
    private final String text;

    public CustomConversationController(int msgType, String text) {
        this.msgType = msgType;
        this.text = text;
    }

    /** The text for a row of this kind. */
    protected CharSequence text(MessageInfo info) {
        return text;
    }

    @Override
    public CharSequence getDisplayString(MessageInfo info) {
        return info.getMsgType() == msgType ? text(info) : null;
    }
}
