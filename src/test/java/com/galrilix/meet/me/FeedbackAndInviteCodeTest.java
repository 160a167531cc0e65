/*
 * Covers two settings screens. The feedback test goes from the help centre to the form and checks
 * the toast for empty content. It fills the form, returns two generated PNG files through the
 * picture picker's result intent, and submits. It then reads the last MeEndpoints.FEEDBACK entry
 * to check the content, type, sender and two uploaded file URLs the server now holds. The
 * invitation test tries a code that is too short, a code the server does not know, and the
 * inviter's real code, checking after each whether the page stays open and what the profile
 * records.
 */
package com.galrilix.meet.me;

import static com.galrilix.meet.AppTestSupport.freshProcess;
import static com.galrilix.meet.AppTestSupport.nextStarted;
import static com.galrilix.meet.AppTestSupport.server;
import static com.galrilix.meet.AppTestSupport.signIn;
import static com.galrilix.meet.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.blankj.utilcode.util.SPUtils;
import com.galrilix.meet.mvvm.view.main.per.setting.FeedBackActivity;
import com.galrilix.meet.mvvm.view.main.per.setting.FeedbackAndHelpCenterActivity;
import com.galrilix.meet.mvvm.view.main.per.setting.InvitationCodeActivity;
import com.garsaren.citymet.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import server.BackendServer;
import server.MeEndpoints;

/** Feedback with pictures from the help centre, the invitation code. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackAndInviteCodeTest {
    private final BackendServer server = server();

    @Before
    public void fresh() {
        freshProcess();
        SPUtils.getInstance().put("key_agree", true);
    }

    @Test
    public void feedbackFromTheHelpCentreReachesTheServer() throws Exception {
        BackendServer.Account me = signIn("13600000021", "1", "反馈者");
        FeedbackAndHelpCenterActivity help = Robolectric.buildActivity(FeedbackAndHelpCenterActivity.class).setup().get();
        help.findViewById(R.id.tv_feedback).performClick();
        // The help centre opens the form by intent. That same intent builds the form below, so any
        // extras it carries reach the form.
        Intent toForm = nextStarted();
        assertEquals(FeedBackActivity.class.getName(), toForm.getComponent().getClassName());

        FeedBackActivity form = Robolectric.buildActivity(FeedBackActivity.class, toForm).setup().get();
        // Submitting with no content is refused on the spot with a toast.
        form.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_content)).setText("消息提醒不响");
        ((EditText) form.findViewById(R.id.et_contact)).setText("13600000021");
        // two pictures from the gallery, through the add tile
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView pictures = form.findViewById(R.id.rv_picture);
        // With no pictures chosen, the grid holds only the add tile.
        waitUntil("the add tile", () -> pictures.getChildCount() == 1);
        pictures.getChildAt(0).performClick();
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            LocalMedia media = new LocalMedia();
            media.setPath(png().getAbsolutePath());
            picked.add(media);
        }
        // The picker never runs. The request it would have served is answered with RESULT_OK and
        // two LocalMedia entries packed by PictureSelector.putIntentResult.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(picked));
        // Three children: the two pictures plus the add tile, which stays after them.
        waitUntil("the two pictures and the add tile", () -> pictures.getChildCount() == 3);
        form.findViewById(R.id.tv_submit).performClick();
        waitUntil("the form to close", form::isFinishing);
        // The newest feedback is the last entry in the list.
        Map<String, String> sent = MeEndpoints.FEEDBACK.get(MeEndpoints.FEEDBACK.size() - 1);
        // The URLs come joined by commas, so two pictures give two parts, for example "a,b".
        String[] urls = sent.get("url").split(",");
        assertEquals(2, urls.length);
        // Each URL must name a file the server actually received, which shows the pictures were
        // uploaded and not just referenced.
        for (String url : urls) assertNotNull("the server keeps " + url, server.file(url));
        assertEquals("消息提醒不响", sent.get("content"));
        // The form sends type "1".
        assertEquals("1", sent.get("type"));
        assertEquals(me.uid, sent.get("from_uid"));
    }

    /**
     * Writes an 8 by 8 ARGB bitmap as a PNG to a new temp file. Each call makes a separate file.
     */
    private static File png() throws Exception {
        File file = File.createTempFile("feedback", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void anInvitationCodeIsBoundOnceItNamesAnotherUser() {
        BackendServer.Account inviter = server.signIn("13600000022", "2", "邀请人");
        BackendServer.Account me = signIn("13600000023", "1", "受邀人");
        InvitationCodeActivity page = Robolectric.buildActivity(InvitationCodeActivity.class).setup().get();
        EditText code = page.findViewById(R.id.et);

        code.setText("12345");
        page.findViewById(R.id.tv_btn).performClick();
        // Five characters fail the local six-character minimum, so the toast appears without a
        // request.
        assertEquals("邀请码至少6位", ShadowToast.getTextOfLatestToast());

        code.setText("999999");
        page.findViewById(R.id.tv_btn).performClick();
        // Six digits pass the local check and reach the server, which does not know the code. The
        // page stays open and the profile gets no code.
        waitUntil("the server's refusal shown", () -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(me.profile.get("invite_code"));
        assertFalse(page.isFinishing());

        // The inviter's real code, as MeEndpoints derives it from the account.
        code.setText(MeEndpoints.inviteCode(inviter));
        page.findViewById(R.id.tv_btn).performClick();
        waitUntil("the page to close", page::isFinishing);
        // A successful bind stores the inviter's code on my profile.
        assertEquals(MeEndpoints.inviteCode(inviter), me.profile.get("invite_code"));
    }
}
