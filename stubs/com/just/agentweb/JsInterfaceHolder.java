// Stands in for com.just.agentweb.JsInterfaceHolder (Justson AgentWeb, not served):
// a(name, object) = addJavaObject. With SecurityType.STRICT_CHECK an object is only exposed when its
// class has @JavascriptInterface methods.
package com.just.agentweb;

import android.util.Log;
import android.webkit.JavascriptInterface;

import java.lang.reflect.Method;

public class JsInterfaceHolder {

    private final AgentWeb agentWeb;

    JsInterfaceHolder(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    /** addJavaObject */
    public JsInterfaceHolder a(String name, Object object) {
        if (agentWeb.securityType == AgentWeb.SecurityType.STRICT_CHECK && !hasJavascriptInterface(object)) {
            Log.w("AgentWeb", "not exposed to the page, no @JavascriptInterface method: " + name);
            return this;
        }
        agentWeb.webView.addJavascriptInterface(object, name);
        return this;
    }

    private static boolean hasJavascriptInterface(Object object) {
        for (Method method : object.getClass().getMethods()) {
            if (method.isAnnotationPresent(JavascriptInterface.class)) {
                return true;
            }
        }
        return false;
    }
}
