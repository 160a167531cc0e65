/*
 * Checks that an IM login from a second device ends this device's session. After `imLogin`, the
 * server marks the account online, and `loginElsewhere` posts the same user's sign-in as the other
 * device would. The app must then start the login screen, end its IM login and drop the cached
 * user.
 */
package com.galrilix.meet.im;

import static com.galrilix.meet.AppTestSupport.freshProcess;
import static com.galrilix.meet.AppTestSupport.nextStarted;
import static com.galrilix.meet.AppTestSupport.signIn;
import static com.galrilix.meet.AppTestSupport.waitUntil;
import static com.galrilix.meet.im.ImTestSupport.imLogin;
import static com.galrilix.meet.im.ImTestSupport.loginElsewhere;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.evtevex.utils.manager.UserManager;
import com.galrilix.meet.mvvm.view.login.LoginActivity;
import com.tencent.qcloud.meet_tim.TIMHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import server.BackendServer;
import server.ImEndpoints;

/** The IM session signs in with the backend's user sign; losing it returns to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class ImSessionTest {

    @Before
    public void fresh() {
        freshProcess();
    }

    @Test
    public void signingInOnAnotherDeviceForcesThisOneBackToLogin() throws Exception {
        BackendServer.Account alice = signIn("13200000021", "1", "阿丽");
        imLogin(alice);
        // The server has counted the account online since the IM login.
        assertEquals(true, ImEndpoints.online(alice.uid));
        loginElsewhere(alice);
        // The next started screen is the login screen.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(TIMHelper.INSTANCE.imIsLogin());
        assertFalse("the cached user is gone", UserManager.INSTANCE.isLogin());
    }
}
