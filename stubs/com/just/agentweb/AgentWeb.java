// Stands in for com.just.agentweb.AgentWeb (Justson AgentWeb, not served), with the builder chain
// and members the app calls under their obfuscated names: AgentWeb.v(activity) = with(activity),
// .P(parent, params) = setAgentWebParent, .a(color) = useDefaultIndicator(color),
// .d(layout, clickId) = setMainFrameErrorView, .a(url, name, value) = additionalHttpHeader,
// .f(type) = setSecurityType, .e(ways) = setOpenOtherPageWays, .c() = interceptUnkownUrl,
// .b() = createAgentWeb, .b() = ready, .a(url) = go; on the AgentWeb q() = getWebLifeCycle,
// m() = getJsInterfaceHolder, l() = getJsAccessEntrace, c() = back.
// It is a thin replacement on android.webkit.WebView: a frame with the WebView, a progress line in
// the indicator color and, after a main-frame load error, the error layout.
package com.just.agentweb;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.HashMap;
import java.util.Map;

public class AgentWeb {

    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    final Activity activity;
    final WebView webView;
    final SecurityType securityType;
    final DefaultWebClient.OpenOtherPageWays openOtherPageWays;
    final boolean interceptUnknownUrl;
    private final FrameLayout frame;
    private final ProgressBar indicator;
    private final int errorLayout;
    private final int errorClickId;
    private final Map<String, Map<String, String>> headers;
    private View errorView;
    private final WebLifeCycle webLifeCycle;
    private final JsInterfaceHolder jsInterfaceHolder;
    private final JsAccessEntrace jsAccessEntrace;

    AgentWeb(CommonBuilder builder) {
        activity = builder.activity;
        securityType = builder.securityType;
        openOtherPageWays = builder.openOtherPageWays;
        interceptUnknownUrl = builder.interceptUnknownUrl;
        errorLayout = builder.errorLayout;
        errorClickId = builder.errorClickId;
        headers = builder.headers;

        frame = new FrameLayout(activity);
        webView = new WebView(activity);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));

        // A plain horizontal ProgressBar takes the place of AgentWeb's own animated indicator
        // view. It only jumps to each reported progress value.
        indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        indicator.setMax(100);
        indicator.setProgressTintList(ColorStateList.valueOf(builder.indicatorColor));
        int height = (int) (3 * activity.getResources().getDisplayMetrics().density);
        frame.addView(indicator, new FrameLayout.LayoutParams(-1, height, Gravity.TOP));
        indicator.setVisibility(builder.useIndicator ? View.VISIBLE : View.GONE);
        final boolean useIndicator = builder.useIndicator;

        webView.setWebViewClient(new DefaultWebClient(this));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                indicator.setProgress(newProgress);
                indicator.setVisibility(useIndicator && newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        builder.parent.addView(frame, builder.params);

        webLifeCycle = new WebLifeCycle(webView);
        jsInterfaceHolder = new JsInterfaceHolder(this);
        jsAccessEntrace = new JsAccessEntrace(webView);
    }

    /** with(activity) */
    public static AgentBuilder v(Activity activity) {
        return new AgentBuilder(activity);
    }

    /** getWebLifeCycle */
    public WebLifeCycle q() {
        return webLifeCycle;
    }

    /** getJsInterfaceHolder */
    public JsInterfaceHolder m() {
        return jsInterfaceHolder;
    }

    /** getJsAccessEntrace */
    public JsAccessEntrace l() {
        return jsAccessEntrace;
    }

    /** back: goes back in the page history; false when there is none. */
    public boolean c() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    void load(String url) {
        Map<String, String> extra = headers.get(origin(url));
        if (extra == null) {
            webView.loadUrl(url);
        } else {
            webView.loadUrl(url, extra);
        }
    }

    static String origin(String url) {
        Uri uri = Uri.parse(url);
        return uri.getScheme() + "://" + uri.getAuthority();
    }

    void showError() {
        // In this stub, a main-frame load error shows nothing when no error layout was set (-1, or
        // 0). AgentWeb itself falls back to its own default error page in that case.
        if (errorLayout == -1 || errorLayout == 0) {
            return;
        }
        if (errorView == null) {
            errorView = LayoutInflater.from(activity).inflate(errorLayout, frame, false);
            View reload = errorClickId == -1 ? errorView : errorView.findViewById(errorClickId);
            if (reload != null) {
                reload.setOnClickListener(v -> webView.reload());
            }
            frame.addView(errorView);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    void hideError() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    /** AgentWeb.AgentBuilder */
    public static final class AgentBuilder {
        private final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        /** setAgentWebParent */
        public IndicatorBuilder P(ViewGroup parent, ViewGroup.LayoutParams params) {
            return new IndicatorBuilder(new CommonBuilder(activity, parent, params));
        }
    }

    /** AgentWeb.IndicatorBuilder */
    public static final class IndicatorBuilder {
        private final CommonBuilder builder;

        IndicatorBuilder(CommonBuilder builder) {
            this.builder = builder;
        }

        /** useDefaultIndicator(color) */
        public CommonBuilder a(int color) {
            builder.useIndicator = true;
            builder.indicatorColor = color;
            return builder;
        }
    }

    /** AgentWeb.CommonBuilder */
    public static final class CommonBuilder {
        final Activity activity;
        final ViewGroup parent;
        final ViewGroup.LayoutParams params;
        boolean useIndicator;
        int indicatorColor;
        int errorLayout = -1;
        int errorClickId = -1;
        final Map<String, Map<String, String>> headers = new HashMap<>();
        SecurityType securityType = SecurityType.DEFAULT_CHECK;
        DefaultWebClient.OpenOtherPageWays openOtherPageWays = DefaultWebClient.OpenOtherPageWays.ASK;
        boolean interceptUnknownUrl;

        CommonBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams params) {
            this.activity = activity;
            this.parent = parent;
            this.params = params;
        }

        /** setMainFrameErrorView(layout, clickId); clickId -1 makes the whole error view reload. */
        public CommonBuilder d(int layout, int clickId) {
            errorLayout = layout;
            errorClickId = clickId;
            return this;
        }

        /** additionalHttpHeader: sent with loads of pages of the url's origin. */
        public CommonBuilder a(String url, String name, String value) {
            Map<String, String> forOrigin = headers.get(origin(url));
            if (forOrigin == null) {
                forOrigin = new HashMap<>();
                headers.put(origin(url), forOrigin);
            }
            forOrigin.put(name, value);
            return this;
        }

        /** setSecurityType */
        public CommonBuilder f(SecurityType type) {
            securityType = type;
            return this;
        }

        /** setOpenOtherPageWays */
        public CommonBuilder e(DefaultWebClient.OpenOtherPageWays ways) {
            openOtherPageWays = ways;
            return this;
        }

        /** interceptUnkownUrl: links no installed app can open are dropped. */
        public CommonBuilder c() {
            interceptUnknownUrl = true;
            return this;
        }

        /** createAgentWeb */
        public PreAgentWeb b() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }
}
