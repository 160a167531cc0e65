/*
 * Stand-in for Umeng's analytics SDK (com.umeng.analytics.MobclickAgent), a cloud service that
 * can't be reached here: events are written to the log and go nowhere else.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;
import java.util.Map;

public class MobclickAgent {
    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        Log.i("MobclickAgent", "event " + eventId + " " + attributes);
    }
}
