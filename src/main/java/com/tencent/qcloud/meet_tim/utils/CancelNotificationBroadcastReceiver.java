package com.tencent.qcloud.meet_tim.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A message or call notification was swiped away: its id is no longer tracked.
 */
public class CancelNotificationBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"notification_cancelled".equals(intent.getAction())) {
            return;
        }
        int id = intent.getIntExtra("notification_id", -1);
        MessageNotification.getSenderIds().remove(String.valueOf(id));
    }
}
