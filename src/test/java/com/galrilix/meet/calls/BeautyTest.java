/*
 * Exercises the beauty-settings entry in three cases: a click before any resources exist, the full
 * path from the splash screen through resource download, sign-in and the settings page into the
 * beauty page, and a direct call to the licence verifier with an empty licence. Each test starts
 * from a new device set up by CallsTestSupport.newDevice, so stored preferences, the current call
 * and permissions do not carry over between tests. The second test depends on order: the server
 * must run before the splash screen starts the download, and the licence must be stored before the
 * beauty page reads it.
 */
package com.galrilix.meet.calls;

import static com.galrilix.meet.AppTestSupport.nextStarted;
import static com.galrilix.meet.AppTestSupport.server;
import static com.galrilix.meet.AppTestSupport.signIn;
import static com.galrilix.meet.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import com.blankj.utilcode.util.SPUtils;
import com.galravan.beauty_sdk_extension.BeautyResources;
import com.galravan.beauty_sdk_extension.MomoSetActivity;
import com.galrilix.meet.mvvm.view.login.LoginActivity;
import com.galrilix.meet.mvvm.view.main.per.setting.SettingActivity;
import com.galrilix.meet.mvvm.view.splash.SplashActivity;
import com.garsaren.citymet.R;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import result.AuthResult;
import server.ResourceEndpoints;

/**
 * The beauty settings open once the start has downloaded the beauty resources; the beauty
 * SDK's licence is checked and refused (this build has no native licence library), so the page
 * runs without the beauty engine.
 */
@RunWith(RobolectricTestRunner.class)
public class BeautyTest {

    /**
     * Runs before each test, so the first test's availability check sees a device that has
     * downloaded nothing.
     */
    @Before
    public void fresh() {
        CallsTestSupport.newDevice();
    }

    @Test
    public void withoutTheResourcesThePageDoesNotOpen() {
        // With no local beauty files, the click must show the waiting toast and start no activity;
        // both are checked next.
        BeautyResources.INSTANCE.onBeautyClick();
        assertEquals("资源下载中,请稍后重试...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void afterTheStartDownloadsTheResourcesTheSettingsOpenAndTheLicenceIsRefused() {
        // The server must be up before the splash screen is set up, because that start both routes
        // to login and fetches the beauty resources.
        server(); // the backend replacement the start reaches
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The download runs in the background, so the test polls until the local files are found
        // instead of asserting at once.
        waitUntil("the beauty resources", BeautyResources.INSTANCE::isLocalFileAvailable);
        signIn("15925000002", "2", "美颜");
        // A non-empty licence under the key the beauty page reads, so verification gets past the
        // empty-licence refusal tested last and reaches the native step.
        SPUtils.getInstance().put("momo_meiyan_sp_key_license", "licence-from-the-server");

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // tap idles the main looper one second first, since a click within a second of another is
        // dropped.
        CallsTestSupport.tap(settings.findViewById(R.id.cl_meiyan));
        Intent page = nextStarted();
        assertEquals(MomoSetActivity.class.getName(), page.getComponent().getClassName());
        MomoSetActivity beauty = Robolectric.buildActivity(MomoSetActivity.class, page).setup().get();

        // Waits for any toast with the licence prefix, then checks its exact text, so a different
        // licence answer fails the assertion rather than the wait.
        waitUntil("the licence answer", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("美颜：授权"));
        assertEquals("美颜：授权失败 so加载失败", ShadowToast.getTextOfLatestToast());
        // The panel fragment is still added after the licence is refused.
        waitUntil("the beauty panel", () -> ((ViewGroup) beauty.findViewById(R.id.beauty_panel_fragment)).getChildCount() > 0);
        // Only the first name in BEAUTY_FILES is checked, as proof that unpacking wrote into the
        // app's files directory.
        assertTrue("the resources were unpacked", new File(RuntimeEnvironment.getApplication().getFilesDir(),
                ResourceEndpoints.BEAUTY_FILES.get(0)).exists());
    }

    @Test
    public void anEmptyLicenceIsRefusedBeforeTheNativeCheck() {
        // An empty licence and a path that does not exist; the verifier must refuse with code
        // -1011 before any native check.
        AuthResult result = beauty.licensing.LicenseVerifier.INSTANCE.init(RuntimeEnvironment.getApplication(), "", "/nowhere");
        assertFalse(result.isSuccess());
        assertEquals(-1011, result.getCode());
    }
}
