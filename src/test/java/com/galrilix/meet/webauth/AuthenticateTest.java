/*
 * These tests drive the verification screens under Robolectric against the local test backend,
 * reaching each screen by tapping views and by following the intents the app starts. Most tests
 * sign in an account, let the gate check fail so that it starts the centre, then walk the guide
 * and form screens. The helpers tap, open, answer and pick stand in for the user and for the
 * camera and pickers: open pulls the next matching intent off the application's started-activity
 * queue, and answer feeds a result back to the page. Results are checked on the server through the
 * account profile, where "0", "1" and "2" read as none, under review and approved, and through
 * AuthEndpoints submissions.
 */
package com.galrilix.meet.webauth;

import static com.galrilix.meet.AppTestSupport.freshProcess;
import static com.galrilix.meet.AppTestSupport.server;
import static com.galrilix.meet.AppTestSupport.signIn;
import static com.galrilix.meet.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import androidx.lifecycle.ViewModelProvider;
import com.evtevex.utils.manager.RouterManager;
import com.evtevex.utils.manager.UserManager;
import com.galrilix.meet.mvvm.view.main.per.authenticate.PerAuthenticateActivity;
import com.galrilix.meet.mvvm.view.main.per.authenticate.PerAuthenticateName1Activity;
import com.galrilix.meet.mvvm.view.main.per.authenticate.PerAuthenticateName2Activity;
import com.galrilix.meet.mvvm.view.main.per.authenticate.PerAuthenticatePeople1Activity;
import com.galrilix.meet.mvvm.view.main.per.authenticate.PerAuthenticatePeople2Activity;
import com.galrilix.meet.mvvm.view.main.per.authenticate.PerAuthenticatePeople3Activity;
import com.galrilix.meet.mvvm.vm.AuthenticateViewModel;
import com.garsaren.citymet.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import server.AuthEndpoints;
import server.BackendServer;

