// Stands in for com.just.agentweb.c_2, the obfuscated name of AgentWebConfig (Justson AgentWeb, not
// served) as the app calls it: a(context) = clearDiskCache, emptying the WebView's disk cache.
package com.just.agentweb;

import android.content.Context;
import android.webkit.WebView;

public final class c_2 {

    private c_2() {
    }

    /** clearDiskCache */
    public static void a(Context context) {
        WebView webView = new WebView(context.getApplicationContext());
        webView.clearCache(true);
        webView.destroy();
    }
}
