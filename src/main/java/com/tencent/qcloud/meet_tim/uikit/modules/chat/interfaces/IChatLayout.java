package com.tencent.qcloud.meet_tim.uikit.modules.chat.interfaces;

import android.widget.TextView;

import com.tencent.qcloud.meet_tim.uikit.component.NoticeLayout;
import com.tencent.qcloud.meet_tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.meet_tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.meet_tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.meet_tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.meet_tim.uikit.modules.message.MessageInfo;

/**
 * A chat screen's layout: title bar, message list, input, and the chat it shows.
 */
public interface IChatLayout {
    TextView getAtInfoLayout();

    ChatInfo getChatInfo();

    void setChatInfo(ChatInfo chatInfo);

    InputLayout getInputLayout();

    MessageLayout getMessageLayout();

    NoticeLayout getNoticeLayout();

    TitleBarLayout getTitleBar();

    /** Wires the parts together once the layout is on screen. */
    void initDefault();

    /** Leaves the chat (the open chat is closed). */
    void exitChat();

    /** Loads the newest count messages. */
    void loadMessages(int count);

    /** Sends the message to the peer (retry: a failed message sent again). */
    void sendMessage(MessageInfo message, boolean retry);

    void setParentLayout(Object parent);
}
