/*
 * Seeds users on the backend, signs a man in, builds MainActivity and reads the recommend list's
 * adapter data through listedUids. recommendPage and listedUids are package-visible and AccostTest
 * uses recommendPage too. The tests cover paging and the shown age, the start-up calls, switching
 * tabs, and filtering a blacklisted user.
 */
package com.galrilix.meet.main;

import static com.galrilix.meet.AppTestSupport.freshProcess;
import static com.galrilix.meet.AppTestSupport.server;
import static com.galrilix.meet.AppTestSupport.signIn;
import static com.galrilix.meet.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtevex.utils.bean.HomeListBean;
import com.galrilix.meet.mvvm.view.main.MainActivity;
import com.galrilix.meet.mvvm.view.main.fragment.HomeFragment;
import com.galrilix.meet.mvvm.view.main.fragment.HomeFragmentRecommend;
import com.galrilix.meet.mvvm.view.main.fragment.ImFragment;
import com.galrilix.meet.mvvm.view.main.fragment.MeFragment;
import com.galrilix.meet.mvvm.view.main.fragment.MomentsFragment;
import com.garsaren.citymet.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import server.BackendServer;
import server.MainEndpoints;

/** The main page's home tab lists the server's users, a page at a time; its start-up calls reach the server. */
@RunWith(RobolectricTestRunner.class)
public class HomeListTest {
    private final BackendServer server = server();

    @Before
    public void fresh() {
        freshProcess();
        SPUtils.getInstance().put("key_agree", true);
    }

    /**
     * Fixed indexes: main fragment 0 is home, whose page 0 is the recommend list; the casts fail
     * if that order changes.
     */
    static HomeFragmentRecommend recommendPage(MainActivity main) {
        HomeFragment home = (HomeFragment) main.getMFragments().get(0);
        return (HomeFragmentRecommend) home.getFragments().get(0);
    }

    /** The users the recommend list holds (without the banner row). */
    static List<String> listedUids(HomeFragmentRecommend page) {
        // Reads adapter data, not views, so rows off screen count too; only itemType 0 entries are
        // users, and the others, such as the banner, are skipped.
        RecyclerView list = page.requireView().findViewById(R.id.rv_list);
        List<String> uids = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            HomeListBean.Data d = (HomeListBean.Data) o;
            if (d.getItemType() == 0) uids.add(d.uid);
        }
        return uids;
    }

    @Test
    public void theHomeTabListsServerUsersPageByPage() {
        List<String> women = new ArrayList<>();
        // PAGE + 2 women give a second page; phones are "131000000" plus 10 + i, so i = 0 gives
        // 13100000010.
        for (int i = 0; i < MainEndpoints.PAGE + 2; i++) {
            women.add(server.signIn("131000000" + (10 + i), "2", "推荐" + i).uid);
        }
        // the newest with a birthday as the registration page sends it
        server.accountByUid(women.get(women.size() - 1)).profile.put("birthday",
                String.valueOf(com.evtevex.utils.util.CommonUtil.INSTANCE.timeBirth2Long("2000-01-01")));
        BackendServer.Account me = signIn("13100000001", "1", "看首页的人");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragmentRecommend page = recommendPage(main);
        // The first load holds exactly PAGE users.
        waitUntil("the first page", () -> listedUids(page).size() == MainEndpoints.PAGE);
        // newest accounts first: the last ten women made here
        assertTrue(listedUids(page).contains(women.get(women.size() - 1)));
        // women.get(0), the oldest, must not be on the first page.
        assertFalse(listedUids(page).contains(women.get(0)));
        // The list shows whole years since 2000-01-01 computed by Period, not the stored
        // timestamp.
        String age = String.valueOf(java.time.Period.between(java.time.LocalDate.of(2000, 1, 1), java.time.LocalDate.now()).getYears());
        RecyclerView rows = page.requireView().findViewById(R.id.rv_list);
        for (Object o : ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData()) {
            if (women.get(women.size() - 1).equals(((HomeListBean.Data) o).uid)) assertEquals(age, ((HomeListBean.Data) o).birthday);
        }

        SmartRefreshLayout refresh = page.requireView().findViewById(R.id.srl_refresh);
        // Called with the refresh layout; afterwards both pages together must hold every woman.
        page.s(refresh);
        waitUntil("the next page", () -> listedUids(page).containsAll(women));

        // the start-up calls: banners at once, usage report, pay channels and heartbeat
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        waitUntil("the heartbeat", () -> MainEndpoints.ACTIVE.containsKey(me.uid));
        // The usage report is matched as an exact path plus uid string.
        waitUntil("the usage report", () -> server.reports().contains("api/Reports/setAppDataDays uid=" + me.uid));
        // Fetching pay channels stores key_pay_status "1".
        waitUntil("the pay channels", () -> "1".equals(SPUtils.getInstance().getString("key_pay_status")));
        assertEquals("1", MainEndpoints.ACTIVE.get(me.uid).get("is_active"));
    }

    @Test
    public void theTabsShowMomentsMessagesAndMe() {
        signIn("13100000070", "1", "点标签的人");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each tab shows the fragment at a fixed index 1 to 3, and the earlier tab's fragment is
        // hidden.
        main.findViewById(R.id.tv_tab_moments).performClick();
        assertTrue(main.getMFragments().get(1) instanceof MomentsFragment);
        assertTrue(main.getMFragments().get(1).isVisible());
        main.findViewById(R.id.tv_tab_message).performClick();
        assertTrue(main.getMFragments().get(2) instanceof ImFragment);
        assertTrue(main.getMFragments().get(2).isVisible());
        assertFalse(main.getMFragments().get(1).isVisible());
        main.findViewById(R.id.tv_tab_me).performClick();
        assertTrue(main.getMFragments().get(3) instanceof MeFragment);
        assertTrue(main.getMFragments().get(3).isVisible());
    }

    @Test
    public void aUserOnMyBlacklistIsNotListed() {
        BackendServer.Account blocked = server.signIn("13100000030", "2", "被拉黑");
        BackendServer.Account shown = server.signIn("13100000031", "2", "可见");
        BackendServer.Account me = signIn("13100000002", "1", "拉黑者");
        // Added after sign-in but before main is built, so the first list request already sees it.
        me.blacklist.add(blocked.uid);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragmentRecommend page = recommendPage(main);
        // Waits for the visible user first; checking absence earlier could pass just because the
        // list hadn't loaded.
        waitUntil("the list", () -> listedUids(page).contains(shown.uid));
        assertFalse(listedUids(page).contains(blocked.uid));
    }
}
