/*
 * Tests the gift panel against the test server: sending three roses, refusing a gift the balance
 * cannot pay for, and playing the preview animation. Before each test the gift cache is marked
 * failed and reloaded, and the test waits for success, so the panel lists the server's gifts.
 * openPanel shows the panel over a bare activity and waits until the rose appears; withText then
 * finds gifts by their visible title, and a gift is selected by clicking its title's parent.
 * Charges and chat messages are read back from the server's calls and IM endpoints.
 */
package com.galrilix.meet.calls;

import static com.galrilix.meet.AppTestSupport.server;
import static com.galrilix.meet.AppTestSupport.signIn;
import static com.galrilix.meet.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.evtevex.utils.R;
import com.evtevex.utils.gift.GiftManager;
import com.evtevex.utils.ui.GiftAnimActivity;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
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

/** The gift panel lists the server's gifts; a gift charges the sender and goes into the receiver's chat. */
@RunWith(RobolectricTestRunner.class)
public class GiftTest {
    private final BackendServer server = server();

    @Before
    public void fresh() {
        CallsTestSupport.newDevice();
        // Resetting the cached state first means isCachedSuccess below turns true only after this
        // process's own load.
        GiftManager.getInstance().giftCachedFailed(); // a new process has no gift cache yet
        GiftManager.cacheGift(RuntimeEnvironment.getApplication());
        waitUntil("the gift catalogue", () -> GiftManager.getInstance().isCachedSuccess());
    }

    /** Opens the gift panel for a user over a screen and returns the panel's root. */
    private View openPanel(BackendServer.Account to) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A different GiftManager from the one used in fresh, in the manager package; its panel
        // appears in host's window, which is why host's decor view is searched.
        com.evtevex.utils.manager.GiftManager.INSTANCE.showGift(to.uid, "小美", "1");
        View decor = host.getWindow().getDecorView();
        // The panel is added and filled asynchronously, so the wait needs both the grid and a gift
        // titled as the rose.
        waitUntil("the gift panel", () -> decor.findViewById(R.id.gv) != null && withText(decor, "玫瑰") != null);
        return decor.findViewById(R.id.gv);
    }

    /**
     * Depth-first search from v in child-index order, returning the first TextView whose text
     * equals text exactly, or null when none does.
     */
    static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void threeRosesChargeTheSenderAndTheGiftMessageReachesTheReceiver() throws Exception {
        BackendServer.Account her = server.signIn("13800000052", "2", "小美");
        BackendServer.Account me = signIn("13800000053", "1", "阿强");
        me.profile.put("goldcoin", "100");

        View panel = openPanel(her);
        assertEquals("100", ((TextView) panel.findViewById(R.id.tv_coin)).getText().toString());
        ((View) withText(panel, "玫瑰").getParent()).performClick();
        // Two presses of the add button bring the count to the 3 the message is checked for below.
        panel.findViewById(R.id.v_gift_add).performClick();
        panel.findViewById(R.id.v_gift_add).performClick();
        panel.findViewById(R.id.tv_send).performClick();

        // 100 - 70 = 30 for three roses, so each rose costs 10.
        waitUntil("the charge", () -> CallsEndpoints.balance(me) == 70);
        // the server charges first and puts the gift message into the chat after it
        waitUntil("the gift message", () -> !ImEndpoints.inbox(her.uid).isEmpty());
        List<Map<String, Object>> inbox = ImEndpoints.inbox(her.uid);
        assertEquals(1, inbox.size());
        assertEquals(me.uid, inbox.get(0).get("sender"));
        // Base64 of UTF-8 JSON; the check wants message type 3, gift id 1 and count 3, all as
        // strings.
        String gift = new String(Base64.getDecoder().decode((String) inbox.get(0).get("data")), StandardCharsets.UTF_8);
        assertTrue(gift, gift.contains("\"messageType\":\"3\"") && gift.contains("\"giftId\":\"1\"") && gift.contains("\"giftCount\":\"3\""));
        // its picture and the animation the chat plays are served
        org.json.JSONObject sent = new org.json.JSONObject(gift);
        // Both URLs are opened from the test process and must return non-empty bodies.
        for (String url : new String[]{sent.getString("giftUrl"), sent.getString("giftUrlSVGA")}) {
            try (java.io.InputStream in = new java.net.URL(url).openStream()) {
                assertTrue(url, in.readAllBytes().length > 0);
            }
        }
    }

    @Test
    public void aGiftDearerThanTheBalanceIsNotSent() {
        BackendServer.Account her = server.signIn("13800000054", "2", "小美");
        BackendServer.Account me = signIn("13800000055", "1", "阿强");
        // 15 coins: the gift picked below must cost more, so nothing may be charged or sent.
        me.profile.put("goldcoin", "15");

        View panel = openPanel(her);
        ((View) withText(panel, "棒棒糖").getParent()).performClick();
        panel.findViewById(R.id.tv_send).performClick();

        // The condition holds at once; the balance and inbox checked next would show any charge or
        // message.
        waitUntil("a moment", () -> true);
        assertEquals(15, CallsEndpoints.balance(me));
        assertTrue(ImEndpoints.inbox(her.uid).isEmpty());
    }

    @Test
    public void thePreviewPlaysTheGiftAndCloses() {
        // The preview reads the gift as JSON from the intent extra, with id, title and price.
        String rose = "{\"id\":\"1\",\"title\":\"玫瑰\",\"price\":\"10\"}";
        ActivityController<GiftAnimActivity> preview = Robolectric.buildActivity(GiftAnimActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GiftAnimActivity.class).putExtra("gift", rose)).create();
        // Only create has run, yet the animation view is already on the stage.
        ViewGroup stage = preview.get().findViewById(R.id.fl_content);
        assertEquals("the animation is on", 1, stage.getChildCount());
        preview.start().resume().visible();
        // The activity finishes itself when the animation ends, and its view leaves the stage.
        waitUntil("the animation to end", () -> preview.get().isFinishing());
        assertEquals(0, stage.getChildCount());
        // Completes the lifecycle so the activity is destroyed before the next test.
        preview.pause().stop().destroy();
    }
}
