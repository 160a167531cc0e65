// Stands in for com.just.agentweb.JsAccessEntrace (Justson AgentWeb, not served):
// b(method, params...) = quickCallJs, calling a function of the page with string arguments.
package com.just.agentweb;

import android.webkit.WebView;

public class JsAccessEntrace {

    private final WebView webView;

    JsAccessEntrace(WebView webView) {
        this.webView = webView;
    }

    /** quickCallJs */
    public void b(String method, String... params) {
        StringBuilder script = new StringBuilder(method).append('(');
        for (int index = 0; index < params.length; index++) {
            if (index > 0) {
                script.append(',');
            }
            script.append('\'').append(params[index].replace("\\", "\\\\").replace("'", "\\'")).append('\'');
        }
        script.append(')');
        webView.evaluateJavascript(script.toString(), null);
    }
}
