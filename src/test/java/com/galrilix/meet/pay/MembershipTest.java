/*
 * Drives each membership page through Robolectric against the test backend, then checks what the
 * backend account holds. The pages covered are the VIP plans with an Alipay purchase, the
 * member-only switches shown to a non-member, the chat price chosen against the member level, VIP
 * bought with points, and the chat card that needs WeChat. Each test signs in its own phone
 * number, builds the page, waits for the list it loads, and taps through it. It then polls the
 * account's profile map with waitUntil, because the backend's replies arrive asynchronously. The
 * VIP page is loaded by name through VIP_PAGE, so this class has no compile-time reference to it.
 */
package com.galrilix.meet.pay;

import static com.galrilix.meet.AppTestSupport.freshProcess;
import static com.galrilix.meet.AppTestSupport.nextStarted;
import static com.galrilix.meet.AppTestSupport.server;
import static com.galrilix.meet.AppTestSupport.signIn;
import static com.galrilix.meet.AppTestSupport.waitUntil;
import static com.galrilix.meet.pay.PayTests.inWindow;
import static com.galrilix.meet.pay.PayTests.tap;
import static com.galrilix.meet.pay.PayTests.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.alipay.sdk.app.PayTask;
import com.galrilix.meet.mvvm.view.main.per.setting.SettingChargeActivity;
import com.galrilix.meet.mvvm.view.main.per.setting.SettingSVipActivity;
import com.galrilix.meet.mvvm.view.main.per.vip.SalableCardActivity;
import com.galrilix.meet.mvvm.view.main.per.vip.VipIntegerActivity;
import com.galrilix.meet.mvvm.vm.SettingViewModel;
import com.garsaren.citymet.R;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import server.BackendServer.Account;
import server.PayEndpoints;

/** VIP plans and their purchase, member-only switches, cards, VIP for points, chat prices by level. */
@RunWith(RobolectricTestRunner.class)
public class MembershipTest {
    /** The VIP page, named: it builds only with fragment-ktx on the class path. */
    private static final String VIP_PAGE = "com.galrilix.meet.mvvm.view.main.per.vip.VipChargeActivity";

    /**
     * Runs before every test, so each test signs in to a backend obtained after the process reset.
     */
    @Before
    public void fresh() {
        freshProcess();
        server();
    }

    @Test
    public void thePlansShowAndAPaidPlanMakesTheAccountAVip() throws ClassNotFoundException {
        Account a = signIn("13500000020", "1", "会员");
        // Class.forName with asSubclass gives a typed Activity class at run time, and the
        // currentItem extra 0 is the page's starting position.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(VIP_PAGE).asSubclass(Activity.class), new Intent().putExtra("currentItem", 0)).setup();
        Activity page = controller.get();
        RecyclerView plans = (RecyclerView) inWindow(page, R.id.rv_options_list);
        // Polling is needed because the plan list fills only after the backend answers; the test
        // expects exactly two plans and two privilege pages.
        waitUntil("the VIP plans", () -> plans.getAdapter().getItemCount() == 2);
        assertEquals(2, ((ViewPager) inWindow(page, R.id.vp_vip_privilege_list)).getAdapter().getCount());
        // Primes PayTask so that its next answer is a paid one; without this, Alipay answers
        // unpaid, as RechargeTest shows, and is_member never becomes "2".
        PayTask.answerNextPaid();
        tap(page, R.id.tv_pay_ali);
        // Membership is read from the backend account rather than the page, so the assertion
        // proves the server recorded the payment.
        waitUntil("the membership", () -> "2".equals(a.profile.get("is_member")));

        // turned, the page is rebuilt with its privileges
        controller.recreate();
        TextView privilege = controller.get().getWindow().getDecorView().findViewById(R.id.descrbe_view);
        assertEquals("尊贵标识", privilege.getText().toString());
    }

