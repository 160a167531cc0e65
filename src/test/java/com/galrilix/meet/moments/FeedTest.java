/*
 * Exercises the moments tab hosted in a bare FragmentActivity. Authors are signed in in turn to
 * post moments through MomentsTestSupport.post, then the viewer signs in and MomentsFragment is
 * added to the content view. Rows are located by their text and walked up to the RecyclerView's
 * item view, and every tap goes through MomentsTestSupport.tap so the app's double-tap guard
 * cannot refuse it. Effects are read back from MomentsEndpoints and from the signed-in account's
 * follows and blacklist, and the list is polled because updates arrive asynchronously.
 */
package com.galrilix.meet.moments;

import static com.galrilix.meet.AppTestSupport.freshProcess;
import static com.galrilix.meet.AppTestSupport.server;
import static com.galrilix.meet.AppTestSupport.signIn;
import static com.galrilix.meet.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.galrilix.meet.mvvm.view.main.adapter.PiazzaAdapter;
import com.galrilix.meet.mvvm.view.main.fragment.MomentsFragment;
import com.garsaren.citymet.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.BackendServer;
import server.MomentsEndpoints;

/** The moments tab lists other users' moments; like, follow, block and delete show at once. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    private final BackendServer server = server();
    /**
     * Set by openMomentsTab and used later to reach the fragment manager and the window, so each
     * test opens the tab before using it.
     */
    private FragmentActivity host;

    @Before
    public void fresh() {
        freshProcess();
        // Resets the static last-tap times, so a tap left over from an earlier test cannot be
        // refused in this one.
        MomentsTestSupport.freshClickGuard();
    }

    /** The moments tab as the main page shows it, for the signed-in user. */
    private View openMomentsTab() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its view is in the content frame when
        // findViewById runs below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MomentsFragment()).commitNow();
        return host.findViewById(android.R.id.content);
    }

    /** The list row (the whole item view) showing this text, once the list shows it. */
    private View row(View tab, String text) {
        // Polls until the text appears, then looks it up again, since the poll's result is not
        // kept.
        waitUntil("a row with " + text, () -> MomentsTestSupport.textView(tab, text) != null);
        // The loop below climbs from the matching TextView until its parent is a RecyclerView, so
        // the returned view is the whole item view the adapter bound.
        View v = MomentsTestSupport.textView(tab, text);
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }


    @Test
    public void anotherUsersMomentIsListedAndLikedFromItsRow() {
        // The author signs in only to post; the second signIn switches the app to the viewer
        // before the tab opens, so the moment belongs to someone else.
        BackendServer.Account author = signIn("13400000011", "1", "日出者");
        MomentsTestSupport.post("早起看日出");
        signIn("13400000012", "1", "看客");
        View tab = openMomentsTab();

        View row = row(tab, "早起看日出");
        // the post button opens the post page
        MomentsTestSupport.tap(tab.findViewById(R.id.iv_new_moments));
        // The post button's click is checked through the next started activity before the row is
        // used.
        assertEquals(com.galrilix.meet.mvvm.view.main.moments.MomentSendActivity.class.getName(),
                com.galrilix.meet.AppTestSupport.nextStarted().getComponent().getClassName());

        assertEquals("日出者", ((TextView) row.findViewById(R.id.tvNickName)).getText().toString());
        // A fresh moment starts with tvLike showing "0".
        assertEquals("0", ((TextView) row.findViewById(R.id.tvLike)).getText().toString());
        MomentsTestSupport.tap(row.findViewById(R.id.tvLike));
        // The like is checked first on the server, where the author's only moment is at index 0.
        waitUntil("the like on the server", () -> MomentsEndpoints.momentsOf(author.uid).get(0).likeCount() == 1);

        // The row is looked up afresh on each poll instead of reusing row, so a rebound item view
        // is still found; tvLike must both show "1" and be selected.
        waitUntil("the row to show the like at once", () -> "1".contentEquals(((TextView) row(tab, "早起看日出").findViewById(R.id.tvLike)).getText())
                && row(tab, "早起看日出").findViewById(R.id.tvLike).isSelected());
    }

    @Test
    public void followingAnAuthorListsHisMomentsUnderTheFollowTab() {
        BackendServer.Account author = signIn("13400000013", "1", "被关注者");
        MomentsTestSupport.post("关注我的动态");
        BackendServer.Account me = signIn("13400000014", "1", "粉丝");
        View tab = openMomentsTab();
        row(tab, "关注我的动态");
        // The nearby fragment is found among the host's fragments, and its view is the follow list
        // polled below; get throws if no such fragment is attached.
        View followList = host.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.galrilix.meet.mvvm.view.main.fragment.MomentsFragmentNearby)
                .findFirst().get().requireView();
        // as a user's pause would: the follow tab's own first load, asked before the follow, ends first
        waitUntil("the follow tab's first load to end",
                () -> !((com.scwang.smart.refresh.layout.SmartRefreshLayout) followList.findViewById(R.id.srl_refresh)).isRefreshing());

        MomentsTestSupport.tap(row(tab, "关注我的动态").findViewById(R.id.iv_follow));
        // The account's follows on the server gain the author's uid once the follow call
        // completes.
        waitUntil("the follow on the server", () -> me.follows.contains(author.uid));
        // the row knows at once: a second tap asks before unfollowing
        RecyclerView list = (RecyclerView) row(tab, "关注我的动态").getParent();
        // The wait is on the adapter's data rather than the view: the item with this title must
        // carry follow "1" before the second tap.
        waitUntil("the row to take the follow", () -> ((PiazzaAdapter) list.getAdapter()).getData().stream()
                .anyMatch(m -> "关注我的动态".equals(m.title) && "1".equals(m.follow)));
        MomentsTestSupport.tap(row(tab, "关注我的动态").findViewById(R.id.iv_follow));
        // The unfollow question is searched in the whole window rather than the tab, and the test
        // leaves it unanswered.
        waitUntil("the unfollow question", () -> MomentsTestSupport.textView(host.getWindow().getDecorView(), "取消关注？") != null);

        // The second child of ctl_moments is taken as the follow tab; after tapping it, followList
        // must list the followed author's moment.
        View followTab = ((android.view.ViewGroup) tab.findViewById(R.id.ctl_moments)).getChildAt(1);
        MomentsTestSupport.tap(followTab);
        row(followList, "关注我的动态");
    }

    @Test
    public void blockingAnAuthorOrDeletingMyMomentTakesItOutOfTheList() {
        BackendServer.Account author = signIn("13400000015", "1", "被拉黑者");
        MomentsTestSupport.post("拉黑前的动态");
        BackendServer.Account me = signIn("13400000016", "1", "拉黑者");
        MomentsTestSupport.post("我要删的动态");
        View tab = openMomentsTab();

        // The iv_ddd menu is opened on the author's row, and tv_black is then found through the
        // whole window, not the tab.
        MomentsTestSupport.tap(row(tab, "拉黑前的动态").findViewById(R.id.iv_ddd));
        View black = host.getWindow().getDecorView().findViewById(R.id.tv_black);
        MomentsTestSupport.tap(black);
        waitUntil("the block on the server", () -> me.blacklist.contains(author.uid));
        waitUntil("the moment to leave the list at once", () -> MomentsTestSupport.textView(tab, "拉黑前的动态") == null);
        // After the block, the blocker is not following the blocked author.
        assertFalse(me.follows.contains(author.uid));

        // The viewer's own moment is deleted from its row's tvDel, and must then be gone from both
        // the list and the server.
        MomentsTestSupport.tap(row(tab, "我要删的动态").findViewById(R.id.tvDel));
        waitUntil("my deleted moment to leave the list at once", () -> MomentsTestSupport.textView(tab, "我要删的动态") == null);
        assertEquals(0, MomentsEndpoints.momentsOf(me.uid).size());
    }
}
