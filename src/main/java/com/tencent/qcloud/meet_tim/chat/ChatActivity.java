package com.tencent.qcloud.meet_tim.chat;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evtevex.utils.base.BaseActivityLog;
import com.evtevex.utils.bean.UserInfoBean;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.meet_tim.R;
import com.tencent.qcloud.meet_tim.helper.ChatLayoutHelper;
import com.tencent.qcloud.meet_tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.meet_tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.meet_tim.uikit.modules.chat.base.ChatInfo;

/**
 * One-to-one chat screen: the conversation with the user given as "chatInfo" (ChatInfo) or
 * "userInfoBean" (UserInfoBean, from the router), shown by ChatLayout with the app's look
 * (ChatLayoutHelper).
 */
@Route(path = "/YFFS_COMMON/ChatActivity")
public class ChatActivity extends BaseActivityLog {
    private ChatInfo chatInfo;
    private ChatLayout chatLayout;

    /** The peer's user id of this chat. */
    public String getChatId() {
        return chatInfo == null ? "" : chatInfo.getId();
    }

    public ChatLayout getChatLayout() {
        return chatLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        chatInfo = (ChatInfo) getIntent().getSerializableExtra("chatInfo");
        if (chatInfo == null) {
            UserInfoBean bean = getIntent().getParcelableExtra("userInfoBean");
            if (bean != null) {
                chatInfo = new ChatInfo();
                chatInfo.setType(V2TIMConversation.V2TIM_C2C);
                chatInfo.setId(bean.uid);
                chatInfo.setChatName(bean.nickname);
                chatInfo.mUserInfoBean = bean;
            }
        }
        if (chatInfo == null || TextUtils.isEmpty(chatInfo.getId())) {
            finish();
            return;
        }
        setContentView(R.layout.chat_activity);
        chatLayout = findViewById(R.id.chat_layout);
        chatLayout.initDefault();
        new ChatLayoutHelper(this).customizeChatLayout(chatLayout);
        chatLayout.setChatInfo(chatInfo);
        chatLayout.initShowAfter();
        if (chatInfo.getDraft() != null && chatInfo.getDraft().getDraftText() != null) {
            chatLayout.getInputLayout().setInputText(chatInfo.getDraft().getDraftText());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // back from another chat: this one is the open chat again
        if (chatLayout != null && C2CChatManagerKit.getInstance().getCurrentChatInfo() != chatInfo) {
            C2CChatManagerKit.getInstance().setCurrentChatInfo(chatInfo, chatLayout);
            chatLayout.loadMessages(20);
        }
    }

    @Override
    protected void onDestroy() {
        if (chatLayout != null) {
            chatLayout.exitChat();
        }
        super.onDestroy();
    }
}
