/*
 * Tests the profile editor against the backend. openEditor rebuilds the UserInfoBean from the
 * server's profile, the way the profile page would, and starts PersonalDetailEditActivity with it.
 * Each sub-page (the name editor, the tag picker, the photo picker) is started by the editor, run
 * by hand, and its result handed back through receiveResult. The test polls the account until the
 * nickname, label and photo arrive, checks that the server stored the photo file, and reopens the
 * editor to see the values shown again. Between taps pause advances the clock, because the app
 * ignores a tap that follows another too soon.
 */
package com.galrilix.meet.profile;

import static com.galrilix.meet.AppTestSupport.freshProcess;
import static com.galrilix.meet.AppTestSupport.nextStarted;
import static com.galrilix.meet.AppTestSupport.server;
import static com.galrilix.meet.AppTestSupport.signIn;
import static com.galrilix.meet.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.StateSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.blankj.utilcode.util.SPUtils;
import com.evtevex.utils.bean.UserInfoBean;
import com.evtevex.utils.ui.EditMultiActivity;
import com.evtevex.utils.widget.flowlayout.TagFlowLayout;
import com.galrilix.meet.mvvm.view.main.user_detail.edit.PersonalDetailEditActivity;
import com.galrilix.meet.mvvm.view.main.user_detail.edit.TagActivity;
import com.garsaren.citymet.R;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import server.BackendServer;
import server.ProfileEndpoints;

/** Edit one's own profile (nickname, a tag, an album photo); the server keeps it and the page shows it again. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {
    /**
     * Used to read the files the backend stored, through server.file.
     */
    private final BackendServer server = server();

    @Before
    public void fresh() {
        freshProcess();
        SPUtils.getInstance().put("key_agree", true);
        // Grants camera and storage permissions up front, so the photo picker can be started
        // without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The edit page for the user's profile as the server gives it (MY_INDEX), as the profile page opens it. */
    private PersonalDetailEditActivity openEditor(BackendServer.Account account) {
        // A round trip through Gson turns the backend's profile map into the UserInfoBean the app
        // uses; it relies on the JSON keys matching the bean's fields.
        UserInfoBean user = new Gson().fromJson(new Gson().toJson(ProfileEndpoints.profile(account, account)), UserInfoBean.class);
        // The cast picks the Parcelable overload of putExtra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalDetailEditActivity.class).putExtra("uInfo", (android.os.Parcelable) user);
        return Robolectric.buildActivity(PersonalDetailEditActivity.class, intent).setup().get();
    }

    /** Lets the app's guard against double taps pass the next tap. */
    private static void pause() {
        // idleFor advances the main looper's fake clock by one second and runs everything that has
        // come due, including what the tap guard waits for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Hands the result of a page the editor started back to the editor. */
    private static void returnTo(Activity editor, Intent request, Activity page) {
        // Reads the code and data the page set with setResult and delivers them to the editor's
        // onActivityResult, as the system would after the page finishes.
        shadowOf(editor).receiveResult(request, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }

    /**
     * A depth-first search from v that returns the first TextView whose text equals text exactly,
     * or null when none matches.
     */
    private static View child(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = child(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void editsAreStoredByTheServerAndShownAgain() throws Exception {
        BackendServer.Account account = signIn("13300000011", "1", "旧名字");
        PersonalDetailEditActivity editor = openEditor(account);

        editor.findViewById(R.id.v_nickname).performClick();
        Intent toName = nextStarted();
        // The name page is built from the exact intent the editor started, so it gets the same
        // extras as in the app.
        EditMultiActivity name = Robolectric.buildActivity(EditMultiActivity.class, toName).setup().get();
        ((EditText) name.findViewById(R.id.et_content)).setText("新名字");
        // The save button is found by its label inside the title bar.
        child(name.findViewById(R.id.title_bar), "保存").performClick();
        returnTo(editor, toName, name);

        pause();
        editor.findViewById(R.id.v_tags).performClick();
        Intent toTags = nextStarted();
        TagActivity tags = Robolectric.buildActivity(TagActivity.class, toTags).setup().get();
        TagFlowLayout all = tags.findViewById(R.id.tfl);
        // The third tag, at index 2, is the one the assertions below expect to be named 健身.
        all.getChildAt(2).performClick();
        // The tag's first child must be drawn in the checked state, which shows that the click
        // selected it.
        assertTrue("the chosen tag draws as checked", StateSet.stateSetMatches(new int[]{android.R.attr.state_checked},
                ((ViewGroup) all.getChildAt(2)).getChildAt(0).getDrawableState()));
        child(tags.getWindow().getDecorView(), "保存").performClick();
        returnTo(editor, toTags, tags);

        // Writes a real 8x8 PNG, so the upload sends image bytes the server can store and return.
        File picked = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setRealPath(picked.getAbsolutePath());
        media.setPath(picked.getAbsolutePath());
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(media);
        // Drains the for-result starts recorded so far (the name and tag pages), so the next call
        // returns the picker that the photo button starts.
        while (shadowOf(editor).getNextStartedActivityForResult() != null) {
            // the pages started before the picker
        }
        pause();
        editor.findViewById(R.id.iv_photo_image_add).performClick();
        // Answers the picker with RESULT_OK and the one LocalMedia, packed by
        // PictureSelector.putIntentResult as the picker library itself does.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(list));

        // All three fields are awaited in one condition because their saves finish independently;
        // users_photo must also be non-empty, not only present.
        waitUntil("the saved profile", () -> "新名字".equals(account.profile.get("nickname"))
                && account.profile.get("my_label") != null && account.profile.get("users_photo") != null
                && !((List<?>) account.profile.get("users_photo")).isEmpty());
        assertEquals("健身", ((Map<?, ?>) ((List<?>) account.profile.get("my_label")).get(0)).get("name"));
        // img is the path the server assigned to the upload, and server.file looks up the stored
        // bytes by that path.
        String photo = (String) ((Map<?, ?>) ((List<?>) account.profile.get("users_photo")).get(0)).get("img");
        assertNotNull("the server keeps the photo", server.file(photo));

        // Built again from the account's current profile, so what it shows comes from the server
        // and not from the first editor.
        PersonalDetailEditActivity again = openEditor(account);
        assertEquals("新名字", ((TextView) again.findViewById(R.id.tv_name)).getText().toString());
        assertNotNull(child(again.findViewById(R.id.wwv), "健身"));
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_photo_image_1).getVisibility());
    }

    @Test
    public void anEmptyNicknameIsRefused() {
        BackendServer.Account account = signIn("13300000012", "2", "留着");
        PersonalDetailEditActivity editor = openEditor(account);
        editor.findViewById(R.id.v_nickname).performClick();
        // Delivers an empty "str" with result code 307 directly, without opening the name page.
        // The editor must refuse it with a toast, and the nickname stays the signed-in "留着".
        shadowOf(editor).receiveResult(nextStarted(), 307, new Intent().putExtra("str", ""));
        waitUntil("the refusal", () -> "昵称不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("留着", account.profile.get("nickname"));
    }
}
