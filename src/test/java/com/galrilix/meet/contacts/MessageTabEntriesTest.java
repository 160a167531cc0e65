/*
 * Checks that each entry on the message tab opens its own screen, and that the sweethearts list
 * shows a mutual follow. The test prepares server state first: two accounts, mutual follows, a
 * membership value and a notice. It then signs one of them in on the device and opens the main
 * screen on the message tab. The `tap` helper empties the queue of started activities before each
 * click, so every check sees only the screen its own click started. The notice page is also
 * refreshed by a pull to show a notice added after its first load.
 */
package com.galrilix.meet.contacts;

import static com.galrilix.meet.AppTestSupport.freshProcess;
import static com.galrilix.meet.AppTestSupport.nextStarted;
import static com.galrilix.meet.AppTestSupport.server;
import static com.galrilix.meet.AppTestSupport.signIn;
import static com.galrilix.meet.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.blankj.utilcode.util.SPUtils;
import com.galrilix.meet.mvvm.view.im.ImGroupListActivity;
import com.galrilix.meet.mvvm.view.main.MainActivity;
import com.galrilix.meet.mvvm.view.main.chat.ChatSystemMsgActivity;
import com.galrilix.meet.mvvm.view.main.moments.MomentsNotifyActivity;
import com.galrilix.meet.mvvm.view.main.per.LikeMeActivity;
import com.garsaren.citymet.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.BackendServer;
import server.ContactsEndpoints;

/** The message tab's entries. */
@RunWith(RobolectricTestRunner.class)
public class MessageTabEntriesTest {

    /** The screen a tap on [view] starts (screens started before it are passed over). */
    private static Intent tap(View view) {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        // Runs after the loop above has emptied the started-activity queue, so the intent returned
        // below comes from this click and not from an earlier screen.
        view.performClick();
        return nextStarted();
    }

    @Test
    public void theMessageTabOpensTheNoticesTheFamiliesAndTheSweethearts() {
        freshProcess();
        SPUtils.getInstance().put("key_agree", true);
        // Creates her account on the server only; the device never signs in as her.
        BackendServer.Account she = server().signIn("15922000001", "2", "心上的她");
        server().signIn("15922000002", "1", "有心人").profile.put("is_member", "2");
        BackendServer.Account me = signIn("15922000002", "1", "有心人");
        // Both accounts follow each other; the last check expects her as the only row in the
        // sweethearts list.
        she.follows.add(me.uid);
        me.follows.add(she.uid);
        // Queues one notice for him, which the notice page must show after its first load.
        ContactsEndpoints.notice(me.uid, 2, "欢迎来到这座城");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_message).performClick();
        // Index 2 of the main screen's fragments is taken as the message tab just selected;
        // `requireView` throws if that fragment has no view yet.
        View tab = main.getMFragments().get(2).requireView();
        // The header rows are inflated asynchronously, so the test waits for one of them before
        // any tap.
        waitUntil("the header rows", () -> tab.findViewById(R.id.cl_top_system) != null);

        Intent toNotices = tap(tab.findViewById(R.id.cl_top_system));
        ChatSystemMsgActivity noticePage = Robolectric.buildActivity(ChatSystemMsgActivity.class, toNotices).setup().get();
        RecyclerView notices = noticePage.findViewById(R.id.rv_list);
        waitUntil("the notice", () -> notices.getChildCount() == 1);
        assertTrue(((TextView) notices.getChildAt(0).findViewById(R.id.tv)).getText().toString().contains("欢迎来到这座城"));
        // the first load's refresh ends, so a pull brings a later notice
        ContactsEndpoints.notice(me.uid, 2, "又一条通知");
        SmartRefreshLayout pull = noticePage.findViewById(R.id.srl_refresh);
        // `autoRefresh` returns false while it cannot start a refresh, so polling it retries until
        // a new pull begins.
        waitUntil("a pull to refresh", pull::autoRefresh);
        waitUntil("the later notice", () -> notices.getChildCount() == 2);
        // The assistant entry is told apart by its `type` extra; the default 0 makes a missing
        // extra fail.
        assertEquals(1, tap(tab.findViewById(R.id.cl_top_assistant)).getIntExtra("type", 0));
        assertEquals(MomentsNotifyActivity.class.getName(), tap(tab.findViewById(R.id.cl_top_moments)).getComponent().getClassName());
        assertEquals(ImGroupListActivity.class.getName(), tap(tab.findViewById(R.id.cl_top_family)).getComponent().getClassName());
        // The likes entry is clicked through the banner's parent, the view that takes the tap.
        View likes = (View) tab.findViewById(R.id.banner).getParent();
        assertEquals(LikeMeActivity.class.getName(), tap(likes).getComponent().getClassName());

        tab.findViewById(R.id.tv_im_lovers).performClick();
        // The list is looked up inside the poll because it may not exist until the sweethearts tab
        // has switched in; a null list counts as not ready.
        waitUntil("her among the sweethearts", () -> {
            RecyclerView list = tab.findViewById(R.id.rv_list);
            return list != null && list.getChildCount() == 1
                    && "心上的她".contentEquals(((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText());
        });
    }
}