/** Real-person and real-name verification, reviewed by the server, and the women's gate on it. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticateTest {
    /**
     * Handle to the test backend, used to look up uploaded files by the paths the view model
     * holds.
     */
    private final BackendServer server = server();

    @Before
    public void fresh() throws Exception {
        // Reset the app first, then clear the click throttle and grant permissions, so no screen
        // stops at a permission request or drops the first tap.
        freshProcess();
        // a fresh process has no last click yet (the clock restarts with each test)
        java.lang.reflect.Field lastClick = com.evtevex.utils.util.ClickUtil.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        // The field is static, hence the null target; zeroing it keeps a value from an earlier
        // test from throttling this test's first tap.
        lastClick.setLong(null, 0L);
        // Camera and storage are granted up front because the photo screens request them before
        // opening the camera or picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Taps a view as a user does, after the app's fast-click interval. */
    private static void tap(Activity page, int id) {
        // Advancing the paused main looper's clock by 600 ms moves past the throttle interval and
        // also runs any work posted in that time, before the click lands.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        page.findViewById(id).performClick();
    }

    /** Opens the next screen of this class the app starts (pickers and the camera in between are skipped). */
    private static <T extends Activity> T open(Class<T> page) {
        // A one-element array lets the lambda hand the matching intent back out.
        Intent[] found = new Intent[1];
        waitUntil(page.getSimpleName() + " to start", () -> {
            // Drains the started-activity queue, dropping intents for other classes such as
            // pickers and the camera; if none matches yet, waitUntil polls again.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && page.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        // Building from the captured intent carries its extras into the new activity; setup takes
        // it through create, start and resume.
        return Robolectric.buildActivity(page, found[0]).setup().get();
    }

    /** Answers the screen the page started last for a result (a picker, the camera); earlier ones are dropped. */
    private static void answer(Activity page, Intent data) {
        Intent last = shadowOf(page).getNextStartedActivityForResult().intent; // the newest comes first
        // The remaining requests are drained so a later answer cannot pick up a stale one.
        while (shadowOf(page).getNextStartedActivityForResult() != null) {
            // older requests, already answered or opened
        }
        // RESULT_OK with the given data, which may be null, as it is for the camera shot.
        shadowOf(page).receiveResult(last, Activity.RESULT_OK, data);
    }

    /** The gate opens the verification centre; it shows the states the server answers. */
    private PerAuthenticateActivity gateStopsHer() {
        // With true the gate answers false and, as the next line relies on, starts the
        // verification centre.
        assertFalse(UserManager.INSTANCE.isWomanRealName(true));
        PerAuthenticateActivity centre = open(PerAuthenticateActivity.class);
        // The centre's state stays null until the server's answer arrives, so the caller only sees
        // loaded rows.
        waitUntil("the states", () -> centre.getRealPersonState() != null);
        return centre;
    }

    /** Answers a picker opened for a result with a picture the user chose. */
    private static void pick(Activity page) throws Exception {
        // An 8×8 bitmap written as a real PNG gives the upload a decodable image file.
        File picture = File.createTempFile("idcard", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        // Path and real path both point at the same file, so whichever one the form reads finds
        // it.
        media.setPath(picture.getAbsolutePath());
        media.setRealPath(picture.getAbsolutePath());
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(media);
        // PictureSelector.putIntentResult wraps the list in the result intent the form expects
        // back.
        answer(page, PictureSelector.putIntentResult(list));
    }

    @Test
    public void aHandHeldPhotoIsUploadedAndStoredUnderReview() {
        BackendServer.Account her = signIn("13700000011", "2", "小雨");
        PerAuthenticateActivity centre = gateStopsHer();
        // Before any submission the real-person row shows the not-verified label.
        assertEquals("未认证", ((TextView) centre.findViewById(R.id.tv_real_people)).getText().toString());
        tap(centre, R.id.cl_real_people);
        PerAuthenticatePeople1Activity guide = open(PerAuthenticatePeople1Activity.class);
        tap(guide, R.id.tv_btn);
        // the camera returns its shot
        answer(guide, null);
        PerAuthenticatePeople2Activity photos = open(PerAuthenticatePeople2Activity.class);
        AuthenticateViewModel vm = new ViewModelProvider(photos).get(AuthenticateViewModel.class);
        // The upload runs asynchronously; the view model's path stays empty until the server
        // replies with the stored path.
        waitUntil("the hand-held photo upload", () -> !vm.getHandImagePath().isEmpty());
        assertNotNull("the server keeps the photo", server.file(vm.getHandImagePath()));
        tap(photos, R.id.tv_btn);
        open(PerAuthenticatePeople3Activity.class);
        // "1" is the under-review state, and the submitted img must be the exact path the upload
        // returned.
        assertEquals("1", her.profile.get(AuthEndpoints.REAL_PERSON));
        assertEquals(vm.getHandImagePath(), AuthEndpoints.submission(her, AuthEndpoints.REAL_PERSON).get("img"));
        assertFalse("under review is not verified", UserManager.INSTANCE.isWomanRealName(false));
    }

    @Test
    public void aRealNameSubmissionWaitsForTheReviewBeforeSheMayPass() throws Exception {
        BackendServer.Account her = signIn("13700000015", "2", "小雪");
        // Real-person is preset to "2", approved, so only real-name verification is still
        // outstanding.
        her.profile.put(AuthEndpoints.REAL_PERSON, "2");
        PerAuthenticateActivity centre = gateStopsHer();
        tap(centre, R.id.cl_real_name);
        tap(open(PerAuthenticateName1Activity.class), R.id.tv_btn);
        PerAuthenticateName2Activity form = open(PerAuthenticateName2Activity.class);
        AuthenticateViewModel vm = new ViewModelProvider(form).get(AuthenticateViewModel.class);
        ((EditText) form.findViewById(R.id.et_name)).setText("王小雪");
        ((EditText) form.findViewById(R.id.et_card_id)).setText("11010519900307002X");
        tap(form, R.id.iv1);
        pick(form);
        waitUntil("the front upload", () -> !vm.getFrontImagePath().isEmpty());
        Thread.sleep(900); // the picker opens at most once in 800 ms (of real time)
        tap(form, R.id.iv2);
        pick(form);
        waitUntil("the back upload", () -> !vm.getBackImagePath().isEmpty());
        tap(form, R.id.tv_btn);
        // The form finishes itself once the server accepts the submission, so finishing marks
        // success.
        waitUntil("the submission", form::isFinishing);
        assertEquals("1", her.profile.get(AuthEndpoints.REAL_NAME));
        assertNotNull("the server keeps the front", server.file(AuthEndpoints.submission(her, AuthEndpoints.REAL_NAME).get("positive")));
        waitUntil("the centre to show the review", () -> "1".equals(centre.getIdCardState()));
        assertFalse("under review she may not pass", UserManager.INSTANCE.isWomanRealName(false));

        // Approving on the server moves real-name to "2"; the gate must then be reloaded for the
        // app to see it.
        AuthEndpoints.review(her, AuthEndpoints.REAL_NAME, true);
        // Each gate call starts a new centre, which reloads the states from the server.
        PerAuthenticateActivity again = gateStopsHer();
        waitUntil("the approved state", () -> "2".equals(again.getIdCardState()));
        assertTrue(UserManager.INSTANCE.isWomanRealName(false));
    }

        @Test
    public void theFormRefusesAnEmptyNameOrIdNumber() {
        // Real-person is under review, yet the form is built directly, skipping the centre.
        BackendServer.Account her = signIn("13700000013", "2", "小云");
        her.profile.put(AuthEndpoints.REAL_PERSON, "1");
        PerAuthenticateName2Activity form = Robolectric.buildActivity(PerAuthenticateName2Activity.class).setup().get();
        // With both fields empty the name is checked first; the ID number only after a name is
        // present.
        tap(form, R.id.tv_btn);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_name)).setText("王小云");
        tap(form, R.id.tv_btn);
        assertEquals("请输入身份证", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        // No refused attempt reaches the server: real-name stays at "0".
        assertEquals("0", her.profile.get(AuthEndpoints.REAL_NAME));
    }
}
