/*
 * Walks a family from creation to an approved membership with two accounts signed in one after
 * another on the same device. The owner opens the family list through the router, goes to the
 * create screen, sets the name through the multi-line editor and the avatar through a
 * picture-selector result, and commits; the family is then read from ContactsEndpoints.FAMILIES.
 * The second account finds it in a new list's recommendations, applies on its detail page and
 * reads the approval in its system notices. Activity results are delivered by hand with
 * receiveResult, and a one-second pause comes before each tap that follows an earlier one.
 */
package com.galrilix.meet.contacts;

import static com.galrilix.meet.AppTestSupport.freshProcess;
import static com.galrilix.meet.AppTestSupport.signIn;
import static com.galrilix.meet.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.blankj.utilcode.util.SPUtils;
import com.evtevex.utils.manager.RouterManager;
import com.evtevex.utils.ui.EditMultiActivity;
import com.galrilix.meet.mvvm.view.im.ImGroupCreateActivity;
import com.galrilix.meet.mvvm.view.im.ImGroupDetailActivity;
import com.galrilix.meet.mvvm.view.im.ImGroupListActivity;
import com.galrilix.meet.mvvm.view.main.chat.ChatSystemMsgActivity;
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
import server.BackendServer;
import server.ContactsEndpoints;

/**
 * A family is created (avatar, name) from the family list; a second account finds it there,
 * applies on its detail page, is approved and told so in its system notices.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyTest {

    @Before
    public void fresh() {
        freshProcess();
        SPUtils.getInstance().put("key_agree", true);
        // Camera and storage are granted up front for the avatar picking and upload below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The next screen of this kind the app starts (others started on the way are passed over). */
    private static Intent started(Class<?> screen) {
        // Polls the started-screen queue; a screen of another class is taken off and discarded, so
        // the intent returned is the first of the wanted class.
        waitUntil(screen.getSimpleName() + " to start", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            if (next != null && !next.getComponent().getClassName().equals(screen.getName())) {
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return false;
            }
            return next != null;
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void pause() {
        // One second of main-looper time, so the next tap is not within a second of the last,
        // which the app would ignore.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static File picture() throws Exception {
        // An 8 by 8 pixel PNG written with Bitmap.compress at quality 100, used as the picked
        // avatar.
        File file = File.createTempFile("family", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void aFamilyIsCreatedAndASecondAccountsApplicationIsApproved() throws Exception {
        BackendServer.Account owner = signIn("17500000021", "1", "家族长");
        // Starts the family list; started then takes its intent.
        RouterManager.Companion.openFamilyActivity(false);
        ImGroupListActivity families = Robolectric.buildActivity(ImGroupListActivity.class, started(ImGroupListActivity.class)).setup().get();
        // The list's OK action opens the create screen; no view is passed.
        families.onOkClick(null);
        Intent toCreate = started(ImGroupCreateActivity.class);
        ImGroupCreateActivity create = Robolectric.buildActivity(ImGroupCreateActivity.class, toCreate).setup().get();

        create.findViewById(R.id.v_nick).performClick();
        Intent toEditor = started(EditMultiActivity.class);
        EditMultiActivity editor = Robolectric.buildActivity(EditMultiActivity.class, toEditor).setup().get();
        ((EditText) editor.findViewById(R.id.et_content)).setText("城市探险家");
        editor.onOkClick(null);
        // Robolectric does not route the editor's result back by itself, so its code and intent
        // are handed to create explicitly.
        shadowOf(create).receiveResult(toEditor, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals("城市探险家", ((TextView) create.findViewById(R.id.tv_name)).getText().toString());

        pause();
        create.findViewById(R.id.v_image).performClick();
        // The avatar tap starts the picture selector for a result; its intent is kept so the
        // result can be matched to it.
        Intent toGallery = shadowOf(create).getNextStartedActivityForResult().intent;
        File avatar = picture();
        LocalMedia media = new LocalMedia();
        media.setPath(avatar.getAbsolutePath());
        media.setRealPath(avatar.getAbsolutePath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // putIntentResult wraps the picked list into the result intent the create screen reads.
        shadowOf(create).receiveResult(toGallery, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        // The picked file is uploaded; getAvatarUrl stays empty until the server answers.
        waitUntil("the avatar upload", () -> !create.getAvatarUrl().isEmpty());

        pause();
        create.findViewById(R.id.tv_commit).performClick();
        waitUntil("the family to be created", create::isFinishing);
        // Exactly one family exists, so the first value is the new one.
        assertEquals(1, ContactsEndpoints.FAMILIES.size());
        ContactsEndpoints.Family family = ContactsEndpoints.FAMILIES.values().iterator().next();
        assertEquals("城市探险家", family.name);
        assertEquals(owner.uid, family.owner);

        // Signing in as the second account replaces the owner in the app; the family stays on the
        // server.
        BackendServer.Account member = signIn("17500000022", "1", "新成员");
        ImGroupListActivity list = Robolectric.buildActivity(ImGroupListActivity.class).setup().get();
        RecyclerView recommended = list.findViewById(R.id.rv);
        // The new list's recommendations show the family as its only row.
        waitUntil("the family among the recommended", () -> recommended.getChildCount() == 1);
        pause();
        recommended.getChildAt(0).performClick();
        ImGroupDetailActivity detail = Robolectric.buildActivity(ImGroupDetailActivity.class, started(ImGroupDetailActivity.class)).setup().get();
        TextView apply = detail.findViewById(R.id.cl_more);
        // The detail page offers to apply because he is not yet a member.
        assertEquals("申请加入", apply.getText().toString());
        pause();
        apply.performClick();
        // The server approves the application; the wait ends when his uid is among the members.
        waitUntil("the application approved", () -> family.members.contains(member.uid));

        // Opens the system notices with argument 2; the single row must contain the approval text.
        RouterManager.Companion.openSystemMsgActivity(2);
        ChatSystemMsgActivity notices = Robolectric.buildActivity(ChatSystemMsgActivity.class, started(ChatSystemMsgActivity.class)).setup().get();
        RecyclerView rows = notices.findViewById(R.id.rv_list);
        waitUntil("the notice of the approval", () -> rows.getChildCount() == 1);
        assertTrue(((TextView) rows.getChildAt(0).findViewById(R.id.tv)).getText().toString().contains("申请已通过"));
    }
}
