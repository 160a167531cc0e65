package com.tencent.qcloud.meet_tim.uikit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * The notice strip above a chat (group announcements). One-to-one chats show none.
 */
public class NoticeLayout extends LinearLayout {
    public NoticeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
