/*
 * Shows a text chat row using the layout id returned by getVariableLayout. Only initVariableViews
 * finds msgBodyText, so it must run before layoutVariableViews, which writes the message's extra
 * and a text colour into that view.
 */
package com.tencent.qcloud.meet_tim.uikit.modules.chat.layout.message.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.qcloud.meet_tim.uikit.R;
import com.tencent.qcloud.meet_tim.uikit.modules.message.MessageInfo;

/**
 * A text row (and the short text of kinds that have no row of their own).
 */
public class MessageTextHolder extends MessageContentHolder {
    private TextView msgBodyText;

    public MessageTextHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_text;
    }

    @Override
    public void initVariableViews() {
        // Looks the view up under rootView, so rootView must already hold the inflated layout.
        msgBodyText = rootView.findViewById(R.id.msg_body_tv);
    }

    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {
        msgBodyText.setText(String.valueOf(msg.getExtra()));
        // Messages sent by the signed-in user take the right-side colour and all others take the
        // left-side colour.
        int color = msg.isSelf() ? properties.rightChatContentFontColor : properties.leftChatContentFontColor;
        // A colour of 0 counts as not configured, so the layout's own text colour stays.
        if (color != 0) {
            msgBodyText.setTextColor(color);
        }
    }
}
