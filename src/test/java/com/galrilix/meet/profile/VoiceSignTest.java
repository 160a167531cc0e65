/*
 * Tests recording and publishing a voice signature. record opens VoiceSignActivity through the
 * router, taps the record button, builds VoiceSignRecordActivity, and advances the main looper
 * clock by the given seconds as recording time. Tapping the progress control then opens the result
 * page after 6 seconds, and after 3 it shows the too-short toast and opens nothing. From the
 * result page, upload publishes the file; the test then checks the account's profile and the
 * server's file store. One test starts at the splash page so the resource table is fetched, then
 * checks that the script shown is one of ResourceEndpoints.SCRIPTS.
 */
package com.galrilix.meet.profile;

import static com.galrilix.meet.AppTestSupport.freshProcess;
import static com.galrilix.meet.AppTestSupport.nextStarted;
import static com.galrilix.meet.AppTestSupport.server;
import static com.galrilix.meet.AppTestSupport.signIn;
import static com.galrilix.meet.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import com.blankj.utilcode.util.SPUtils;
import com.evtevex.utils.bean.UserInfoBean;
import com.evtevex.utils.constant.SpKeyConfig;
import com.evtevex.utils.manager.RouterManager;
import com.galrilix.meet.mvvm.view.login.LoginActivity;
import com.galrilix.meet.mvvm.view.main.per.voicesign.VoiceSignActivity;
import com.galrilix.meet.mvvm.view.main.per.voicesign.VoiceSignRecordActivity;
import com.galrilix.meet.mvvm.view.main.per.voicesign.VoiceSignRecordResultActivity;
import com.galrilix.meet.mvvm.view.splash.SplashActivity;
import com.garsaren.citymet.R;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import server.BackendServer;
import server.ResourceEndpoints;

/**
 * Read a script from the server's resource table, record a voice signature (the microphone
 * stand-in gives a short file), upload and publish it.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceSignTest {
    private final BackendServer server = server();

    @Before
    public void fresh() throws Exception {
        freshProcess();
        // Clears ClickUtil's lastClickTime, so a tap recorded by an earlier test cannot swallow
        // this test's first tap.
        java.lang.reflect.Field guard = com.evtevex.utils.util.ClickUtil.class.getDeclaredField("lastClickTime");
        guard.setAccessible(true);
        guard.setLong(com.evtevex.utils.util.ClickUtil.INSTANCE, 0L);
        SPUtils.getInstance().put("key_agree", true);
        // RECORD_AUDIO and storage are granted up front, so the record page can start recording
        // without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The user as the profile editor holds it (MY_INDEX answer). */
    private static UserInfoBean editorsUser(BackendServer.Account account) {
        // Only the fields set here are filled: uid, nickname and sex come from the account, and
        // birth and age are fixed strings.
        UserInfoBean user = new UserInfoBean();
        user.uid = account.uid;
        user.nickname = (String) account.profile.get("nickname");
        user.sex = (String) account.profile.get("sex");
        user.birth = "631152000";
        user.age = "35";
        return user;
    }

    /** Opens the record page from the voice signature page and records for [seconds]. */
    private VoiceSignRecordActivity record(UserInfoBean user, int seconds) {
        RouterManager.Companion.openVoiceSignActivity(user);
        VoiceSignActivity home = Robolectric.buildActivity(VoiceSignActivity.class, nextStarted()).setup().get();
        home.findViewById(R.id.iv_record).performClick();
        VoiceSignRecordActivity record = Robolectric.buildActivity(VoiceSignRecordActivity.class, nextStarted()).setup().get();
        // idleFor moves the fake clock, so the timers the record page posted fire as if that many
        // seconds had passed; 0 only runs what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        return record;
    }

    @Test
    public void aRecordedSignatureIsUploadedAndPublishedOnTheProfile() {
        BackendServer.Account account = signIn("13300000001", "1", "声音");
        VoiceSignRecordActivity record = record(editorsUser(account), 6);
        // Tapping the progress control stops the recording; after 6 seconds this is allowed and
        // starts the result page.
        record.findViewById(R.id.ccpb).performClick();
        Intent toResult = nextStarted();
        assertEquals(VoiceSignRecordResultActivity.class.getName(), toResult.getComponent().getClassName());
        VoiceSignRecordResultActivity result = Robolectric.buildActivity(VoiceSignRecordResultActivity.class, toResult).setup().get();
        // Runs the result page's posted start-up work before the upload is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        result.findViewById(R.id.iv_upload).performClick();
        waitUntil("the published signature", () -> account.profile.get("voice_signature") != null);
        String voice = (String) account.profile.get("voice_signature");
        byte[] file = server.file(voice);
        assertNotNull("the server keeps the recording", file);
        // The stored file starts with the four bytes "RIFF", the header of a RIFF audio container.
        assertEquals("RIFF", new String(file, 0, 4));
        // is_voice_signature is stored as the integer 1, so it is compared as an Integer and not
        // the string "1".
        assertEquals(1, account.profile.get("is_voice_signature"));
        waitUntil("the result page to close", result::isFinishing);
    }

    @Test
    public void theRecordPageShowsAScriptFromTheServersResourceTable() {
        // The splash page forwards to LoginActivity because no account is signed in yet, and
        // building it also starts the resource table fetch.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Polls until SpKeyConfig's commonResource is no longer empty, which means the table has
        // arrived.
        waitUntil("the resource table", () -> !android.text.TextUtils.isEmpty(SpKeyConfig.INSTANCE.commonResource()));
        BackendServer.Account account = signIn("15925000001", "2", "朗读");
        // 0 seconds, since only the script shown on the record page is needed.
        VoiceSignRecordActivity record = record(editorsUser(account), 0);
        String script = ((TextView) record.findViewById(R.id.tv_script_record)).getText().toString();
        // The script is the assertion message, so a failure shows the text that was displayed.
        assertTrue(script, ResourceEndpoints.SCRIPTS.contains(script));
    }

    @Test
    public void aRecordingShorterThanFiveSecondsCannotBeStopped() {
        BackendServer.Account account = signIn("13300000002", "2", "短音");
        VoiceSignRecordActivity record = record(editorsUser(account), 3);
        record.findViewById(R.id.ccpb).performClick();
        // The message is read from the app's own string resource, so the check matches whatever
        // text the app shows.
        String tooShort = RuntimeEnvironment.getApplication().getString(R.string.record_short_duration);
        waitUntil("the too-short message", () -> tooShort.equals(ShadowToast.getTextOfLatestToast()));
        // No activity was started, so the result page never opened.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertTrue(!record.isFinishing() && account.profile.get("voice_signature") == null);
    }
}
