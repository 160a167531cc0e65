/*
 * Gives the chat screen a fixed look: a transparent message list, a default avatar, custom
 * bubbles, text colours and a white title bar with a back icon. clickWechatApply asks the message
 * adapter for the position of a pending apply item. It then taps that row's tv_ok button in code.
 * A group id can also be stored through setGroupId.
 */
package com.tencent.qcloud.meet_tim.helper;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ColorUtils;
import com.tencent.qcloud.meet_tim.R;
import com.tencent.qcloud.meet_tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.meet_tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.meet_tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.meet_tim.uikit.modules.chat.layout.message.MessageListAdapter;

public class ChatLayoutHelper {

    private static final String TAG = "ChatLayoutHelper";

    private Context mContext;
    private String groupId;

    public ChatLayoutHelper(Context context) {
        mContext = context;
    }

    /**
     * A null layout or message layout skips all styling.
     */
    public void customizeChatLayout(ChatLayout layout) {
        if (layout == null) {
            return;
        }
        MessageLayout messageLayout = layout.getMessageLayout();
        if (messageLayout == null) {
            return;
        }
        // ARGB with zero alpha, so the list is fully transparent and whatever is behind it shows
        // through.
        messageLayout.setBackgroundColor(0x00000000);
        messageLayout.setAvatar(R.drawable.default_avatar);
        messageLayout.setRightBubble(mContext.getDrawable(R.drawable.ic_chat_right_bubble));
        messageLayout.setLeftBubble(mContext.getDrawable(R.drawable.ic_chat_left_bubble));
        messageLayout.setRightChatContentFontColor(ColorUtils.getColor(R.color.white));
        // Incoming bubbles get dark text, while outgoing ones get white text.
        messageLayout.setLeftChatContentFontColor(Color.parseColor("#1C182E"));
        messageLayout.setChatTimeFontColor(Color.parseColor("#AFB6C4"));
        messageLayout.setTipsMessageFontColor(Color.parseColor("#ffffff"));

        //聊天页信息  头部
        TitleBarLayout titleBar = layout.getTitleBar();
        titleBar.setLeftIcon(R.mipmap.icon_title_back_black);
        titleBar.setBackgroundColor(Color.WHITE);
        layout.getInputLayout();
    }

    public void customizeMessageLayout(MessageLayout layout) {
    }

    /**
     * 单击等待申请的处理
     *
     * @param chatLayout
     */
    public void clickWechatApply(ChatLayout chatLayout) {
        //先获取当前子View对应的pos
        int pos = ((MessageListAdapter) chatLayout.getMessageLayout().getAdapter()).agreeApplyWechat();
        if (pos < 0) {
            return;
        }
        //通过pos找到后去找对应的子View
        View view = ((LinearLayoutManager) chatLayout.getMessageLayout().getLayoutManager()).getChildAt(pos);
        if (view != null) {
            View okView = view.findViewById(R.id.tv_ok);
            if (okView != null) {
                // performClick runs the button's own click listener just as a real tap would.
                okView.performClick();
            }
        }
    }

    public void setGroupId(String currentGroupId) {
        this.groupId = currentGroupId;
    }
}
