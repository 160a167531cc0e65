/*
 * Tests video quick matching against the server's matching queue, its match list and the push
 * socket. Each test opens the page through the router as the home header does, keeps every
 * controller it builds in pages, and the @After method takes each one through pause, stop and
 * destroy. The page's state is read from the speed button's text: the start label, the cancel
 * label while queued, and the VIP offer once the day's chance is used. Queue membership is read
 * from CallsEndpoints.MATCHING, keyed by uid, with the value 2 the router is given.
 */
package com.galrilix.meet.calls;

import static com.galrilix.meet.AppTestSupport.nextStarted;
import static com.galrilix.meet.AppTestSupport.server;
import static com.galrilix.meet.AppTestSupport.signIn;
import static com.galrilix.meet.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import com.galrilix.meet.application.ImInitializer;
import com.evtevex.utils.manager.RouterManager;
import com.galrilix.meet.mvvm.view.main.MainActivity;
import com.galrilix.meet.mvvm.view.main.quickmating.QuickMating10Activity;
import com.garsaren.citymet.R;
import com.tencent.liteav.ui.TRTCVideoCallActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import server.BackendServer;
import server.CallsEndpoints;
import server.SocketEndpoints;

/** Video quick matching through the server: the day's chance, the queue, the VIP upsell, the match and its call. */
@RunWith(RobolectricTestRunner.class)
public class QuickMatingTest {
    private final BackendServer server = server();

    @Before
    public void fresh() {
        CallsTestSupport.newDevice();
        Robolectric.buildActivity(android.app.Activity.class).setup(); // the home screen the pages open from
    }

    /**
     * Every page opened here, released in leave.
     */
    private final List<ActivityController<QuickMating10Activity>> pages = new ArrayList<>();

    /** Leaving the pages (they listen on the app's event bus until then). */
    @After
    public void leave() {
        for (ActivityController<QuickMating10Activity> page : pages) page.pause().stop().destroy();
    }

    /** Opens video quick matching as the home header does. */
    private QuickMating10Activity open() {
        // An empty first argument, type 2 and false; 2 is the value the queue later records for
        // him.
        RouterManager.Companion.openQuickMatingActivity("", 2, false);
        Intent page = nextStarted();
        assertEquals(QuickMating10Activity.class.getName(), page.getComponent().getClassName());
        pages.add(Robolectric.buildActivity(QuickMating10Activity.class, page).setup());
        // The newest controller is the last one added.
        return pages.get(pages.size() - 1).get();
    }

    private static TextView button(QuickMating10Activity page) {
        return page.findViewById(R.id.tv_speed_btn);
    }

    @Test
    public void startingJoinsTheQueueWithTheDaysChanceAndCancellingLeavesIt() {
        BackendServer.Account me = signIn("13800000062", "1", "阿杰");
        QuickMating10Activity page = open();
        waitUntil("the start button", () -> "点击开始".equals(button(page).getText().toString()));

        // tap idles one second first so this press is not dropped as too close to an earlier one.
        CallsTestSupport.tap(button(page));
        waitUntil("matching", () -> "取消".equals(button(page).getText().toString()));
        // His uid is queued with the type 2 the page was opened with.
        assertEquals(Integer.valueOf(2), CallsEndpoints.MATCHING.get(me.uid));

        CallsTestSupport.tap(button(page));
        waitUntil("out of the queue", () -> !CallsEndpoints.MATCHING.containsKey(me.uid));
        // After cancelling, the day's chance is not given back, so the button turns into the VIP
        // offer.
        waitUntil("the VIP offer", () -> "VIP每天额外一次".equals(button(page).getText().toString()));
    }

    @Test
    public void aNonMemberWithoutChancesIsOfferedVipAndCannotStart() {
        BackendServer.Account me = signIn("13800000063", "1", "阿杰");
        QuickMating10Activity first = open();
        waitUntil("the start button", () -> "点击开始".equals(button(first).getText().toString()));
        CallsTestSupport.tap(button(first));
        waitUntil("matching", () -> CallsEndpoints.MATCHING.containsKey(me.uid));
        // nobody is matched within 60 s: he is told so and leaves the queue
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        waitUntil("the timeout", () -> "未匹配到对的人".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil("out of the queue", () -> !CallsEndpoints.MATCHING.containsKey(me.uid));

        // A second page opened after the timeout finds no chance left for a non-member.
        QuickMating10Activity page = open();
        waitUntil("the VIP offer", () -> "VIP每天额外一次".equals(button(page).getText().toString()));
        CallsTestSupport.tap(button(page));
        waitUntil("a moment", () -> true);
        // Pressing the VIP offer must not put him in the queue.
        assertFalse(CallsEndpoints.MATCHING.containsKey(me.uid));

        // Marking him a member on the server gives the extra daily chance, so a newly opened page
        // shows the start label again.
        me.profile.put("is_member", "2");
        QuickMating10Activity asVip = open();
        waitUntil("the VIP's extra chance", () -> "点击开始".equals(button(asVip).getText().toString()));
    }

    @Test
    public void aMatchWithAWaitingWomanReachesHimThroughTheSocketAndHeCallsHer() {
        BackendServer.Account her = server.signIn("13800000064", "2", "小雨");
        her.profile.put("realperson_auth_state", "2");
        her.profile.put("idcard_auth_state", "2");
        BackendServer.Account me = signIn("13800000065", "1", "阿杰");
        me.profile.put("goldcoin", "100");
        // Puts her straight into the queue with type 2, as a woman already waiting.
        CallsEndpoints.MATCHING.put(her.uid, 2);
        // MATCHES is appended to, so its size now is the index the new match will take.
        int before = CallsEndpoints.MATCHES.size();
        // signed in: IM is up, and the main screen joins the push socket
        ImInitializer.INSTANCE.init(RuntimeEnvironment.getApplication(), null);
        Robolectric.buildActivity(MainActivity.class).setup();
        // The main screen binds the socket; waiting for his uid in BOUND ensures the match push
        // can reach him.
        waitUntil("the socket", () -> SocketEndpoints.BOUND.containsValue(me.uid));
        QuickMating10Activity page = open();
        waitUntil("the start button", () -> "点击开始".equals(button(page).getText().toString()));
        CallsTestSupport.tap(button(page));

        // The match arrives over the socket and starts the call screen; the row records him as
        // from_uid and her as to_uid, and she leaves the queue.
        Intent call = nextStarted();
        assertEquals(TRTCVideoCallActivity.class.getName(), call.getComponent().getClassName());
        Map<String, Object> match = CallsEndpoints.MATCHES.get(before);
        assertEquals(me.uid, match.get("from_uid"));
        assertEquals(her.uid, match.get("to_uid"));
        assertFalse(CallsEndpoints.MATCHING.containsKey(her.uid));
        // The matching page finishes once the call starts.
        assertTrue(page.isFinishing());
    }
}
