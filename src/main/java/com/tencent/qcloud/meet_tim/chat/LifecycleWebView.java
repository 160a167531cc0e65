package com.tencent.qcloud.meet_tim.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * A WebView that its page pauses, resumes and tears down with itself (the intimacy explanation
 * page).
 */
public class LifecycleWebView extends WebView {

    public LifecycleWebView(Context context) {
        super(context);
    }

    public LifecycleWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onpause() {
        onPause();
        pauseTimers();
    }

    public void onresume() {
        onResume();
        resumeTimers();
    }

    public void ondestory() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        stopLoading();
        destroy();
    }
}