    @Test
    public void memberSwitchesAreRefusedToANonMember() {
        Account a = signIn("13500000021", "1", "非会员");
        SettingSVipActivity page = Robolectric.buildActivity(SettingSVipActivity.class).setup().get();
        RecyclerView rows = page.findViewById(R.id.rv);
        waitUntil("the switches", () -> rows.findViewHolderForAdapterPosition(0) != null);
        assertEquals("开通会员", ((TextView) page.findViewById(R.id.tv_btn)).getText().toString());
        // locked: the switch leads to the VIP page and changes nothing
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_toggle).performClick();
        assertEquals(VIP_PAGE, nextStarted().getComponent().getClassName());
        // and the server refuses the switch itself
        SettingViewModel vm = new ViewModelProvider(page).get(SettingViewModel.class);
        vm.updateMemberCategory("1", true);
        waitUntil("the refusal", () -> vm.getLocal5StringData().getValue() != null);
        // s2 is the code the backend answered with, and "-6" is the code this refusal is expected
        // to carry; member_switch_1 staying null shows nothing was stored.
        assertEquals("-6", vm.getLocal5StringData().getValue().s2);
        assertNull(a.profile.get("member_switch_1"));
    }

    @Test
    public void aChatPriceAboveTheMemberLevelFallsBackToTheHighestOpenOne() {
        Account a = signIn("13500000022", "1", "收费");
        SettingChargeActivity page = Robolectric.buildActivity(SettingChargeActivity.class).setup().get();
        // The three video prices must be loaded before the chooser is opened.
        waitUntil("the price list", () -> page.getVideoChargeList().size() == 3);
        page.findViewById(R.id.cl_video_charge).performClick();
        // Taps the third price, position 2, in the list the chooser puts in the page's window.
        tapRow((RecyclerView) inWindow(page, R.id.rv), 2);
        waitUntil("the stored price", () -> a.profile.get("users_configure_grade") != null);
        @SuppressWarnings("unchecked")
        Map<String, Map<String, Object>> grades = (Map<String, Map<String, Object>>) a.profile.get("users_configure_grade");
        // The stored gold_coin for types3 is expected to be "50", which is what this account's
        // level allows rather than what was tapped.
        assertEquals("50", grades.get("types3").get("gold_coin"));
    }

    @Test
    public void pointsBuyVipWhenTheBalanceCoversIt() {
        Account a = signIn("13500000023", "2", "积分会员");
        // Credits 1000 points before the page opens, so the balance covers a tier when the page
        // reads it.
        PayEndpoints.creditIntegral(a, 1000, "礼物收益");
        VipIntegerActivity page = Robolectric.buildActivity(VipIntegerActivity.class).setup().get();
        RecyclerView tiers = page.findViewById(R.id.rv_list);
        waitUntil("the three tiers", () -> tiers.getAdapter().getItemCount() == 3);
        page.findViewById(R.id.tv_pay).performClick();
        waitUntil("the membership", () -> "2".equals(a.profile.get("is_member")));
        // 300 points remain, so the purchase cost 700: 1000 - 700 = 300.
        assertEquals(300, PayEndpoints.points(a));
    }

    @Test
    public void aChatCardPaidWithWechatStaysUnpaidWithoutWechat() {
        Account a = signIn("13500000024", "1", "畅聊卡");
        SalableCardActivity page = Robolectric.buildActivity(SalableCardActivity.class).setup().get();
        RecyclerView cards = page.findViewById(R.id.recycler);
        waitUntil("the cards", () -> cards.getAdapter().getItemCount() == 2);
        // With a card selected, the tap asks to pay with WeChat, and the app reports "未安装微信"
        // because the Robolectric environment has no WeChat.
        page.findViewById(R.id.tv_open_vip).performClick();
        waitUntil("WeChat's absence", () -> "未安装微信".equals(ShadowToast.getTextOfLatestToast()));
        // is_member_chat stays null because no payment went through.
        assertNull(a.profile.get("is_member_chat"));
    }
}
