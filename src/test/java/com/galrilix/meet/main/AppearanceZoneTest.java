/*
 * Face entries are seeded straight into MainEndpoints.FACES, keyed by uid, with url, is_mobile and
 * is_video. The tests open the home tab's second page by clicking its tab, then check either what
 * it shows or how FACES changed. The last test encodes a real MP4 with jcodec, returns it as a
 * picker result and decodes the GIF the backend stored using ImageIO.
 */
package com.galrilix.meet.main;

import static com.galrilix.meet.AppTestSupport.freshProcess;
import static com.galrilix.meet.AppTestSupport.server;
import static com.galrilix.meet.AppTestSupport.signIn;
import static com.galrilix.meet.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.blankj.utilcode.util.SPUtils;
import com.galrilix.meet.AppTestSupport;
import com.galrilix.meet.mvvm.view.main.MainActivity;
import com.galrilix.meet.mvvm.view.main.fragment.HomeFragment;
import com.garsaren.citymet.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import org.jcodec.api.awt.AWTSequenceEncoder;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.BackendServer;
import server.MainEndpoints;

/** Men browse the faces women published; a woman sees hers and sets how it shows. */
@RunWith(RobolectricTestRunner.class)
public class AppearanceZoneTest {
    private final BackendServer server = server();

    @Before
    public void fresh() {
        freshProcess();
        MainTestViews.resetClickThrottle();
        SPUtils.getInstance().put("key_agree", true);
    }

    /**
     * Makes a backend-only woman who passes both auth checks ("2") and owns a face under upload/
     * named by her phone, starting with is_mobile "2" and is_video "1".
     */
    private static BackendServer.Account womanWithFace(BackendServer server, String phone, String name) {
        BackendServer.Account her = server.signIn(phone, "2", name);
        her.profile.put("realperson_auth_state", "2");
        her.profile.put("idcard_auth_state", "2");
        Map<String, Object> face = new LinkedHashMap<>();
        face.put("url", "upload/" + phone + ".gif");
        face.put("is_mobile", "2");
        face.put("is_video", "1");
        MainEndpoints.FACES.put(her.uid, face);
        return her;
    }

    /** The home tab's second page ("视频专区"), after tapping its tab. */
    private static View zonePage(MainActivity main) {
        // Fragment 0 of main is the home tab; tab child 1 opens its second page.
        HomeFragment home = (HomeFragment) main.getMFragments().get(0);
        ViewGroup tabs = home.requireView().findViewById(R.id.ctl);
        tabs.getChildAt(1).performClick();
        // The page's view may not exist right after the click, so this waits for it.
        waitUntil("the zone page", () -> home.getFragments().get(1).getView() != null);
        return home.getFragments().get(1).requireView();
    }

    @Test
    public void menSeeThePublishedFaces() {
        womanWithFace(server, "13100000060", "颜值女士");
        signIn("13100000008", "1", "看颜值的人");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        RecyclerView list = zonePage(main).findViewById(R.id.rv_list);
        // Her face must be the first row, matched by name.
        waitUntil("her face", () -> list.getChildCount() > 0
                && "颜值女士".contentEquals(((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText()));
    }

    @Test
    public void aWomanSeesHerFaceAndMirrorsIt() {
        BackendServer.Account her = womanWithFace(server, "13100000061", "发布颜值的人");
        // Same phone as the helper used, so the signed-in user owns the seeded face.
        signIn("13100000061", "2", "发布颜值的人");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        View page = zonePage(main);
        TextView state = page.findViewById(R.id.tv_state);
        waitUntil("her face", () -> main.getString(R.string.home_face_published).contentEquals(state.getText()));
        // Toggling cb_reverse sends the mirror setting: is_video goes from the seeded "1" to "2",
        // while is_mobile stays "2".
        page.findViewById(R.id.cb_reverse).performClick();
        waitUntil("the mirror setting on the server", () -> "2".equals(MainEndpoints.FACES.get(her.uid).get("is_video")));
        assertEquals("2", MainEndpoints.FACES.get(her.uid).get("is_mobile"));
    }

    @Test
    public void aWomansVideoBecomesHerFaceGif() throws Exception {
        Map<String, Object> profile = server.signIn("15929000001", "2", "录视频的人").profile;
        // Both auth states are set on the backend before the app signs in, so the app loads an
        // already verified woman.
        profile.put("realperson_auth_state", "2");
        profile.put("idcard_auth_state", "2");
        BackendServer.Account her = signIn("15929000001", "2", "录视频的人");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        File video = File.createTempFile("face", ".mp4");
        // Ten 64x48 frames at 10 fps make one second of video.
        AWTSequenceEncoder encoder = AWTSequenceEncoder.createSequenceEncoder(video, 10);
        for (int i = 0; i < 10; i++) {
            BufferedImage frame = new BufferedImage(64, 48, BufferedImage.TYPE_3BYTE_BGR);
            Graphics g = frame.getGraphics();
            // Red rises by 25 per frame (0 to 225) while blue falls (255 to 30), so no two frames
            // are alike.
            g.setColor(new Color(i * 25, 100, 255 - i * 25));
            g.fillRect(0, 0, 64, 48);
            encoder.encodeImage(frame);
        }
        encoder.finish();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // tv_upload starts the picker; its intent is answered with one mp4 item carrying its mime
        // type and size.
        zonePage(main).findViewById(R.id.tv_upload).performClick();
        LocalMedia media = new LocalMedia();
        media.setPath(video.getAbsolutePath());
        media.setMimeType("video/mp4");
        media.setWidth(64);
        media.setHeight(48);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        shadowOf(main).receiveResult(AppTestSupport.nextStarted(), Activity.RESULT_OK, PictureSelector.putIntentResult(picked));

        // The face appears in FACES only after the app has converted and uploaded it.
        waitUntil("her face on the server", () -> MainEndpoints.FACES.containsKey(her.uid));
        // Reads back the bytes the backend stored at the face's url.
        ImageReader gif = ImageIO.getImageReadersByFormatName("gif").next();
        gif.setInput(ImageIO.createImageInputStream(new ByteArrayInputStream(
                server.file((String) MainEndpoints.FACES.get(her.uid).get("url")))));
        // getNumImages(true) counts every frame; more than one means animated.
        assertTrue("an animated GIF", gif.getNumImages(true) > 1);
        // The GIF is 420 px wide though the video is 64, so the conversion sets its own output
        // width.
        assertEquals(420, gif.getWidth(0));
    }
}
