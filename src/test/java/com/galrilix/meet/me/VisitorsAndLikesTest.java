/*
 * Checks the visitors and likes pages. A second account records a visit or a like against the
 * signed-in user through MeEndpoints, and the page is then built and its RecyclerView polled until
 * the row appears. The visitor page is built twice, before and after is_member is changed on the
 * server profile, and only the page built after the change is expected to drop its lock.
 */
package com.galrilix.meet.me;

import static com.galrilix.meet.AppTestSupport.freshProcess;
import static com.galrilix.meet.AppTestSupport.server;
import static com.galrilix.meet.AppTestSupport.signIn;
import static com.galrilix.meet.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.blankj.utilcode.util.SPUtils;
import com.galrilix.meet.mvvm.view.main.per.LikeMeActivity;
import com.galrilix.meet.mvvm.view.main.per.VisitorActivity;
import com.garsaren.citymet.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.BackendServer;
import server.MeEndpoints;

/** Visitors (locked for non-members), who likes me. */
@RunWith(RobolectricTestRunner.class)
public class VisitorsAndLikesTest {
    private final BackendServer server = server();

    @Before
    public void fresh() {
        freshProcess();
        SPUtils.getInstance().put("key_agree", true);
    }

    /**
     * Reads tv_name from the laid-out child at this index, which is a child position rather than
     * an adapter position; the lists here hold one row.
     */
    private static String name(RecyclerView list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void visitorsStayLockedForANonMemberAndOpenForAMember() {
        // The visitor is created through server.signIn, and the viewed user through the support's
        // signIn, whose account the pages then show.
        BackendServer.Account visitor = server.signIn("13600000041", "1", "来访者");
        BackendServer.Account me = signIn("13600000042", "2", "被访者");
        MeEndpoints.visit(visitor, me);

        VisitorActivity locked = Robolectric.buildActivity(VisitorActivity.class).setup().get();
        RecyclerView list = locked.findViewById(R.id.rv_list);
        waitUntil("the visitor", () -> list.getChildCount() == 1);
        assertEquals("来访者", name(list, 0));
        // For the account as created, the lock view v_bg is visible and tv_5 shows "+1", while the
        // visitor's name is still listed.
        assertEquals(View.VISIBLE, locked.findViewById(R.id.v_bg).getVisibility());
        assertEquals("+1", ((TextView) locked.findViewById(R.id.tv_5)).getText().toString());

        // Changing is_member on the server profile to "2" and then building a fresh page is how
        // the test checks that the lock goes away.
        me.profile.put("is_member", "2");
        VisitorActivity open = Robolectric.buildActivity(VisitorActivity.class).setup().get();
        // Polled rather than asserted, because the lock changes only after the page's asynchronous
        // load.
        waitUntil("the lock to go", () -> open.findViewById(R.id.v_bg).getVisibility() == View.GONE);
        RecyclerView openList = open.findViewById(R.id.rv_list);
        waitUntil("the visitor", () -> openList.getChildCount() == 1);
    }

    @Test
    public void whoLikesMeListsTheUsersWhoLikedMe() {
        BackendServer.Account fan = server.signIn("13600000043", "2", "喜欢你的人");
        BackendServer.Account me = signIn("13600000044", "1", "被喜欢");
        MeEndpoints.like(fan, me);

        LikeMeActivity page = Robolectric.buildActivity(LikeMeActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_list);
        waitUntil("the like", () -> list.getChildCount() == 1);
        // This row layout names its view tv_Name, unlike the visitor row's tv_name.
        assertEquals("喜欢你的人", ((TextView) list.getChildAt(0).findViewById(R.id.tv_Name)).getText().toString());
        // Once the row is shown, the loading view must be GONE.
        assertEquals(View.GONE, page.findViewById(R.id.loading_view).getVisibility());
    }
}
