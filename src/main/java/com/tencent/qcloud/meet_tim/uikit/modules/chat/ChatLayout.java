/*
 * Connects the chat screen to the shared C2CChatManagerKit singleton. setChatInfo opens the chat
 * there, with this layout as its listener, and loads the newest rows. Every later change to the
 * kit's rows, whether from loading, sending or receiving, comes back through onMessagesChanged,
 * which replaces the adapter's data and scrolls to the newest row. Text from the input is sent
 * through the kit, and a failure shows a toast. exitChat closes the kit's chat only while that
 * chat is still this layout's.
 */
package com.tencent.qcloud.meet_tim.uikit.modules.chat;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.evtevex.utils.inter.IUIKitCallBack;
import com.evtevex.utils.manager.UserManager;
import com.tencent.qcloud.meet_tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.meet_tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.meet_tim.uikit.modules.chat.base.ChatLayoutUI;
import com.tencent.qcloud.meet_tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.meet_tim.uikit.utils.ToastUtil;

import java.util.List;

/**
 * The one-to-one chat: shows the open chat's rows (C2CChatManagerKit) and sends what the input
 * gives it.
 */
public class ChatLayout extends ChatLayoutUI implements C2CChatManagerKit.ChatListener {
    /**
     * Number of newest messages fetched when a chat is opened.
     */
    private static final int PAGE = 20;

    public ChatLayout(Context context) {
        super(context);
    }

    public ChatLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initDefault() {
        // The back button finishes the screen only when the context is an Activity; with any other
        // context the click does nothing.
        getTitleBar().setOnLeftClickListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
        // Text typed in the input is never a retry.
        getInputLayout().setMessageHandler(msg -> sendMessage(msg, false));
        // The second line shows only when the context is a FragmentActivity; otherwise this call
        // does nothing.
        getInputLayout().initSecondLine();
    }

    @Override
    public void setChatInfo(ChatInfo chatInfo) {
        super.setChatInfo(chatInfo);
        if (chatInfo == null) {
            return;
        }
        // Customer-service chats keep their existing title; others show the name, or the id when
        // the name is empty (name "" and id "u1" give "u1").
        if (!UserManager.isServiceChat(chatInfo.getId())) {
            getTitleBar().setTitle(TextUtils.isEmpty(chatInfo.getChatName()) ? chatInfo.getId() : chatInfo.getChatName(),
                    ITitleBarLayout.POSITION.MIDDLE);
        }
        // This clears any previous chat's rows, so it must run before loading, or old rows would
        // mix with the new ones.
        C2CChatManagerKit.getInstance().setCurrentChatInfo(chatInfo, this);
        loadMessages(PAGE);
    }

    @Override
    public void loadMessages(int count) {
        // No callback is passed; the loaded rows arrive through onMessagesChanged.
        C2CChatManagerKit.getInstance().loadChatMessages(count, null);
    }

    @Override
    public void sendMessage(MessageInfo message, boolean retry) {
        C2CChatManagerKit.getInstance().sendMessage(message, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // Success needs no handling here, because the kit updates the row's status and
                // redraws through onMessagesChanged.
                ToastUtil.toastShortMessage("发送失败: " + errMsg);
            }
        });
    }

    @Override
    public void exitChat() {
        // Compared by reference, so if another layout has since opened a different chat, that chat
        // stays open.
        if (mChatInfo != null && C2CChatManagerKit.getInstance().getCurrentChatInfo() == mChatInfo) {
            C2CChatManagerKit.getInstance().destroyChat();
        }
    }

    @Override
    public void onMessagesChanged(List<MessageInfo> messages) {
        // The kit passes a copy of its list, and setData copies it again, so the adapter never
        // shares the kit's list.
        getMessageLayout().getAdapter().setData(messages);
        getMessageLayout().scrollToEnd();
    }
}
