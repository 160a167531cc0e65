/*
 * Drives a video call between two accounts on one simulated device: the caller signs in and dials,
 * then the device is reset and the callee signs in so her ringing screen opens. Signalling is
 * checked by decoding the messages left in each uid's IM inbox on the server, and charging by
 * reading the caller's balance from the calls endpoints. Minutes pass by advancing the main looper
 * 60 seconds at a time, and each step waits on server state rather than assuming when background
 * requests finish. The three cases are answering and hanging up, coins running out mid-call, and a
 * caller refused before dialling.
 */
package com.galrilix.meet.calls;

import static com.galrilix.meet.AppTestSupport.nextStarted;
import static com.galrilix.meet.AppTestSupport.server;
import static com.galrilix.meet.AppTestSupport.signIn;
import static com.galrilix.meet.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import com.galrilix.meet.application.ImInitializer;
import com.garsaren.citymet.R;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.liteav.model.TRTCCalling;
import com.tencent.liteav.ui.TRTCVideoCallActivity;
import com.tencent.qcloud.meet_tim.TIMHelper;
import com.tencent.qcloud.meet_tim.uikit.TUIKit;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import server.BackendServer;
import server.CallsEndpoints;
import server.ImEndpoints;

/**
 * A video call from one account to another goes through the IM signalling and the server's
 * room; once answered each started minute is charged to the man's coins until he hangs up or can
 * pay no more.
 */
@RunWith(RobolectricTestRunner.class)
public class CallTest {
    /**
     * One server per test object, shared by the helpers and every account they create.
     */
    private final BackendServer server = server();

    @Before
    public void fresh() {
        // Also clears the static current call, so a call left from an earlier test cannot block
        // dialling here.
        CallsTestSupport.newDevice();
    }

    /** Signs in on this device, to the server and to IM, as the login screen leaves it. */
    private static BackendServer.Account device(String phone, String sex, String nickname) {
        BackendServer.Account account = signIn(phone, sex, nickname);
        // IM is initialised and logged in after the server sign-in, using the uid and token that
        // sign-in returned.
        ImInitializer.INSTANCE.init(RuntimeEnvironment.getApplication(), null);
        TUIKit.login(account.uid, "sig-" + account.uid + "-" + account.token, null);
        // IM login finishes asynchronously; waiting here keeps invitations from being sent or
        // expected before the account is online.
        waitUntil("the IM login", () -> V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED);
        return account;
    }

    private static boolean hasSignal(String uid, int action) {
        // Each message's data field is Base64 of UTF-8 JSON; a match needs the text "action": then
        // the code then a comma, so action 1 does not match 10 or 11.
        for (Map<String, Object> m : ImEndpoints.inbox(uid)) {
            String data = new String(Base64.getDecoder().decode(String.valueOf(m.get("data"))), StandardCharsets.UTF_8);
            if (data.contains("\"action\":" + action + ",")) return true;
        }
        return false;
    }

    /** He calls her by video from his phone; her phone rings; returns her call screen. */
    private ActivityController<TRTCVideoCallActivity> ring(BackendServer.Account her, String hisPhone, String hisCoins) {
        BackendServer.Account him = device(hisPhone, "1", "大刘");
        // His balance is set on the server profile before dialling, because the check before a
        // call reads it (20 coins is refused in the last test).
        him.profile.put("goldcoin", hisCoins);
        // A foreground activity, as the home screen the call screen is started from.
        Robolectric.buildActivity(Activity.class).setup();
        TIMHelper.INSTANCE.toC2CCall(true, her.uid, "小红", "");
        Intent dial = nextStarted();
        assertEquals(TRTCVideoCallActivity.class.getName(), dial.getComponent().getClassName());
        Robolectric.buildActivity(TRTCVideoCallActivity.class, dial).setup();
        // The invitation must be in her inbox before her device signs in, because that sign-in is
        // what opens her ringing screen below.
        waitUntil("the invitation", () -> hasSignal(her.uid, 1));

        // Resets the process so it now plays her phone; his account and the call remain on the
        // server.
        CallsTestSupport.newDevice();
        device(her.phone, "2", "小红");
        Intent ringing = nextStarted();
        assertEquals(TRTCVideoCallActivity.class.getName(), ringing.getComponent().getClassName());
        return Robolectric.buildActivity(TRTCVideoCallActivity.class, ringing).setup();
    }

