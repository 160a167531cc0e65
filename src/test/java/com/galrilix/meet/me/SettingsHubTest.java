/*
 * Drives the settings page under Robolectric against the in-process backend server. Each test
 * resets the process, signs a user in, builds SettingActivity and finds rows by their label text
 * through the recursive row helper. Row clicks are checked against the next started activity's
 * class name, so clicks and checks alternate in order. The second test binds invitation codes on
 * the server profile before building the page, and waits for the page to show the code before
 * tapping.
 */
package com.galrilix.meet.me;

import static com.galrilix.meet.AppTestSupport.freshProcess;
import static com.galrilix.meet.AppTestSupport.nextStarted;
import static com.galrilix.meet.AppTestSupport.server;
import static com.galrilix.meet.AppTestSupport.signIn;
import static com.galrilix.meet.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.lifecycle.ViewModelProvider;
import com.blankj.utilcode.util.SPUtils;
import com.galrilix.meet.mvvm.view.main.per.setting.InvitationCodeActivity;
import com.galrilix.meet.mvvm.view.main.per.setting.SettingActivity;
import com.galrilix.meet.mvvm.view.main.per.setting.SettingBlackActivity;
import com.galrilix.meet.mvvm.view.main.per.setting.SettingMsgActivity;
import com.galrilix.meet.mvvm.vm.SettingViewModel;
import com.garsaren.citymet.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import server.BackendServer;

/** The settings hub opens its pages; the invitation code row opens only while none is bound. */
@RunWith(RobolectricTestRunner.class)
public class SettingsHubTest {
    /**
     * Created when the test instance is built, so the server handle exists before fresh runs.
     */
    private final BackendServer server = server();

    @Before
    public void fresh() {
        freshProcess();
        // Stores true under key_agree in the SPUtils preferences after the reset, so each test
        // starts with that flag set.
        SPUtils.getInstance().put("key_agree", true);
    }

    /** The settings row whose label is [label]. */
    private static View row(View root, String label) {
        // Depth-first search: a TextView whose text equals the label returns its direct parent,
        // which the tests then click as the row.
        if (root instanceof TextView && label.equals(((TextView) root).getText().toString())) {
            return (View) root.getParent();
        }
        if (root instanceof ViewGroup) {
            // Children are tried in order and the first hit wins, so with two rows of the same
            // label the earlier one in layout order is returned.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        // Null when nothing matches; callers call performClick on the result directly, so a
        // missing label ends the test with a NullPointerException.
        return null;
    }

    @Test
    public void theRowsOpenTheirPages() {
        signIn("13600000061", "2", "设置");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View root = settings.getWindow().getDecorView();
        SettingViewModel vm = new ViewModelProvider(settings).get(SettingViewModel.class);
        // Waits for the view model's user LiveData to hold a value, so the rows are clicked only
        // after the page has loaded its user.
        waitUntil("the user", () -> vm.getUserData().getValue() != null);

        // Each click is checked against the next started intent before the next click, so the
        // three pages are matched in the order they were opened.
        row(root, "消息通知").performClick();
        assertEquals(SettingMsgActivity.class.getName(), nextStarted().getComponent().getClassName());
        row(root, "黑名单").performClick();
        assertEquals(SettingBlackActivity.class.getName(), nextStarted().getComponent().getClassName());
        // With no invitation code bound for this account, the invitation row starts
        // InvitationCodeActivity; the second test covers a bound code.
        row(root, "填写邀请码").performClick();
        assertEquals(InvitationCodeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aBoundInvitationCodeShowsAndCannotBeEnteredAgain() {
        BackendServer.Account me = signIn("13600000062", "1", "已受邀");
        // Both invite_code and p_code are put on the server's profile map before the page is
        // built, so the page's load sees them.
        me.profile.put("invite_code", "100001");
        me.profile.put("p_code", "100001");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView pCode = settings.findViewById(R.id.tv_p_code);
        // The page's tv_p_code must show the bound code before the tap, so the tap acts on the
        // loaded state.
        waitUntil("the code", () -> "100001".equals(pCode.getText().toString()));
        row(settings.getWindow().getDecorView(), "填写邀请码").performClick();
        // With a code bound, the tap shows a toast instead of starting a page; the toast is read
        // from Robolectric's latest one.
        assertEquals("不可重新提交", ShadowToast.getTextOfLatestToast());
    }
}
