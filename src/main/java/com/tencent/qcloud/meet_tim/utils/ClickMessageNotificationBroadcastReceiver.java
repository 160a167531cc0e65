/*
 * Handles taps on a message notification by opening ChatActivity with the chatInfo extra copied
 * from the notification intent.
 */
package com.tencent.qcloud.meet_tim.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.qcloud.meet_tim.chat.ChatActivity;

/**
 * A message notification was tapped: opens that chat.
 */
public class ClickMessageNotificationBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"notification_message".equals(intent.getAction())) {
            return;
        }
        Intent chat = new Intent(context, ChatActivity.class);
        // The extra is passed on unchanged, so when it is absent ChatActivity receives a null
        // chatInfo.
        chat.putExtra("chatInfo", intent.getSerializableExtra("chatInfo"));
        // Required because a receiver's context is not an activity.
        chat.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chat);
    }
}
