// Stands in for com.just.agentweb.DefaultWebClient (Justson AgentWeb, not served): the WebViewClient
// of AgentWeb here. Web pages load in the WebView; other schemes (app links) are opened in another
// app as OpenOtherPageWays says (ASK asks the user first) and are dropped when no app can open them
// and interceptUnkownUrl was set. A failed main-frame load shows the error layout.
package com.just.agentweb;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class DefaultWebClient extends WebViewClient {

    public enum OpenOtherPageWays {
        DERECT, ASK, DISALLOW
    }

    private final AgentWeb agentWeb;
    private boolean failed;

    DefaultWebClient(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        boolean openable = intent.resolveActivity(agentWeb.activity.getPackageManager()) != null;
        if (!openable && agentWeb.interceptUnknownUrl) {
            return true;
        }
        switch (agentWeb.openOtherPageWays) {
            case DERECT:
                open(intent);
                break;
            case ASK:
                new AlertDialog.Builder(agentWeb.activity)
                        .setMessage("是否允许页面打开其他应用？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("打开", (dialog, which) -> open(intent))
                        .show();
                break;
            default:
                break;
        }
        return true;
    }

    private void open(Intent intent) {
        try {
            agentWeb.activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // No app took the link.
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
        failed = false;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame()) {
            failed = true;
            agentWeb.showError();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (!failed) {
            agentWeb.hideError();
        }
    }
}
