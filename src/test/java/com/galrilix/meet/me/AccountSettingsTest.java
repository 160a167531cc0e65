/*
 * Exercises the settings screens, one signed-in account per test: message toggles, logout, account
 * deletion and phone binding. Results are checked on both sides: the views and UserManager in the
 * app, and the MeEndpoints records and account profile on the server. pause() advances the main
 * looper's clock before each guarded tap, including between two taps on the same row, so the app's
 * double-tap guard lets the tap through.
 */
package com.galrilix.meet.me;

import static com.galrilix.meet.AppTestSupport.freshProcess;
import static com.galrilix.meet.AppTestSupport.nextStarted;
import static com.galrilix.meet.AppTestSupport.server;
import static com.galrilix.meet.AppTestSupport.signIn;
import static com.galrilix.meet.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import com.blankj.utilcode.util.SPUtils;
import androidx.lifecycle.ViewModelProvider;
import com.evtevex.utils.manager.UserManager;
import com.galrilix.meet.mvvm.view.login.LoginActivity;
import com.galrilix.meet.mvvm.view.main.per.setting.SettingAcountActivity;
import com.galrilix.meet.mvvm.view.main.per.setting.SettingBindPhoneActivity;
import com.galrilix.meet.mvvm.view.main.per.setting.SettingMsgActivity;
import com.galrilix.meet.mvvm.vm.SettingViewModel;
import com.garsaren.citymet.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import java.time.Duration;
import server.BackendServer;
import server.MeEndpoints;

/** Message toggles, binding a phone, logging out and deleting the account. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {
    private final BackendServer server = server();

    @Before
    public void fresh() {
        freshProcess();
        SPUtils.getInstance().put("key_agree", true);
    }

    /** Lets the app's guard against double taps (500 ms) pass the next tap. */
    private static void pause() {
        // Advancing the main looper by one second moves its clock past the 500 ms window and runs
        // whatever was posted in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void aMessageToggleSurvivesARestartOfTheScreenAndDefaultsComeBack() {
        signIn("13600000001", "1", "提醒");
        ActivityController<SettingMsgActivity> first = Robolectric.buildActivity(SettingMsgActivity.class).setup();
        // A selected iv_02 means the toggle is on, which is its default.
        assertTrue("on by default", first.get().findViewById(R.id.iv_02).isSelected());
        first.get().findViewById(R.id.iv_02).performClick();
        // The first screen is destroyed before the second is built, so the toggled state can only
        // come from storage, not from a live activity.
        first.pause().stop().destroy();

        SettingMsgActivity again = Robolectric.buildActivity(SettingMsgActivity.class).setup().get();
        assertFalse(again.findViewById(R.id.iv_02).isSelected());
        // iv_01 was never touched, so it keeps its default on state.
        assertTrue(again.findViewById(R.id.iv_01).isSelected());
        // The click on the cl_05 row turns iv_02 back to selected.
        again.findViewById(R.id.cl_05).performClick();
        assertTrue(again.findViewById(R.id.iv_02).isSelected());
    }

    @Test
    public void logOutReturnsToLoginAndClearsTheUser() {
        signIn("13600000002", "1", "退出");
        SettingAcountActivity account = Robolectric.buildActivity(SettingAcountActivity.class).setup().get();
        // Without this pause, the guard could drop the logout tap.
        pause();
        account.findViewById(R.id.tv_logout).performClick();
        // nextStarted gives the intent of the next activity started; after logout that is
        // LoginActivity.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(UserManager.INSTANCE.isLogin());
        // The stored "user" entry reads back as empty text, so no user remains saved.
        assertEquals("", SPUtils.getInstance().getString("user"));
    }

    @Test
    public void deletingTheAccountAsksFirstThenLogsOut() {
        BackendServer.Account me = signIn("13600000003", "2", "注销");
        SettingAcountActivity account = Robolectric.buildActivity(SettingAcountActivity.class).setup().get();
        pause();
        account.findViewById(R.id.cl_log_off).performClick();
        // The dialog's views are added to the decor view, so both buttons are searched for there.
        View dialog = account.getWindow().getDecorView();
        waitUntil("the confirmation", () -> dialog.findViewById(R.id.tvAgree) != null);
        // tvDissent declines, so the server must record no deletion.
        dialog.findViewById(R.id.tvDissent).performClick();
        assertFalse(MeEndpoints.DELETED.contains(me.uid));

        // The second tap on the same row needs its own pause, or it would count as a double tap.
        pause();
        account.findViewById(R.id.cl_log_off).performClick();
        waitUntil("the confirmation", () -> dialog.findViewById(R.id.tvAgree) != null);
        dialog.findViewById(R.id.tvAgree).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(MeEndpoints.DELETED.contains(me.uid));
        assertFalse(UserManager.INSTANCE.isLogin());
    }

    @Test
    public void aPhoneIsBoundWithItsSmsCodeAndAWrongCodeIsRefused() {
        BackendServer.Account me = signIn("13600000004", "1", "换绑");
        String phone = "13600000005";
        SettingBindPhoneActivity bind = Robolectric.buildActivity(SettingBindPhoneActivity.class).setup().get();
        ((EditText) bind.findViewById(R.id.et_phone)).setText(phone);
        bind.findViewById(R.id.tv_code).performClick();
        // The server records a code per phone number. The request is asynchronous, so the test
        // polls for the code.
        waitUntil("the SMS code", () -> server.smsCode(phone) != null);
        String code = server.smsCode(phone);

        // A ViewModelProvider owned by the activity returns the screen's own SettingViewModel, so
        // the test sees the state the screen posts.
        SettingViewModel vm = new ViewModelProvider(bind).get(SettingViewModel.class);
        ((EditText) bind.findViewById(R.id.et_code)).setText(code.equals("0000") ? "1111" : "0000");
        bind.findViewById(R.id.cl_bind).performClick();
        // In this flow, state 1 on mNetObserver marks the refusal. The screen then stays open and
        // the profile keeps the old number.
        waitUntil("the refusal", () -> vm.mNetObserver.getValue() != null && vm.mNetObserver.getValue().state == 1);
        assertFalse(bind.isFinishing());
        assertEquals("13600000004", me.profile.get("phone"));

        ((EditText) bind.findViewById(R.id.et_code)).setText(code);
        bind.findViewById(R.id.cl_bind).performClick();
        // A correct code closes the screen once the bind succeeds.
        waitUntil("the screen to close", bind::isFinishing);
        assertEquals(phone, me.profile.get("phone"));
        // The new number is on both the server profile and the locally held user.
        assertEquals(phone, UserManager.INSTANCE.getUser().phone);
    }
}
