/*
 * A vertical RecyclerView that owns one Properties object and one MessageListAdapter built on it.
 * The setters write into that shared object, and the adapter gives the same reference to every
 * holder it creates. Changes to the look therefore apply to rows when they are next bound; rows
 * already on screen keep their look until then.
 */
package com.tencent.qcloud.meet_tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The message list of a chat, with the look its rows take (avatar, bubbles, colours).
 */
public class MessageLayout extends RecyclerView {

    /** How the rows look; each holder reads it when bound. */
    public static class Properties {
        public int avatar;
        public Drawable rightBubble;
        public Drawable leftBubble;
        public int rightChatContentFontColor;
        public int leftChatContentFontColor;
        public int chatTimeFontColor;
        public int tipsMessageFontColor;
    }

    /**
     * A single instance that is never replaced, because the adapter and every holder keep
     * references to it.
     */
    private final Properties properties = new Properties();
    private final MessageListAdapter adapter = new MessageListAdapter(properties);

    public MessageLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The default vertical orientation puts the oldest row at the top.
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(adapter);
    }

    /**
     * Overridden to return the concrete type, so callers can reach setData without a cast.
     */
    @Override
    public MessageListAdapter getAdapter() {
        return adapter;
    }

    public Properties getProperties() {
        return properties;
    }

    public void setAvatar(int resId) {
        properties.avatar = resId;
    }

    public void setRightBubble(Drawable bubble) {
        properties.rightBubble = bubble;
    }

    public void setLeftBubble(Drawable bubble) {
        properties.leftBubble = bubble;
    }

    public void setRightChatContentFontColor(int color) {
        properties.rightChatContentFontColor = color;
    }

    public void setLeftChatContentFontColor(int color) {
        properties.leftChatContentFontColor = color;
    }

    public void setChatTimeFontColor(int color) {
        properties.chatTimeFontColor = color;
    }

    public void setTipsMessageFontColor(int color) {
        properties.tipsMessageFontColor = color;
    }

    /** Shows the newest row. */
    public void scrollToEnd() {
        // The empty check avoids scrolling to position -1; with 5 rows, this scrolls to position
        // 4.
        if (adapter.getItemCount() > 0) {
            scrollToPosition(adapter.getItemCount() - 1);
        }
    }
}
