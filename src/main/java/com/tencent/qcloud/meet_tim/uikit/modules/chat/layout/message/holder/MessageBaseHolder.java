package com.tencent.qcloud.meet_tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.meet_tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.meet_tim.uikit.modules.message.MessageInfo;

/**
 * A row of the chat. rootView is the row's view.
 */
public abstract class MessageBaseHolder extends RecyclerView.ViewHolder {
    protected View rootView;
    /** How rows look (set by the list). */
    public MessageLayout.Properties properties = new MessageLayout.Properties();
    /** Whether the row shows the time line above it (set by the list before binding). */
    public boolean showTime;

    public MessageBaseHolder(@NonNull View itemView) {
        super(itemView);
        rootView = itemView;
    }

    /** Shows the message in the row. */
    public abstract void layoutViews(MessageInfo msg, int position);
}
