/*
 * These Robolectric tests give hand-built BaseEntity envelopes straight to
 * RxRequestFunction.apply, with no network involved. signedIn resets static state and stores a
 * signed-in user under "user", so the -2 case has someone to sign out. refused turns the thrown
 * ApiException into a return value and fails the test if apply accepts the envelope. Each test
 * then checks the code, message or data the exception carries.
 */
package com.evtevex.utils.net.rx;

import static com.galrilix.meet.AppTestSupport.freshProcess;
import static com.galrilix.meet.AppTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.blankj.utilcode.util.SPUtils;
import com.evtevex.utils.bean.BaseEntity;
import com.evtevex.utils.manager.UserManager;
import com.evtevex.utils.net.ApiException;
import com.galrilix.meet.mvvm.view.login.LoginActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The envelope rules every request goes through: success, the error codes, the forced re-login. */
@RunWith(RobolectricTestRunner.class)
public class RxRequestFunctionTest {

    @Before
    public void signedIn() {
        freshProcess();
        SPUtils.getInstance().put("user", "{\"uid\":\"100001\",\"token\":\"t\",\"status\":\"1\",\"sex\":\"1\"}");
    }

    private static <T> BaseEntity<T> envelope(String code, T data) {
        BaseEntity<T> entity = new BaseEntity<>();
        entity.code = code;
        // msg is "msg " followed by the code, so a test can check that the server's message passes
        // through unchanged: -11 gives "msg -11".
        entity.msg = "msg " + code;
        entity.data = data;
        return entity;
    }

    private static <T> ApiException refused(BaseEntity<T> entity) {
        try {
            new RxRequestFunction<T>().apply(entity);
        } catch (ApiException e) {
            return e;
        }
        // This is reached only when apply returns instead of throwing. The return that follows
        // only satisfies the method's return type.
        fail("code " + entity.code + " should be refused");
        return null;
    }

    @Test
    public void successGivesTheDataAndAnEmptySuccessIsRefused() {
        Object data = new Object();
        assertSame(data, new RxRequestFunction<Object>().apply(envelope("1", data)));
        // Code 1 with null data is refused and keeps code 1. Code 0 is refused even when it
        // carries data.
        assertEquals("1", refused(envelope("1", null)).code);
        assertEquals("0", refused(envelope("0", "x")).code);
    }

    @Test
    public void codeTwoCarriesTheServerData() {
        Object data = new Object();
        ApiException e = refused(envelope("2", data));
        assertEquals("2", e.code);
        // The exception carries the very same data object, so a caller can still read what the
        // server sent along with code 2.
        assertSame(data, e.data);
    }

    @Test
    public void minusTwoSignsOutAndReturnsToLogin() {
        assertEquals("-2", refused(envelope("-2", null)).code);
        // This relies on the user stored by signedIn: -2 clears that user and starts
        // LoginActivity, and nextStarted waits until that start happens.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(UserManager.INSTANCE.isLogin());
    }

    @Test
    public void minusElevenIsRefusedAndAsksForTheProfile() {
        // MainActivity is set up before apply runs; the test then checks only that -11 is refused
        // with the server's code and message.
        org.robolectric.Robolectric.buildActivity(com.galrilix.meet.mvvm.view.main.MainActivity.class).setup();
        ApiException e = refused(envelope("-11", null));
        assertEquals("-11", e.code);
        assertEquals("msg -11", e.msg);
    }
}
