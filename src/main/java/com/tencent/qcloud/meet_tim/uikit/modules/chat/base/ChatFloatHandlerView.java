package com.tencent.qcloud.meet_tim.uikit.modules.chat.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

/**
 * The floating view over a chat (hidden in customer-service chats); its content comes from the
 * chat layout.
 */
public class ChatFloatHandlerView extends RelativeLayout {
    public ChatFloatHandlerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
