/*
 * Each test starts from AppTestSupport.freshProcess and drives the real activities by hand.
 * openConsent builds the launcher and then the splash it hands over to. It idles for 100 ms, then
 * builds the consent screen from the intent the splash started for result with request code 100.
 * The consent tests click one of the two buttons and hand the consent screen's result back to the
 * splash with receiveResult. They then check which screens finish and the stored key_agree value.
 * The signed-in test skips consent by storing the user and key_agree and running initAfterAgree,
 * then waits for the splash to start MainActivity.
 */
package com.galrilix.meet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import com.blankj.utilcode.util.SPUtils;
import com.galrilix.meet.mvvm.view.login.LoginActivity;
import com.galrilix.meet.mvvm.view.main.IntentParseActivity;
import com.galrilix.meet.mvvm.view.splash.SplashActivity;
import com.galrilix.meet.widget.ActivityDialogSplash;
import com.garsaren.citymet.R;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The launcher leads to the consent screen; disagree closes the app, agree reaches login; a signed-in user starts on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    @org.junit.Before
    public void freshProcess() {
        AppTestSupport.freshProcess();
    }

    /** Launcher → splash → consent screen; returns the splash and the consent screen. */
    private Activity[] openConsent() {
        Activity launcher = Robolectric.buildActivity(IntentParseActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // The launcher hands over to the splash through TaskStackBuilder.startActivities, which
        // Robolectric does not record (it goes through startActivitiesAsUser): the launcher
        // closes, and the splash is started as that stack would start it.
        assertTrue(launcher.isFinishing());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(launcher, SplashActivity.class).putExtra("data", (android.os.Bundle) null)).setup().get();
        // Idling for 100 ms lets the splash's posted work run; after that, the splash must have
        // started the consent screen for result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ShadowActivity.IntentForResult consent = shadowOf(splash).getNextStartedActivityForResult();
        assertNotNull("the consent screen opens", consent);
        assertEquals(ActivityDialogSplash.class.getName(), consent.intent.getComponent().getClassName());
        assertEquals(100, consent.requestCode);
        Activity dialog = Robolectric.buildActivity(ActivityDialogSplash.class, consent.intent).setup().get();
        return new Activity[]{splash, dialog};
    }

    @Test
    public void disagreeClosesTheApp() {
        Activity[] screens = openConsent();
        screens[1].findViewById(R.id.tvDissent).performClick();
        assertTrue(screens[1].isFinishing());
        // Disagree leaves the result at RESULT_CANCELED, and that is the code the splash is given
        // next.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screens[1]).getResultCode());
        // receiveResult takes an intent for the screen that was started for result, and calls the
        // splash's onActivityResult with the given code.
        shadowOf(screens[0]).receiveResult(new Intent(screens[0], ActivityDialogSplash.class),
                Activity.RESULT_CANCELED, null);
        assertTrue("splash closes", screens[0].isFinishing());
        assertFalse(SPUtils.getInstance().getBoolean("key_agree", false));
    }

    @Test
    public void agreeReachesTheLoginScreen() {
        Activity[] screens = openConsent();
        screens[1].findViewById(R.id.tvAgree).performClick();
        assertTrue(screens[1].isFinishing());
        // Consent is saved by the consent screen itself, before the splash learns the result.
        assertTrue(SPUtils.getInstance().getBoolean("key_agree", false));
        // Whatever result code the consent screen set is forwarded here, not a fixed RESULT_OK.
        shadowOf(screens[0]).receiveResult(new Intent(screens[0], ActivityDialogSplash.class),
                shadowOf(screens[1]).getResultCode(), null);
        // Running 600 ms of main-looper time gives the splash's posted and delayed work room to
        // start the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent toLogin = shadowOf(screens[0]).getNextStartedActivity();
        assertNotNull("the splash moves on", toLogin);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertTrue(screens[0].isFinishing());
        // Building LoginActivity from the splash's own intent confirms that the login screen
        // inflates, since its phone field is found.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        assertNotNull(login.findViewById(R.id.et_phone));
    }

    @Test
    public void aSignedInUsersStartReachesTheMainScreen() {
        // This signs in on the backend replacement and caches the user, so the splash finds a
        // signed-in user.
        AppTestSupport.signIn("13100000090", "1", "再来");
        SPUtils.getInstance().put("key_agree", true);
        // what MeetApplication.onCreate does in a new process once the user has agreed
        com.galrilix.meet.application.InitApp.initAfterAgree(org.robolectric.RuntimeEnvironment.getApplication());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A fixed idle is not used here: waitUntil keeps running the main looper until the splash
        // starts something, while the requests run on background threads.
        AppTestSupport.waitUntil("the splash moves on", () -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(com.galrilix.meet.mvvm.view.main.MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
