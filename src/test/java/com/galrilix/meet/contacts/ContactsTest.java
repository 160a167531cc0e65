/*
 * Follows one account's follow of another from the server to the followed account's screens. The
 * follow is added on the server, the Me tab's fans count is awaited until it reads 1, and tapping
 * it opens the contacts screen on its fans page. Following back from the fans row must update both
 * the server's follow set and the friends page. The helpers find the next started screen of a
 * class, a fragment of a type inside the contacts screen, and a row's text.
 */
package com.galrilix.meet.contacts;

import static com.galrilix.meet.AppTestSupport.freshProcess;
import static com.galrilix.meet.AppTestSupport.server;
import static com.galrilix.meet.AppTestSupport.signIn;
import static com.galrilix.meet.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.blankj.utilcode.util.SPUtils;
import com.galrilix.meet.mvvm.view.main.MainActivity;
import com.galrilix.meet.mvvm.view.main.chat.ChatContactsActivity;
import com.galrilix.meet.mvvm.view.main.chat.ImFragmentContact;
import com.galrilix.meet.mvvm.view.main.chat.ImFragmentFans;
import com.galrilix.meet.mvvm.view.main.fragment.MeFragment;
import com.garsaren.citymet.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.BackendServer;

/** Someone's follow shows in my fans (from the Me tab's fans count); following back makes us friends. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    private final BackendServer server = server();

    @Before
    public void fresh() {
        freshProcess();
        // Consent is stored before any screen starts.
        SPUtils.getInstance().put("key_agree", true);
    }

    private static Intent started(Class<?> screen) {
        // Peeks at the next started screen; one of another class is taken off and discarded and
        // polling goes on, so only the wanted screen is returned. An empty queue keeps the wait
        // going.
        waitUntil(screen.getSimpleName() + " to start", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            if (next != null && !next.getComponent().getClassName().equals(screen.getName())) {
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return false;
            }
            return next != null;
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static <T extends Fragment> T page(ChatContactsActivity contacts, Class<T> type) {
        // Returns the first attached fragment of the type, and fails the test with AssertionError
        // when there is none.
        for (Fragment f : contacts.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Expects the view with id to exist in row and to be a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aFollowShowsInTheOtherAccountsFans() {
        BackendServer.Account her = server.signIn("17500000011", "1", "关注他的人");
        BackendServer.Account me = signIn("17500000012", "1", "被关注的人");
        // Only the server record changes; the app learns of it when the Me tab loads.
        her.follows.add(me.uid); // her follow, as the follow buttons leave it on the server

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_me).performClick();
        // Index 3 of the main screen's fragments is the Me tab.
        MeFragment meTab = (MeFragment) main.getMFragments().get(3);
        TextView fansCount = meTab.requireView().findViewById(R.id.tv_fans_count);
        waitUntil("one fan counted", () -> "1".equals(fansCount.getText().toString()));
        meTab.requireView().findViewById(R.id.tv_fans_count).performClick();
        Intent toContacts = started(ChatContactsActivity.class);
        // select_index 2 makes the pager open on its third page, the fans page, as the next
        // assertion confirms.
        assertEquals(2, toContacts.getIntExtra("select_index", -1));

        ChatContactsActivity contacts = Robolectric.buildActivity(ChatContactsActivity.class, toContacts).setup().get();
        assertEquals(2, ((ViewPager) contacts.findViewById(R.id.view_pager)).getCurrentItem());
        RecyclerView fans = page(contacts, ImFragmentFans.class).requireView().findViewById(R.id.rv_list);
        waitUntil("her in my fans", () -> fans.getChildCount() == 1);
        assertEquals("关注他的人", text(fans.getChildAt(0), R.id.tv_name));
        // Before the follow back, the row's right button offers to follow back.
        assertEquals("回关", text(fans.getChildAt(0), R.id.tv_right_btn));

        fans.getChildAt(0).findViewById(R.id.tv_right_btn).performClick();
        // Waits for both the server follow and the row's mutual-follow text, since the request and
        // the row refresh finish at different times.
        waitUntil("the follow back", () -> me.follows.contains(her.uid)
                && "互相关注".equals(text(fans.getChildAt(0), R.id.tv_right_btn)));
        // The friends page lists her once each account follows the other.
        RecyclerView friends = page(contacts, ImFragmentContact.class).requireView().findViewById(R.id.rv_list);
        waitUntil("her among my friends", () -> friends.getChildCount() == 1);
        assertEquals("关注他的人", text(friends.getChildAt(0), R.id.tv_name));
    }
}
