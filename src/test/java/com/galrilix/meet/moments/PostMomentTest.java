/*
 * Drives MomentSendActivity from typing and picking through sending, with the gallery replaced by
 * a hand-built result. pickPicture taps the add tile, captures the gallery intent and feeds back
 * one LocalMedia through receiveResult. After the send tap, the tests read the stored moments from
 * MomentsEndpoints and the server's file store, along with the page's result code and result
 * intent.
 */
package com.galrilix.meet.moments;

import static com.galrilix.meet.AppTestSupport.freshProcess;
import static com.galrilix.meet.AppTestSupport.server;
import static com.galrilix.meet.AppTestSupport.signIn;
import static com.galrilix.meet.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.galrilix.meet.mvvm.view.main.moments.MomentSendActivity;
import com.garsaren.citymet.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.BackendServer;
import server.MomentsEndpoints;

/** Post a moment of text and a picture; the picture is uploaded and the moment stored. */
@RunWith(RobolectricTestRunner.class)
public class PostMomentTest {
    private final BackendServer server = server();

    @Before
    public void fresh() {
        freshProcess();
        MomentsTestSupport.freshClickGuard();
        // Grants the camera and storage permissions to the application before any page is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private MomentSendActivity openSendPage() {
        // Passes result_code 305 in the start intent; the first test expects the page to finish
        // with that same code.
        return Robolectric.buildActivity(MomentSendActivity.class, new Intent().putExtra("result_code", 305)).setup().get();
    }

    /** Taps the add tile and hands back one picked picture, as the gallery does. */
    private void pickPicture(MomentSendActivity send, File picture) {
        RecyclerView pictures = send.findViewById(R.id.rvPicture);
        // Position 0 of rvPicture is the add tile, and the wait covers its first layout.
        waitUntil("the add tile", () -> pictures.findViewHolderForAdapterPosition(0) != null);
        MomentsTestSupport.tap(pictures.findViewHolderForAdapterPosition(0).itemView);
        // The gallery start recorded by the shadow activity gives the intent that receiveResult
        // must answer.
        Intent toGallery = shadowOf(send).getNextStartedActivityForResult().intent;
        LocalMedia media = new LocalMedia();
        // Both the path and the real path point at the temporary file, so whichever one the page
        // reads is the file on disk.
        media.setPath(picture.getAbsolutePath());
        media.setRealPath(picture.getAbsolutePath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // PictureSelector.putIntentResult packs the list into the data the gallery would return,
        // delivered with RESULT_OK.
        shadowOf(send).receiveResult(toGallery, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        // Two items means the add tile plus the one picked picture.
        waitUntil("the picked picture", () -> pictures.getAdapter().getItemCount() == 2);
    }

    @Test
    public void aMomentOfTextAndAPictureIsUploadedAndStored() throws Exception {
        BackendServer.Account author = signIn("13400000001", "1", "山野");
        MomentSendActivity send = openSendPage();
        ((EditText) send.findViewById(R.id.etContent)).setText("周末去爬山");
        // picture writes an 8 by 8 PNG to a temporary file.
        pickPicture(send, MomentsTestSupport.picture());

        MomentsTestSupport.tap(send.findViewById(R.id.tv_send));
        // The page finishing is how the end of the send is observed.
        waitUntil("the page to close with the new moment", send::isFinishing);

        List<MomentsEndpoints.Moment> stored = MomentsEndpoints.momentsOf(author.uid);
        assertEquals(1, stored.size());
        assertEquals("周末去爬山", stored.get(0).title);
        assertEquals(1, stored.get(0).images.size());
        // The stored moment's first image name must resolve to a file the server keeps, showing
        // that the upload reached it.
        assertNotNull("the server keeps the uploaded picture", server.file(stored.get(0).images.get(0)));
        assertEquals(305, shadowOf(send).getResultCode());
        // The result intent carries the new moment under "moment", with the id the server gave it.
        assertEquals(stored.get(0).id, ((com.evtevex.utils.bean.MomentsBean) shadowOf(send).getResultIntent()
                .getParcelableExtra("moment")).id);
    }

    @Test
    public void anEmptyMomentIsNotSent() {
        BackendServer.Account author = signIn("13400000002", "1", "空白");
        MomentSendActivity send = openSendPage();
        MomentsTestSupport.tap(send.findViewById(R.id.tv_send));
        // With no text and no picture, the send is refused with a toast and nothing reaches the
        // server.
        waitUntil("the empty-post message", () -> "发布内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(MomentsEndpoints.momentsOf(author.uid).isEmpty());
    }

    @Test
    public void aPictureGoneBeforeTheSendEndsTheWaitAndPublishesNothing() throws Exception {
        BackendServer.Account author = signIn("13400000004", "1", "删了图");
        MomentSendActivity send = openSendPage();
        File picture = MomentsTestSupport.picture();
        pickPicture(send, picture);
        // The picture is deleted after it is picked but before sending, so the upload has no file
        // to read.
        assertTrue(picture.delete());

        MomentsTestSupport.tap(send.findViewById(R.id.tv_send));
        // The latest dialog right after the tap is taken to be the send's spinner, and it must
        // close with no moment stored.
        Dialog spinner = ShadowDialog.getLatestDialog();
        waitUntil("the spinner to close", () -> !spinner.isShowing());
        assertTrue(MomentsEndpoints.momentsOf(author.uid).isEmpty());
    }

    @Test
    public void aWomanPostsOnlyAfterTheRealPersonCheck() {
        BackendServer.Account author = signIn("13400000003", "2", "未认证");
        MomentSendActivity send = openSendPage();
        ((EditText) send.findViewById(R.id.etContent)).setText("你好");
        MomentsTestSupport.tap(send.findViewById(R.id.tv_send));
        // Runs the main looper in 50 ms steps for two seconds of wall time, since a refused send
        // gives no event to wait on.
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        assertTrue("refused before the check", MomentsEndpoints.momentsOf(author.uid).isEmpty());
        // The page stays open after the refusal.
        assertFalse(send.isFinishing());

        // Setting realperson_auth_state to "2" on the server profile and then tapping again must
        // let the same page post.
        author.profile.put("realperson_auth_state", "2");
        MomentsTestSupport.tap(send.findViewById(R.id.tv_send));
        waitUntil("the moment after the check", () -> !MomentsEndpoints.momentsOf(author.uid).isEmpty());
    }
}
