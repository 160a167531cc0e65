package com.galrilix.meet.main;

import static com.galrilix.meet.AppTestSupport.freshProcess;
import static com.galrilix.meet.AppTestSupport.server;
import static com.galrilix.meet.AppTestSupport.signIn;
import static com.galrilix.meet.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.blankj.utilcode.util.SPUtils;
import com.galrilix.meet.mvvm.view.main.MainActivity;
import com.galrilix.meet.mvvm.view.main.fragment.HomeFragment;
import com.garsaren.citymet.R;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.BackendServer;
import server.MainEndpoints;

/** J11: men browse the faces women published; a woman sees hers and sets how it shows. */
@RunWith(RobolectricTestRunner.class)
public class AppearanceZoneTest {
    private final BackendServer server = server();

    @Before
    public void fresh() {
        freshProcess();
        MainTestViews.resetClickThrottle();
        SPUtils.getInstance().put("key_agree", true);
    }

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
        HomeFragment home = (HomeFragment) main.getMFragments().get(0);
        ViewGroup tabs = home.requireView().findViewById(R.id.ctl);
        tabs.getChildAt(1).performClick();
        waitUntil("the zone page", () -> home.getFragments().get(1).getView() != null);
        return home.getFragments().get(1).requireView();
    }

    @Test
    public void menSeeThePublishedFaces() {
        womanWithFace(server, "13100000060", "颜值女士");
        signIn("13100000008", "1", "看颜值的人");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        RecyclerView list = zonePage(main).findViewById(R.id.rv_list);
        waitUntil("her face", () -> list.getChildCount() > 0
                && "颜值女士".contentEquals(((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText()));
    }

    @Test
    public void aWomanSeesHerFaceAndMirrorsIt() {
        BackendServer.Account her = womanWithFace(server, "13100000061", "发布颜值的人");
        signIn("13100000061", "2", "发布颜值的人");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        View page = zonePage(main);
        TextView state = page.findViewById(R.id.tv_state);
        waitUntil("her face", () -> main.getString(R.string.home_face_published).contentEquals(state.getText()));
        page.findViewById(R.id.cb_reverse).performClick();
        waitUntil("the mirror setting on the server", () -> "2".equals(MainEndpoints.FACES.get(her.uid).get("is_video")));
        assertEquals("2", MainEndpoints.FACES.get(her.uid).get("is_mobile"));
    }
}