    /**
     * Returns her call with the greatest roomId by string comparison, or null when she has none;
     * filtering by callee keeps calls to other accounts out.
     */
    private CallsEndpoints.Call lastCall(BackendServer.Account her) {
        CallsEndpoints.Call last = null;
        for (CallsEndpoints.Call c : CallsEndpoints.CALLS.values()) {
            if (c.callee.equals(her.uid) && (last == null || c.roomId.compareTo(last.roomId) > 0)) last = c;
        }
        return last;
    }

    private static BackendServer.Account woman(BackendServer server, String phone) {
        BackendServer.Account her = server.signIn(phone, "2", "小红");
        // Both state fields are set to 2 on every callee in these tests before she is called.
        her.profile.put("realperson_auth_state", "2");
        her.profile.put("idcard_auth_state", "2");
        return her;
    }

    @Test
    public void sheAnswersEachMinuteIsChargedToHimAndHangingUpEndsTheCall() {
        BackendServer.Account her = woman(server, "13800000056");
        ActivityController<TRTCVideoCallActivity> screen = ring(her, "13800000057", "200");
        BackendServer.Account him = server.accountByPhone("13800000057");

        // Tapping ll_dialing on her ringing screen answers the call.
        screen.get().findViewById(R.id.ll_dialing).performClick();
        CallsEndpoints.Call call = lastCall(her);
        // 200 coins less one 50-coin minute gives 150; the first minute is charged on answering,
        // before any time passes.
        waitUntil("the first minute", () -> CallsEndpoints.balance(him) == 150);
        assertTrue(call.connected);
        assertTrue("he hears she answered", hasSignal(him.uid, 7));

        // Sixty seconds of main-looper time start the second minute: 150 - 50 = 100.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        waitUntil("the second minute", () -> CallsEndpoints.balance(him) == 100);

        screen.get().findViewById(R.id.ll_hangup).performClick();
        waitUntil("the room to close", () -> call.ended);
        assertTrue(screen.get().isFinishing());
        assertTrue("he hears she hung up", hasSignal(him.uid, 5));
        // Two started minutes were charged and no third after the hangup, so the balance stays at
        // 100.
        assertEquals(2, call.minutes);
        assertEquals(100, CallsEndpoints.balance(him));
        // The static current call is cleared once the call ends.
        assertNull(TRTCCalling.current());
    }

    @Test
    public void whenHisCoinsRunOutTheServerEndsTheCall() {
        BackendServer.Account her = woman(server, "13800000058");
        // 60 coins pay one 50-coin minute and leave 10, too few for a second, so after 60 more
        // seconds the server ends the call and her screen finishes.
        ActivityController<TRTCVideoCallActivity> screen = ring(her, "13800000059", "60");
        BackendServer.Account him = server.accountByPhone("13800000059");

        screen.get().findViewById(R.id.ll_dialing).performClick();
        waitUntil("the first minute", () -> CallsEndpoints.balance(him) == 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        waitUntil("the call to end", () -> screen.get().isFinishing());
        CallsEndpoints.Call call = lastCall(her);
        assertTrue(call.ended);
        assertEquals(1, call.minutes);
        assertEquals(10, CallsEndpoints.balance(him));
    }

    @Test
    public void withoutCoinsForAMinuteHeCannotCall() {
        BackendServer.Account her = woman(server, "13800000060");
        BackendServer.Account him = device("13800000061", "1", "大刘");
        // 20 coins is below the 50 a minute charged in the other tests, so the check before
        // dialling refuses.
        him.profile.put("goldcoin", "20");
        Robolectric.buildActivity(Activity.class).setup();
        TIMHelper.INSTANCE.toC2CCall(true, her.uid, "小红", "");
        long asked = System.currentTimeMillis();
        // Nothing happens on refusal to wait for, so the test waits two seconds of wall-clock time
        // for the check's answer.
        waitUntil("the check's answer", () -> System.currentTimeMillis() > asked + 2000);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The refusal may start some other screen; only a call screen fails here, and neither a
        // call record nor an invitation may exist.
        assertTrue("no call screen", started == null || !TRTCVideoCallActivity.class.getName().equals(started.getComponent().getClassName()));
        assertNull(lastCall(her));
        assertFalse(hasSignal(her.uid, 1));
    }
}
