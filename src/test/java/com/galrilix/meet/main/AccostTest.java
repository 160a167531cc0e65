/*
 * Each test creates the other party only on the backend, signs the app user in through the support
 * class, builds MainActivity and acts on that person's row in the home recommend list. Results are
 * checked on the server through MainEndpoints.accosted and on the row's chat button. The helper
 * row polls the list until a row with the given name is attached.
 */
package com.galrilix.meet.main;

import static com.galrilix.meet.AppTestSupport.freshProcess;
import static com.galrilix.meet.AppTestSupport.nextStarted;
import static com.galrilix.meet.AppTestSupport.server;
import static com.galrilix.meet.AppTestSupport.signIn;
import static com.galrilix.meet.AppTestSupport.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.blankj.utilcode.util.SPUtils;
import com.galrilix.meet.mvvm.view.main.MainActivity;
import com.galrilix.meet.mvvm.view.main.fragment.HomeFragmentRecommend;
import com.garsaren.citymet.R;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import server.BackendServer;
import server.MainEndpoints;

/** Accost from a home list row and the men's one-key greeting; the women's real-name gate. */
@RunWith(RobolectricTestRunner.class)
public class AccostTest {
    private final BackendServer server = server();

    @Before
    public void fresh() {
        freshProcess();
        // Clears the shared click throttle before each test.
        MainTestViews.resetClickThrottle();
        SPUtils.getInstance().put("key_agree", true);
    }

    /** The list row that shows [name], once the home list has it. */
    private static View row(MainActivity main, String name) {
        // Looks only at the RecyclerView's attached children, so a row scrolled out of view is not
        // found.
        HomeFragmentRecommend page = HomeListTest.recommendPage(main);
        RecyclerView list = page.requireView().findViewById(R.id.rv_list);
        // One-slot array so the lambda can hand the matched view back out.
        View[] found = new View[1];
        waitUntil("the row of " + name, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView n = list.getChildAt(i).findViewById(R.id.tv_name);
                // The null check skips children without tv_name; contentEquals compares the
                // CharSequence text directly.
                if (n != null && name.contentEquals(n.getText())) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    @Test
    public void anAccostFromTheListReachesTheServer() {
        // She exists only on the backend, while support signIn also gives the app a session for
        // me.
        BackendServer.Account her = server.signIn("13100000050", "2", "搭讪对象");
        BackendServer.Account me = signIn("13100000005", "1", "搭讪的人");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // tv_btn_cost is the accost button on her row.
        row(main, "搭讪对象").findViewById(R.id.tv_btn_cost).performClick();
        waitUntil("the accost on the server", () -> MainEndpoints.accosted(me.uid, her.uid));
        // The row is looked up again on every poll, since the list may rebind its views; success
        // is tv_btn_msg becoming visible.
        waitUntil("the row to show chat", () -> row(main, "搭讪对象").findViewById(R.id.tv_btn_msg).getVisibility() == View.VISIBLE);
    }

    @Test
    public void anUnverifiedWomanIsSentToAuthenticationInstead() {
        BackendServer.Account him = server.signIn("13100000051", "1", "被搭讪的男士");
        BackendServer.Account me = signIn("13100000052", "2", "未认证的女士");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        row(main, "被搭讪的男士").findViewById(R.id.tv_btn_cost).performClick();
        // An unverified woman's tap opens the authentication page instead.
        assertTrue(nextStarted().getComponent().getClassName().endsWith("PerAuthenticateActivity"));
        // Idles 500 ms of main-looper time so any queued accost request could run before the
        // server is checked for none.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(MainEndpoints.accosted(me.uid, him.uid));
    }

    @Test
    public void menGetTheFastRecommendAndGreetWithOneKey() {
        BackendServer.Account her = server.signIn("13100000053", "2", "一键搭讪对象");
        BackendServer.Account me = signIn("13100000007", "1", "一键搭讪的人");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Advances ten virtual seconds so a delayed fast-recommend dialog gets posted.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitUntil("the fast-recommend dialog", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // tv_ok sends the greeting; the dialog must be closed after.
        dialog.findViewById(R.id.tv_ok).performClick();
        waitUntil("the greeting on the server", () -> MainEndpoints.accosted(me.uid, her.uid));
        assertFalse(dialog.isShowing());
        waitUntil("her row to show chat", () -> row(main, "一键搭讪对象").findViewById(R.id.tv_btn_msg).getVisibility() == View.VISIBLE);
    }
}
