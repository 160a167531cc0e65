/*
 * Tests the profile page of another user and of oneself. openProfile routes through RouterManager
 * as a list would, builds UserInfoDetailActivity from the intent that was started, and waits for
 * the follow button. Follow and block are checked in the backend account's follows and blacklist,
 * and through ProfileEndpoints.profile as seen by the viewer. Each tap first advances the main
 * looper a second, and @Before zeroes ClickUtil's lastClickTime, so the app's tap guard lets every
 * tap through. Further tests check that two open profiles keep their own photos, that a profile of
 * the same sex closes, and that one's own profile offers posting a moment.
 */
package com.galrilix.meet.profile;

import static com.galrilix.meet.AppTestSupport.freshProcess;
import static com.galrilix.meet.AppTestSupport.nextStarted;
import static com.galrilix.meet.AppTestSupport.server;
import static com.galrilix.meet.AppTestSupport.signIn;
import static com.galrilix.meet.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.blankj.utilcode.util.SPUtils;
import com.evtevex.utils.bean.UserInfoBean;
import com.evtevex.utils.manager.RouterManager;
import com.galrilix.meet.mvvm.view.main.moments.MomentSendActivity;
import com.galrilix.meet.mvvm.view.main.user_detail.UserInfoDetailActivity;
import com.garsaren.citymet.R;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.BackendServer;
import server.ProfileEndpoints;

/** Another user's profile (follow, block); one's own profile posts a moment. */
@RunWith(RobolectricTestRunner.class)
public class ProfileViewTest {
    private final BackendServer server = server();

    @Before
    public void fresh() throws Exception {
        freshProcess();
        SPUtils.getInstance().put("key_agree", true);
        // Reflection clears lastClickTime on ClickUtil's shared instance, so a tap recorded by an
        // earlier test cannot block the first tap of this one.
        java.lang.reflect.Field f = com.evtevex.utils.util.ClickUtil.class.getDeclaredField("lastClickTime");
        f.setAccessible(true);
        f.setLong(com.evtevex.utils.util.ClickUtil.INSTANCE, 0L);
    }

    /** Opens the profile of [uid] as the app does from a list, once the user is loaded. */
    private static Activity openProfile(String uid) {
        UserInfoBean user = new UserInfoBean();
        // Only uid is set, as in a list entry; the page loads everything else for that uid itself.
        user.uid = uid;
        RouterManager.Companion.openPersonalActivity2(user);
        Activity page = Robolectric.buildActivity(UserInfoDetailActivity.class, nextStarted()).setup().get();
        // The wait covers the page's asynchronous load of the user before any view is used.
        waitUntil("the profile", () -> page.findViewById(R.id.ifv_follow) != null);
        return page;
    }

    /** The app ignores a second tap within 500 ms (its clock). */
    private static void tap(View view) {
        // One second is more than the 500 ms guard, so the click below is never dropped as a
        // double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    /**
     * A depth-first search that returns the first TextView whose text matches; contentEquals
     * compares with the view's CharSequence, so styled text matches too.
     */
    private static TextView textView(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void followAndBlockChangeWhatTheServerReturns() {
        BackendServer.Account me = signIn("13300000021", "1", "看客");
        BackendServer.Account her = server.signIn("13300000022", "2", "她");
        Activity page = openProfile(her.uid);
        assertEquals("她", ((TextView) page.findViewById(R.id.tv_user_name)).getText().toString());

        tap(page.findViewById(R.id.ifv_follow));
        waitUntil("the follow", () -> me.follows.contains(her.uid));
        // Her profile as seen by me reports follow "1" once the follow is stored.
        assertEquals("1", ProfileEndpoints.profile(her, me).get("follow"));

        tap(page.findViewById(R.id.ifv_more));
        waitUntil("the menu", () -> textView(page.getWindow().getDecorView(), "拉黑") != null);
        // The menu entry is looked up by its label in the page's window, where the wait above
        // found it.
        textView(page.getWindow().getDecorView(), "拉黑").performClick();
        waitUntil("the block", () -> me.blacklist.contains(her.uid));
        // Blocking also removes the existing follow, so her profile as seen by me reports follow
        // "0" again.
        assertFalse(me.follows.contains(her.uid));
        assertEquals("0", ProfileEndpoints.profile(her, me).get("follow"));
    }

    @Test
    public void aProfileOpenedFromAnotherLeavesItsPhotosToIt() {
        signIn("13300000026", "1", "看客");
        BackendServer.Account her = server.signIn("13300000027", "2", "她");
        her.profile.put("head_portrait", "upload/her.jpg");
        BackendServer.Account other = server.signIn("13300000028", "2", "另一个她");
        other.profile.put("head_portrait", "upload/other.jpg");
        // A mutable list of two album photos, as the backend stores users_photo, while her account
        // has only a head portrait.
        other.profile.put("users_photo", new java.util.ArrayList<>(java.util.List.of(
                java.util.Map.of("id", "1", "img", "upload/other1.jpg"), java.util.Map.of("id", "2", "img", "upload/other2.jpg"))));
        Activity first = openProfile(her.uid);
        waitUntil("her photo", () -> first.findViewById(R.id.ifv_cover) != null);
        // The second page is opened while the first still exists, so both pages hold a loaded
        // profile at once.
        Activity second = openProfile(other.uid);
        waitUntil("the other's photos", () -> second.findViewById(R.id.ifv_cover) != null);

        // her first page's photo still opens her one photo, not the other's three
        tap(first.findViewById(R.id.ifv_cover));
        // getLatestDialog is the preview opened by the tap, and "1/1" is its counter when it holds
        // a single photo.
        View preview = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(textView(preview, "1/1") != null);
    }

    @Test
    public void aProfileOfTheSameSexIsClosed() {
        signIn("13300000023", "1", "他");
        BackendServer.Account other = server.signIn("13300000024", "1", "另一个他");
        UserInfoBean user = new UserInfoBean();
        user.uid = other.uid;
        RouterManager.Companion.openPersonalActivity2(user);
        Activity page = Robolectric.buildActivity(UserInfoDetailActivity.class, nextStarted()).setup().get();
        // Both accounts are signed in with "1" as the second argument; the page is expected to
        // finish itself, and isFinishing is polled until it does.
        waitUntil("the page to close", page::isFinishing);
    }

    @Test
    public void onesOwnProfilePostsAMoment() {
        BackendServer.Account me = signIn("13300000025", "1", "自己");
        Activity page = openProfile(me.uid);
        // cl_more is awaited because it only becomes visible once the page knows the profile is
        // the viewer's own.
        waitUntil("the own buttons", () -> page.findViewById(R.id.cl_more).getVisibility() == View.VISIBLE);
        tap(page.findViewById(R.id.post_dyc));
        assertEquals(MomentSendActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
