/*
 * These tests check that web pages load from the test server's H5 paths and that page script calls
 * reach the app. Each test opens a WebH5Activity from a started intent, reads the URL the WebView
 * was last asked to load, and fetches that URL separately, since the Robolectric WebView loads
 * nothing itself. The AndroidApi object registered under the name "android" is then called
 * directly, as a page script would, to check that it answers with the page type, starts another
 * page or finishes the activity.
 */
package com.galrilix.meet.webauth;

import static com.galrilix.meet.AppTestSupport.freshProcess;
import static com.galrilix.meet.AppTestSupport.nextStarted;
import static com.galrilix.meet.AppTestSupport.server;
import static com.galrilix.meet.AppTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import com.evtevex.utils.manager.RouterManager;
import com.evtevex.utils.widget.TitleMeetView;
import com.galrilix.meet.mvvm.view.common.WebH5Activity;
import com.galrilix.meet.widget.ActivityDialogSplash;
import com.garsaren.citymet.R;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import jsbridge.AndroidApi;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.BackendServer;

/** The app's web pages load from the H5 host, and the pages' script calls reach the app. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    private final BackendServer server = server();

    @Before
    public void fresh() {
        freshProcess();
    }

    /**
     * The WebView sits two levels down inside the ctl_h5 container, so this depends on that
     * layout's nesting.
     */
    private static WebView webViewOf(WebH5Activity page) {
        ViewGroup holder = page.findViewById(R.id.ctl_h5);
        return (WebView) ((ViewGroup) holder.getChildAt(0)).getChildAt(0);
    }

    private static String fetch(String url) throws Exception {
        // NO_PROXY sends the request straight to the local server.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection(java.net.Proxy.NO_PROXY);
        // A status other than 200 fails the test before the body is read.
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void theServiceAgreementFromTheConsentDialogLoadsFromTheH5Host() throws Exception {
        // Building the consent screen fills its agreement text with clickable spans.
        ActivityDialogSplash consent = Robolectric.buildActivity(ActivityDialogSplash.class).setup().get();
        TextView text = consent.findViewById(R.id.tvLoginAgreementContent);
        ((Spanned) text.getText()).getSpans(0, text.length(), ActivityDialogSplash.UserAgreementSpan.class)[0].onClick(text);
        // Clicking the span starts the web page activity; the test takes that intent.
        Intent opened = nextStarted();
        WebH5Activity page = Robolectric.buildActivity(WebH5Activity.class, opened).setup().get();
        assertEquals("用户服务协议", ((TitleMeetView) page.findViewById(R.id.tmv_title)).getTitleText());
        // The shadow records the requested URL without loading it, so the content is checked by
        // fetch below.
        String url = shadowOf(webViewOf(page)).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "app/protocol/index.html", url);
        assertTrue(fetch(url).contains("用户服务协议"));
        // the page asks the app which agreement to show
        AndroidApi android = (AndroidApi) shadowOf(webViewOf(page)).getJavascriptInterface("android");
        // The page asks the app which agreement to show; "2" is the value expected for the service
        // agreement.
        assertEquals("2", android.jsGetPageType());
    }

    @Test
    public void theTurntableLinkOpensFullScreenAndItsScriptCallsReachTheApp() throws Exception {
        signIn("13700000041", "1", "小伟");
        RouterManager.Companion.openTurntable();
        WebH5Activity turntable = Robolectric.buildActivity(WebH5Activity.class, nextStarted()).setup().get();
        // The turntable opens full screen, with the title bar gone.
        assertEquals(View.GONE, turntable.findViewById(R.id.tmv_title).getVisibility());
        String url = shadowOf(webViewOf(turntable)).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "app/turntable/index.html", url);
        assertTrue(fetch(url).contains("幸运转盘"));
        AndroidApi android = (AndroidApi) shadowOf(webViewOf(turntable)).getJavascriptInterface("android");
        // The record call starts a second web page activity, which the next line builds.
        android.jsCall2TurntableRecord();
        WebH5Activity record = Robolectric.buildActivity(WebH5Activity.class, nextStarted()).setup().get();
        assertEquals(server.baseUrl() + "app/turntable/record.html", shadowOf(webViewOf(record)).getLastLoadedUrl());
        android.jsFinish();
        // jsFinish has the activity finish on the main thread, so the looper is run before
        // checking.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(turntable.isFinishing());
    }
}
