/*
 * Drives registration through the real activities: a phone logs in with the SMS code read back
 * from the in-process backend, and each next screen is built from the intent the previous one
 * started. The shared helper newAccountOnProfilePage stops on the profile page once its random
 * nickname has arrived. Each test then presses the finish button and checks the backend account's
 * profile: either a completed profile and a start of MainActivity, or a refused submit that saves
 * nothing. Each test uses its own phone number, so each one reads back its own account.
 */
package com.galrilix.meet.login;

import static com.galrilix.meet.AppTestSupport.freshProcess;
import static com.galrilix.meet.AppTestSupport.nextStarted;
import static com.galrilix.meet.AppTestSupport.server;
import static com.galrilix.meet.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import com.blankj.utilcode.util.SPUtils;
import com.galrilix.meet.mvvm.view.login.ImprovePersonalInformationActivity;
import com.galrilix.meet.mvvm.view.login.ImprovePersonalInformationSexActivity;
import com.galrilix.meet.mvvm.view.login.LoginActivity;
import com.galrilix.meet.mvvm.view.main.MainActivity;
import com.garsaren.citymet.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import server.BackendServer;

/** A new account completes its profile (sex, random nickname, birthday, area) and reaches main. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    /**
     * Backend handle from the support class; the tests read SMS codes and saved accounts here
     * instead of trusting the app's screens.
     */
    private final BackendServer server = server();

    @Before
    public void fresh() {
        // Runs before every test, before any activity is built.
        freshProcess();
        // The key_agree flag is stored before LoginActivity exists, so the screen is created with
        // it already set.
        SPUtils.getInstance().put("key_agree", true);
    }

    /** Logs a new phone in and opens the profile page for the chosen sex ("man" or "woman"). */
    private ImprovePersonalInformationActivity newAccountOnProfilePage(String phone, boolean woman) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The agreement is clicked only when not yet selected, so it ends selected; an unguarded
        // click on a selected toggle could clear it.
        if (!login.findViewById(R.id.iv_agreement).isSelected()) login.findViewById(R.id.iv_agreement).performClick();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        // Requesting a code is asynchronous, so the next line polls the backend until it has
        // recorded a code for this phone.
        login.findViewById(R.id.tv_code).performClick();
        waitUntil("the SMS code", () -> server.smsCode(phone) != null);
        ((EditText) login.findViewById(R.id.et_code)).setText(server.smsCode(phone));
        // Typing the code is enough to log in, with no extra click; nextStarted yields the next
        // intent the app started, which for a new account must be the sex page.
        Intent toSex = nextStarted();
        assertEquals(ImprovePersonalInformationSexActivity.class.getName(), toSex.getComponent().getClassName());
        // Built from that exact intent so any extras the login put in it reach the sex page.
        ImprovePersonalInformationSexActivity sex = Robolectric.buildActivity(ImprovePersonalInformationSexActivity.class, toSex).setup().get();
        // Only the woman path clicks tv_choice; without it the page's default is kept, which the
        // man test later finds saved as sex "1".
        if (woman) sex.findViewById(R.id.tv_choice).performClick();
        sex.findViewById(R.id.tv_next).performClick();
        Intent toInfo = nextStarted();
        assertEquals(ImprovePersonalInformationActivity.class.getName(), toInfo.getComponent().getClassName());
        ImprovePersonalInformationActivity info = Robolectric.buildActivity(ImprovePersonalInformationActivity.class, toInfo).setup().get();
        EditText nick = info.findViewById(R.id.et_nick);
        // The nickname is fetched asynchronously; returning earlier would let a test read and
        // compare an empty nickname.
        waitUntil("the random nickname", () -> nick.getText().length() > 0);
        return info;
    }

    @Test
    public void aManRegistersAndReachesTheMainScreen() {
        ImprovePersonalInformationActivity info = newAccountOnProfilePage("13900000001", false);
        // Captured before submitting so it can be compared with what the backend saved.
        String nickname = ((EditText) info.findViewById(R.id.et_nick)).getText().toString();
        info.findViewById(R.id.tv_btn).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        BackendServer.Account account = server.accountByPhone("13900000001");
        // Status becomes "1" on a successful submit; the refused woman submit below leaves it "0".
        assertEquals("1", account.profile.get("status"));
        assertEquals("1", account.profile.get("sex"));
        assertEquals(nickname, account.profile.get("nickname"));
    }

    @Test
    public void aWomanMustUploadAnAvatar() {
        ImprovePersonalInformationActivity info = newAccountOnProfilePage("13900000002", true);
        // Checks the button's label before it is pressed.
        assertEquals("完成", ((TextView) info.findViewById(R.id.tv_btn)).getText().toString());
        info.findViewById(R.id.tv_btn).performClick();
        // Without an avatar the submit is refused with a toast; the wait polls the latest toast
        // text because it may appear after the click returns.
        waitUntil("the avatar rule", () -> "请上传头像".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing from the profile page reached the server: status still "0" and no nickname
        // stored.
        assertEquals("0", server.accountByPhone("13900000002").profile.get("status"));
        assertNull(server.accountByPhone("13900000002").profile.get("nickname"));
    }

    @Test
    public void aWomansPickedAvatarIsUploadedAndSavedWithHerProfile() throws Exception {
        ImprovePersonalInformationActivity info = newAccountOnProfilePage("13900000003", true);
        // A real 8x8 PNG is written so the upload carries decodable image bytes.
        java.io.File picked = java.io.File.createTempFile("avatar", ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picked)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker result is built by hand: a one-item list whose real path and path both point
        // at the temp file.
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setRealPath(picked.getAbsolutePath());
        media.setPath(picked.getAbsolutePath());
        java.util.ArrayList<com.luck.picture.lib.entity.LocalMedia> list = new java.util.ArrayList<>();
        list.add(media);
        // Camera and storage are granted up front so tapping the avatar opens the picker rather
        // than a permission request.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        info.findViewById(R.id.iv_image).performClick();
        // The picker intent is answered with RESULT_OK and the list, as if the user had chosen the
        // file.
        Intent picker = nextStarted();
        org.robolectric.Shadows.shadowOf(info).receiveResult(picker,
                android.app.Activity.RESULT_OK, com.luck.picture.lib.PictureSelector.putIntentResult(list));
        // ViewModelProvider returns the same instance for the same owner and class, so this is the
        // ViewModel the activity uploads through.
        com.galrilix.meet.mvvm.vm.ImprovePersonalInformationViewModel vm = new androidx.lifecycle.ViewModelProvider(info)
                .get(com.galrilix.meet.mvvm.vm.ImprovePersonalInformationViewModel.class);
        // The avatar path stays empty until the upload finishes.
        waitUntil("the avatar upload", () -> !vm.getAvatarPath().isEmpty());
        String uploaded = vm.getAvatarPath();
        // Two checks: the backend stored the file, and the full address built by imgAddPrefix
        // serves those same bytes.
        org.junit.Assert.assertNotNull("the server keeps the file", server.file(uploaded));
        try (java.io.InputStream served = new java.net.URL(com.evtevex.utils.bean.InitBean.imgAddPrefix(uploaded)).openStream()) {
            org.junit.Assert.assertArrayEquals("the address the app shows it at", server.file(uploaded), served.readAllBytes());
        }
        info.findViewById(R.id.tv_btn).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Submitting stores the uploaded path as head_portrait.
        assertEquals(uploaded, server.accountByPhone("13900000003").profile.get("head_portrait"));
    }
}
