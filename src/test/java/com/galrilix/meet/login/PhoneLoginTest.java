/*
 * Checks phone login with an SMS code against the backend replacement: a new account, an existing
 * one, one that signed in again after logging out, a wrong code, and the agreement gate.
 * `requestCode` ticks the agreement if needed, asks for a code and waits until the server has
 * issued it and the button's countdown has started. Typing the code into its field is enough to
 * log in, and the screen that starts next shows how the login ended. A second login is made on a
 * rebuilt `LoginActivity`, since the earlier one belongs to the state before the reset.
 */
package com.galrilix.meet.login;

import static com.galrilix.meet.AppTestSupport.freshProcess;
import static com.galrilix.meet.AppTestSupport.nextStarted;
import static com.galrilix.meet.AppTestSupport.server;
import static com.galrilix.meet.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import com.blankj.utilcode.util.SPUtils;
import com.evtevex.utils.manager.UserManager;
import com.galrilix.meet.mvvm.view.login.ImprovePersonalInformationSexActivity;
import com.galrilix.meet.mvvm.view.login.LoginActivity;
import com.galrilix.meet.mvvm.view.main.MainActivity;
import com.galrilix.meet.mvvm.view.main.per.setting.SettingAcountActivity;
import com.garsaren.citymet.R;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import server.BackendServer;

/** Phone login with an SMS code, through the signed transport and the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {
    /**
     * The backend replacement, from which the tests read issued SMS codes and accounts.
     */
    private final BackendServer server = server();
    /**
     * Built before each test, and rebuilt when a test logs in a second time.
     */
    private LoginActivity login;

    @Before
    public void openLogin() {
        freshProcess();
        // Marks the agreement flag as accepted in shared preferences before the login screen is
        // built.
        SPUtils.getInstance().put("key_agree", true);
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void requestCode(String phone) {
        // Clicks only while the tick is off, so a repeated call does not click an already ticked
        // box.
        if (!login.findViewById(R.id.iv_agreement).isSelected()) login.findViewById(R.id.iv_agreement).performClick();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.tv_code).performClick();
        // The code is issued by the server asynchronously, so the test polls for it.
        waitUntil("the SMS code", () -> server.smsCode(phone) != null);
        // A disabled code button means the countdown has started, which shows the request went
        // through.
        waitUntil("the countdown", () -> !((TextView) login.findViewById(R.id.tv_code)).isEnabled());
    }

    @Test
    public void aNewAccountLogsInWithTheSmsCodeAndGoesOnToTheSexPage() {
        String phone = "13800000001";
        requestCode(phone);
        ((EditText) login.findViewById(R.id.et_code)).setText(server.smsCode(phone));
        // No button is pressed: filling in the code field alone starts the login.
        Intent next = nextStarted();
        // A new account goes on to the sex page instead of the main screen.
        assertEquals(ImprovePersonalInformationSexActivity.class.getName(), next.getComponent().getClassName());
        BackendServer.Account account = server.accountByPhone(phone);
        assertNotNull("the server created the account", account);
        assertEquals(account.uid, UserManager.INSTANCE.getUser().uid);
        // The cached user carries the uid and token the server issued.
        assertEquals(account.token, UserManager.INSTANCE.getUser().token);
    }

    @Test
    public void anExistingAccountIsCachedAndReachesTheMainScreen() {
        String phone = "13800000004";
        requestCode(phone);
        ((EditText) login.findViewById(R.id.et_code)).setText(server.smsCode(phone));
        // Discards the screen started by the first login, so the later `nextStarted` sees the
        // second one.
        nextStarted();
        // the profile was completed (the registration pages do that), then the user logs in again
        BackendServer.Account account = server.accountByPhone(phone);
        account.profile.put("status", "1");
        account.profile.put("sex", "1");
        account.profile.put("nickname", "老用户");
        freshProcess();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        requestCode(phone);
        ((EditText) login.findViewById(R.id.et_code)).setText(server.smsCode(phone));
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("老用户", UserManager.INSTANCE.getUser().nickname);
        assertTrue(UserManager.INSTANCE.isLogin());
    }

    @Test
    public void afterLoggingOutTheSameAccountLogsInAgainToTheMainScreen() {
        String phone = "15919000001";
        // The account exists on the server before the first login on this device.
        server.signIn(phone, "1", "再登录");
        requestCode(phone);
        ((EditText) login.findViewById(R.id.et_code)).setText(server.smsCode(phone));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        SettingAcountActivity account = Robolectric.buildActivity(SettingAcountActivity.class).setup().get();
        // past the click guard and the SMS countdown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // Logging out starts the login screen, whose intent builds the next `LoginActivity`.
        account.findViewById(R.id.tv_logout).performClick();
        login = Robolectric.buildActivity(LoginActivity.class, nextStarted()).setup().get();
        requestCode(phone);
        ((EditText) login.findViewById(R.id.et_code)).setText(server.smsCode(phone));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aWrongCodeIsRefusedAndTheFieldCleared() {
        String phone = "13800000002";
        requestCode(phone);
        // Picks a code that differs from the issued one: if the server issued "0000", it types
        // "1111", and otherwise "0000".
        String wrong = server.smsCode(phone).equals("0000") ? "1111" : "0000";
        EditText code = login.findViewById(R.id.et_code);
        code.setText(wrong);
        // The rejection is shown as a toast, which arrives after the server replies, so it is
        // polled.
        waitUntil("the code error", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil("the field to clear", () -> code.getText().length() == 0);
        // No account exists for the phone, because the login never succeeded.
        assertNull("nobody signed in", server.accountByPhone(phone));
    }

    @Test
    public void withoutTheAgreementTickTheAgreementDialogShowsFirst() {
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000003");
        // The agreement is not ticked, so this click shows the agreement dialog instead of
        // requesting a code.
        login.findViewById(R.id.tv_code).performClick();
        waitUntil("the agreement dialog", () -> login.getWindow().getDecorView().findViewById(R.id.tvAgree) != null);
        assertNull("no code before agreeing", server.smsCode("13800000003"));
        // Agreeing both ticks the agreement and goes on to request the code.
        login.getWindow().getDecorView().findViewById(R.id.tvAgree).performClick();
        waitUntil("the SMS code", () -> server.smsCode("13800000003") != null);
        assertTrue(login.findViewById(R.id.iv_agreement).isSelected());
    }
}
