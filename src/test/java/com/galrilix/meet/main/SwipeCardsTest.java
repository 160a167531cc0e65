/*
 * Drives the recommend deck of the card home in MainActivity against the in-process BackendServer.
 * Each test signs in a second account so the deck has a card, opens the deck through openDeck, and
 * clicks one of the deck's buttons. It then checks the server's records (MainEndpoints.SWIPES,
 * MeEndpoints.LIKES) and either the deck's item count or the dialog the app shows. The @Before
 * step clears the click throttle and sets the first-time guide and hint flags to false before any
 * activity is built.
 */
package com.galrilix.meet.main;

import static com.galrilix.meet.AppTestSupport.freshProcess;
import static com.galrilix.meet.AppTestSupport.server;
import static com.galrilix.meet.AppTestSupport.signIn;
import static com.galrilix.meet.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.blankj.utilcode.util.SPUtils;
import com.evtevex.tablayout.CommonTabLayout;
import com.evtevex.utils.constant.SpKeyConfig;
import com.galrilix.meet.mvvm.view.main.MainActivity;
import com.galrilix.meet.mvvm.view.main.fragment.HomeCardFragment;
import com.garsaren.citymet.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.BackendServer;
import server.MainEndpoints;
import server.MeEndpoints;

/** The card home's deck; a like is stored by the server, refusals and VIP-only actions. */
@RunWith(RobolectricTestRunner.class)
public class SwipeCardsTest {
    /**
     * The backend the app talks to; tests use it to add accounts and read their records.
     */
    private final BackendServer server = server();

    @Before
    public void fresh() {
        freshProcess();
        // Cleared before each test, so the first performClick below is not taken as a repeat of an
        // earlier test's click.
        MainTestViews.resetClickThrottle();
        SPUtils.getInstance().put("key_agree", true);
        SPUtils.getInstance().put("sp_key_first_enter_slide_guide", false);
        SPUtils.getInstance().put("SP_KEY_FIRST__SLIDE_REVOCATION_HINT", false);
        // the resource table as the splash stores it, with the server's card-home switch on
        SPUtils.getInstance().put(SpKeyConfig.SP_KEY_COMMON_RESOURCE, "{\"open_card_home\":\"1\"}");
    }

    /** The card home that MainActivity put on its home tab; returns its recommend deck page's view. */
    private View openDeck(MainActivity main) {
        // Index 0 of the activity's fragment list is the home tab. With open_card_home set to "1"
        // this is a HomeCardFragment; otherwise the cast fails.
        HomeCardFragment home = (HomeCardFragment) main.getMFragments().get(0);
        // The deck page is a child of the card home and gets its view later, so the test polls
        // instead of reading it at once.
        waitUntil("the deck page", () -> home.getMList().get(0).getView() != null);
        View page = home.getMList().get(0).requireView();
        RecyclerView deck = page.findViewById(R.id.rv_list);
        // Waits until cards from the server reach the adapter. A deck that stays empty ends the
        // test inside waitUntil.
        waitUntil("the deck", () -> deck.getAdapter().getItemCount() > 0);
        return page;
    }

    /**
     * True when the server's swipe log holds a swipe from `from` to `to` of the given type. The
     * log is streamed while holding its monitor. In these tests type "1" is the record of a like.
     */
    private static boolean swiped(String from, String to, String type) {
        synchronized (MainEndpoints.SWIPES) {
            return MainEndpoints.SWIPES.stream().anyMatch(s -> s.fromUid.equals(from) && s.toUid.equals(to) && s.type.equals(type));
        }
    }

    @Test
    public void aLikeOnTheTopCardIsStored() {
        BackendServer.Account her = server.signIn("13100000040", "2", "卡片上的人");
        BackendServer.Account me = signIn("13100000003", "1", "划卡的人");
        // Gives this account a head portrait, so the like is not refused for lack of an avatar the
        // way the next test is.
        me.profile.put("head_portrait", "upload/me.jpg");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = openDeck(main);
        // The count taken before the like lets the last assertion check that exactly one card
        // left, for example 3 cards becoming 2.
        int before = ((RecyclerView) page.findViewById(R.id.rv_list)).getAdapter().getItemCount();

        page.findViewById(R.id.img_like).performClick();
        // The like reaches the server asynchronously, so the test polls the swipe log before it
        // checks LIKES.
        waitUntil("the like on the server", () -> swiped(me.uid, her.uid, "1"));
        assertTrue(MeEndpoints.LIKES.stream().anyMatch(v -> v.fromUid.equals(me.uid) && v.toUid.equals(her.uid)));
        assertEquals(before - 1, ((RecyclerView) page.findViewById(R.id.rv_list)).getAdapter().getItemCount());
    }

    @Test
    public void withoutAvatarOrVipTheLikeIsRefusedAndTheCardComesBack() {
        BackendServer.Account her = server.signIn("13100000041", "2", "另一张卡片");
        // No head_portrait is set on this account.
        BackendServer.Account me = signIn("13100000004", "1", "没头像的人");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = openDeck(main);
        RecyclerView deck = page.findViewById(R.id.rv_list);
        int before = deck.getAdapter().getItemCount();

        page.findViewById(R.id.img_like).performClick();
        View decor = main.getWindow().getDecorView();
        // The dialog is found by its shown text in the decor view, where the dialog's views are
        // added.
        waitUntil("the upload-avatar dialog", () -> MainTestViews.findText(decor, "上传头像") != null);
        // An unchanged count means the refused card is back in the deck.
        assertEquals(before, deck.getAdapter().getItemCount());
        assertTrue(!swiped(me.uid, her.uid, "1"));
    }

    @Test
    public void undoAndTheOtherTabAreForVipOnly() {
        // This account exists only so the deck has a card.
        server.signIn("13100000042", "2", "第三张卡片");
        signIn("13100000006", "1", "不是会员");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = openDeck(main);
        View decor = main.getWindow().getDecorView();

        // As a non-member, tapping img_last brings up a VIP offer instead of acting on the deck.
        page.findViewById(R.id.img_last).performClick();
        waitUntil("the VIP dialog", () -> MainTestViews.findText(decor, "开通Vip找回") != null);
        // The first dialog is closed through its cancel text before the tab click below.
        MainTestViews.findText(decor, "取消").performClick();

        CommonTabLayout tabs = main.findViewById(R.id.ctl_tab);
        // Child 1 of the tab layout is the second tab.
        tabs.getChildAt(1).performClick();
        waitUntil("the VIP dialog for the zone", () -> MainTestViews.findText(decor, "开通VIP体验颜值专区") != null);
        // The selection stays on tab 0, because the second tab is refused to non-members.
        assertEquals(0, tabs.getCurrentTab());
    }
}
