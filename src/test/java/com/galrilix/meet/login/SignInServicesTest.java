/*
 * Opens the login screen afresh before each test, presses one sign-in button, waits for the
 * failure toast and confirms that no session was created. Both tests follow the path where the
 * service does not answer.
 */
package com.galrilix.meet.login;

import static com.galrilix.meet.AppTestSupport.freshProcess;
import static com.galrilix.meet.AppTestSupport.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import com.blankj.utilcode.util.SPUtils;
import com.evtevex.utils.manager.UserManager;
import com.galrilix.meet.mvvm.view.login.LoginActivity;
import com.garsaren.citymet.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** One-key carrier login and WeChat login are sign-in services; here each reports unavailable. */
@RunWith(RobolectricTestRunner.class)
public class SignInServicesTest {
    private LoginActivity login;

    @Before
    public void openLogin() {
        freshProcess();
        SPUtils.getInstance().put("key_agree", true);
        // Built after key_agree is stored so setup sees the flag.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void oneKeyLoginWithoutTheCarrierServiceAsksForAMobileNetwork() {
        // Phone-state permission is granted so the click goes on to the carrier service instead of
        // asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        login.findViewById(R.id.iv_one_key).performClick();
        // The failure arrives asynchronously, so the toast text is polled.
        waitUntil("the one-key failure", () -> "检测是否有移动网络".equals(ShadowToast.getTextOfLatestToast()));
        // isLogin staying false shows the failure left no signed-in user.
        assertFalse(UserManager.INSTANCE.isLogin());
    }

    @Test
    public void weChatLoginWithoutWeChatFails() {
        // Selected only if not yet selected, so the agreement ends selected.
        if (!login.findViewById(R.id.iv_agreement).isSelected()) login.findViewById(R.id.iv_agreement).performClick();
        login.findViewById(R.id.iv_wechat).performClick();
        waitUntil("the WeChat failure", () -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserManager.INSTANCE.isLogin());
    }
}
