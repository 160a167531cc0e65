/*
 * Checks the blacklist screen against the server. One account is put on the signed-in user's
 * blacklist directly in the server's data. The screen must list it by name, and a long press
 * followed by the dialog's confirm button must take it off the server's list without leaving any
 * follow behind.
 */
package com.galrilix.meet.me;

import static com.galrilix.meet.AppTestSupport.freshProcess;
import static com.galrilix.meet.AppTestSupport.server;
import static com.galrilix.meet.AppTestSupport.signIn;
import static com.galrilix.meet.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.blankj.utilcode.util.SPUtils;
import com.galrilix.meet.mvvm.view.main.per.setting.SettingBlackActivity;
import com.garsaren.citymet.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.BackendServer;

/** The blocked users are listed, and a long press removes one after asking. */
@RunWith(RobolectricTestRunner.class)
public class BlacklistTest {
    private final BackendServer server = server();

    @Before
    public void fresh() {
        freshProcess();
        SPUtils.getInstance().put("key_agree", true);
    }

    @Test
    public void aBlockedUserIsListedAndRemovalTakesThemOff() {
        BackendServer.Account other = server.signIn("13600000011", "2", "被拉黑的人");
        BackendServer.Account me = signIn("13600000012", "1", "拉黑者");
        // The block is added on the server before the screen opens, so the row can only come from
        // the server's answer.
        me.blacklist.add(other.uid);

        SettingBlackActivity black = Robolectric.buildActivity(SettingBlackActivity.class).setup().get();
        RecyclerView list = black.findViewById(R.id.rv_list);
        // Exactly one row is expected: the blocked account and no one else.
        waitUntil("the blocked user", () -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("被拉黑的人", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());

        // A long press only asks; the entry stays until dia_tv_sure confirms it.
        row.performLongClick();
        View decor = black.getWindow().getDecorView();
        waitUntil("the question", () -> decor.findViewById(R.id.dia_tv_sure) != null);
        decor.findViewById(R.id.dia_tv_sure).performClick();
        // The test polls the adapter until it holds no rows after the server call.
        waitUntil("the row to go", () -> list.getAdapter().getItemCount() == 0);
        assertFalse(me.blacklist.contains(other.uid));
        // Removal from the blacklist adds no follow.
        assertTrue(me.follows.isEmpty());
    }
}
