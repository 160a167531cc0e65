/*
 * Covers two reward flows. On the white-list task page, the new-user tab shows two tasks. The
 * finished profile task is claimed once, the server adds 20 points, and a second tap changes
 * nothing. The daily sign-in dialog is shown over a SettingMsgActivity with seven days of data. A
 * sign-in tap grants one chat card, and a second sign-in through NetCommon is refused with a
 * toast.
 */
package com.galrilix.meet.me;

import static com.galrilix.meet.AppTestSupport.freshProcess;
import static com.galrilix.meet.AppTestSupport.server;
import static com.galrilix.meet.AppTestSupport.signIn;
import static com.galrilix.meet.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.blankj.utilcode.util.SPUtils;
import com.evtevex.utils.bean.CoinDialogBean;
import com.evtevex.utils.bean.SignInBean;
import com.evtevex.utils.dialog.DialogUtils;
import com.evtevex.utils.net.NetCommon;
import com.galrilix.meet.mvvm.view.main.per.setting.SettingMsgActivity;
import com.galrilix.meet.mvvm.view.main.per.mission.MissionWhiteActivity;
import com.galrilix.meet.mvvm.view.main.per.mission.MissionWhiteFragmentNewUser;
import com.garsaren.citymet.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import server.BackendServer;

/** A finished white-list task is claimed once; the daily sign-in rewards once a day. */
@RunWith(RobolectricTestRunner.class)
public class MissionTest {
    private final BackendServer server = server();

    @Before
    public void fresh() {
        freshProcess();
        SPUtils.getInstance().put("key_agree", true);
    }

    /**
     * Returns the text of the TextView with this id inside the row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aFinishedTaskIsClaimedOnce() {
        BackendServer.Account me = signIn("13600000031", "2", "做任务");
        MissionWhiteActivity page = Robolectric.buildActivity(MissionWhiteActivity.class).setup().get();
        // newUserList gives null until the fragment has a view, so the wait checks that first. Two
        // rows are the two new-user tasks.
        waitUntil("the new-user tab", () -> newUserList(page) != null && newUserList(page).getChildCount() == 2);
        RecyclerView list = newUserList(page);
        View profileTask = list.getChildAt(0);
        // Progress "(1/1)" marks the task as finished, and the button reads "领取".
        assertEquals("完善个人资料 (1/1)", text(profileTask, R.id.tv_1));
        assertEquals("领取", text(profileTask, R.id.tv_3));
        assertEquals("未完成", text(list.getChildAt(1), R.id.tv_3));

        profileTask.findViewById(R.id.tv_3).performClick();
        waitUntil("the claim", () -> "已领取".equals(text(profileTask, R.id.tv_3)));
        // The claim adds 20 to integral_score on the server, which had no value before.
        assertEquals("20", me.profile.get("integral_score"));

        // a claimed row no longer claims: no second request, so no refusal
        profileTask.findViewById(R.id.tv_3).performClick();
        // The wait uses real system time, giving any request from the second tap a full second to
        // come back and show its toast.
        long tapped = System.currentTimeMillis();
        waitUntil("a second", () -> System.currentTimeMillis() > tapped + 1000);
        assertNotEquals("奖励已领取", ShadowToast.getTextOfLatestToast());
        // The score stays at 20.
        assertEquals("20", me.profile.get("integral_score"));
    }

    @Test
    public void theDailySignInRewardsOnceADay() {
        BackendServer.Account me = signIn("13600000032", "1", "签到");
        // Hosts the dialog; the test searches this activity's decor view for it.
        SettingMsgActivity top = Robolectric.buildActivity(SettingMsgActivity.class).setup().get();
        List<SignInBean> days = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            SignInBean day = new SignInBean();
            day.dayNumber = i;
            // Days 1 to 6 give one card each; day 7 gives three.
            day.cardNumber = i == 7 ? 3 : 1;
            days.add(day);
        }
        // A static list, set before showSignDay so the dialog has the seven days to show.
        CoinDialogBean.signInBeanList = days;
        DialogUtils.showSignDay(new CoinDialogBean());
        View decor = top.getWindow().getDecorView();
        waitUntil("the sign-in form", () -> decor.findViewById(R.id.img_sign_in) != null);
        decor.findViewById(R.id.img_sign_in).performClick();
        waitUntil("the reward", () -> decor.findViewById(R.id.tv_card_num) != null);
        // The reward reads "x1", matching the one chat card the server now records.
        assertEquals("x1", text(decor, R.id.tv_card_num));
        assertEquals("1", me.profile.get("chat_card_num"));

        // A second sign-in on the same day is sent straight through NetCommon, without the dialog.
        // The callback is ignored and the refusal is read from the toast.
        NetCommon.INSTANCE.signDay(result -> { });
        waitUntil("the refusal", () -> "今天已签到".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", me.profile.get("chat_card_num"));
    }

    /**
     * Finds the new-user fragment among the activity's fragments and returns its rv_list, or null
     * while no such fragment has a view.
     */
    private static RecyclerView newUserList(MissionWhiteActivity page) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof MissionWhiteFragmentNewUser && f.getView() != null) {
                return f.getView().findViewById(R.id.rv_list);
            }
        }
        return null;
    }
}
