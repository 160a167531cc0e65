/*
 * Hosts MeFragment on its own in a plain AppCompatActivity and checks it against server data set
 * before it loads: coins, visitor count, uid, integral score and its money value. It then taps the
 * message icon and the visitor count and checks which activity each tap starts. Before each tap
 * the main looper is advanced one second, so the click guard lets the tap through.
 */
package com.galrilix.meet.me;

import static com.galrilix.meet.AppTestSupport.freshProcess;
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
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.blankj.utilcode.util.SPUtils;
import com.galrilix.meet.mvvm.view.main.fragment.MeFragment;
import com.galrilix.meet.mvvm.view.main.per.VisitorActivity;
import com.galrilix.meet.mvvm.view.main.per.setting.SettingActivity;
import com.garsaren.citymet.R;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.BackendServer;
import server.MeEndpoints;

/** The Me tab shows the own summary from the server and opens settings and the visitors. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    private final BackendServer server = server();

    @Before
    public void fresh() {
        freshProcess();
        SPUtils.getInstance().put("key_agree", true);
    }

    /**
     * Returns the text of the TextView with this id under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theTabShowsTheServersSummaryAndOpensItsPages() {
        BackendServer.Account me = signIn("13600000071", "1", "我自己");
        // The server profile keeps coins as text.
        me.profile.put("goldcoin", "88");
        // One visit from another account, which makes the count below read "1".
        MeEndpoints.visit(server.signIn("15921000001", "2", "访客"), me);
        me.profile.put("integral_score", "250");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MeFragment tab = new MeFragment();
        // commitNow attaches the fragment at once, so requireView works on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        View root = tab.requireView();
        waitUntil("the summary", () -> "88".equals(text(root, R.id.tv_me_coin)));
        // For this account, signed in with "1", the coin line is shown.
        assertTrue("a man sees his coins", root.findViewById(R.id.tv_me_coin).isShown());
        assertEquals("我自己", text(root, R.id.tv_profile_name));
        assertEquals("1", text(root, R.id.tv_buddy_count));
        assertTrue(text(root, R.id.tv_profile_id).contains("ID：" + me.uid));
        assertEquals("250", text(root, R.id.tv_integral_2));
        // 250 points show as "约2.50元": 250 / 100 = 2.50, written with two decimals.
        assertEquals("约2.50元", text(root, R.id.tv_integral_tomoney));

        // One second on the main looper clears the click guard before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        root.findViewById(R.id.iv_message).performClick();
        assertEquals(SettingActivity.class.getName(), nextStarted().getComponent().getClassName());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        root.findViewById(R.id.tv_buddy_count).performClick();
        Intent visitors = nextStarted();
        assertEquals(VisitorActivity.class.getName(), visitors.getComponent().getClassName());
        // The extra defaults to true here, so a false result can only come from the fragment
        // putting false in the intent.
        assertFalse("a non-member", visitors.getBooleanExtra("isVip", true));
    }
}
