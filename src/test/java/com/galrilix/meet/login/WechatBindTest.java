/*
 * Calls the login ViewModel's server step directly with an openid, waits for the bind-phone state,
 * then finishes an ordinary SMS login for a new phone. The backend must then hold the openid on
 * that phone's account, and a second call with the same openid must sign in with no phone. One
 * ViewModel and one backend handle carry state across all three steps.
 */
package com.galrilix.meet.login;

import static com.galrilix.meet.AppTestSupport.freshProcess;
import static com.galrilix.meet.AppTestSupport.nextStarted;
import static com.galrilix.meet.AppTestSupport.server;
import static com.galrilix.meet.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import androidx.lifecycle.ViewModelProvider;
import com.blankj.utilcode.util.SPUtils;
import com.galrilix.meet.mvvm.view.login.ImprovePersonalInformationSexActivity;
import com.galrilix.meet.mvvm.view.login.LoginActivity;
import com.galrilix.meet.mvvm.vm.LoginViewModel;
import com.garsaren.citymet.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.BackendServer;

/**
 * An openid that WeChat gives back is bound to a phone through the backend replacement. The
 * WeChat SDK stand-in gives no openid, so the test starts at the app's own server step.
 */
@RunWith(RobolectricTestRunner.class)
public class WechatBindTest {
    private final BackendServer server = server();

    @Before
    public void fresh() {
        freshProcess();
        SPUtils.getInstance().put("key_agree", true);
    }

    @Test
    public void anUnboundOpenidAsksForAPhoneAndIsBoundToIt() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Taken with the activity as owner, so the state it sets is the one the login screen
        // observes.
        LoginViewModel vm = new ViewModelProvider(login).get(LoginViewModel.class);
        vm.requestWechatLoginOnServer("wx-openid-1");
        // State "1" is the bind-phone mode; the phone login below only binds once this is set.
        waitUntil("the bind-phone mode", () -> "1".equals(vm.getBindPhoneState().getValue()));

        String phone = "13700000001";
        if (!login.findViewById(R.id.iv_agreement).isSelected()) login.findViewById(R.id.iv_agreement).performClick();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.tv_code).performClick();
        waitUntil("the SMS code", () -> server.smsCode(phone) != null);
        ((EditText) login.findViewById(R.id.et_code)).setText(server.smsCode(phone));
        // The new account goes on to the sex page.
        assertEquals(ImprovePersonalInformationSexActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The openid was saved on the account of the phone just entered.
        assertEquals("wx-openid-1", server.accountByPhone(phone).profile.get("openid"));

        // the same openid now signs that account in without a phone
        vm.requestWechatLoginOnServer("wx-openid-1");
        // The second call is expected to start the sex page again for the bound account.
        assertEquals(ImprovePersonalInformationSexActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
