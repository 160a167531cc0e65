/*
 * Checks the invite details screen. Of three extra accounts, only the one whose profile carries
 * the signed-in user's invitation code must be listed, shown with its name and uid. The earnings
 * line must read "0金币".
 */
package com.galrilix.meet.me;

import static com.galrilix.meet.AppTestSupport.freshProcess;
import static com.galrilix.meet.AppTestSupport.server;
import static com.galrilix.meet.AppTestSupport.signIn;
import static com.galrilix.meet.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.blankj.utilcode.util.SPUtils;
import com.galrilix.meet.mvvm.view.main.per.InviteDetailActivity;
import com.garsaren.citymet.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.BackendServer;
import server.MeEndpoints;

/** The invite details list the users who registered with my invitation code. */
@RunWith(RobolectricTestRunner.class)
public class InvitesTest {
    private final BackendServer server = server();

    @Before
    public void fresh() {
        freshProcess();
        SPUtils.getInstance().put("key_agree", true);
    }

    @Test
    public void myInviteesAreListed() {
        BackendServer.Account me = signIn("13600000051", "1", "邀请达人");
        BackendServer.Account invitee = server.signIn("13600000052", "2", "新朋友");
        // The link is made directly on the server profile, as if this account had registered with
        // my code.
        invitee.profile.put("invite_code", MeEndpoints.inviteCode(me));
        // This third account has no code, so it must not appear in the list.
        server.signIn("13600000053", "2", "别人邀请的");

        InviteDetailActivity page = Robolectric.buildActivity(InviteDetailActivity.class).setup().get();
        // Waiting for the earnings text shows the page has its server data; here the earnings are
        // zero.
        waitUntil("the earnings", () -> "0金币".equals(((TextView) page.findViewById(R.id.tv_011)).getText().toString()));
        // rv_list is looked up inside fl_container, where the list is placed.
        RecyclerView list = page.findViewById(R.id.fl_container).findViewById(R.id.rv_list);
        waitUntil("the invitee", () -> list.getChildCount() == 1);
        assertEquals("新朋友", ((TextView) list.getChildAt(0).findViewById(R.id.tv1)).getText().toString());
        // The tv2 column shows the invitee's uid.
        assertEquals(invitee.uid, ((TextView) list.getChildAt(0).findViewById(R.id.tv2)).getText().toString());
    }
}
