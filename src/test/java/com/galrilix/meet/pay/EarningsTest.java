/*
 * Checks the earnings, withdraw and bill pages against the wallet that the in-process server keeps
 * through PayEndpoints. Each test signs in, credits points or coins on the server, builds the page
 * and moves its ViewPager to the needed tab. Fragment views are found with PayTests.fragmentView,
 * rows and dialog buttons are tapped through the PayTests helpers, and balances are then read back
 * from PayEndpoints. The withdraw test also runs the card binding form as its own activity and
 * hands its result back to the earnings page by hand.
 */
package com.galrilix.meet.pay;

import static com.galrilix.meet.AppTestSupport.freshProcess;
import static com.galrilix.meet.AppTestSupport.server;
import static com.galrilix.meet.AppTestSupport.signIn;
import static com.galrilix.meet.AppTestSupport.waitUntil;
import static com.galrilix.meet.pay.PayTests.fragmentView;
import static com.galrilix.meet.pay.PayTests.tap;
import static com.galrilix.meet.pay.PayTests.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.galrilix.meet.mvvm.view.main.fragment.JbInventoryFragment;
import com.galrilix.meet.mvvm.view.main.fragment.MeChangeGoldFragment;
import com.galrilix.meet.mvvm.view.main.per.EarningBindCardActivity;
import com.galrilix.meet.mvvm.view.main.per.InventoryActivity;
import com.galrilix.meet.mvvm.view.main.per.MyEarningsActivity;
import com.galrilix.meet.mvvm.view.main.per.MyWithDrawFragment;
import com.garsaren.citymet.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import server.BackendServer.Account;
import server.PayEndpoints;

/** Earnings (exchange, withdraw) and bills, against the wallet the server keeps. */
@RunWith(RobolectricTestRunner.class)
public class EarningsTest {

    @Before
    public void fresh() {
        freshProcess();
        // The server handle is taken after freshProcess and not kept; the tests reach the server
        // through signIn and PayEndpoints.
        server();
    }

    private MyEarningsActivity earnings(int tab) {
        // The tab is chosen after setup, once the pager has been created.
        MyEarningsActivity page = Robolectric.buildActivity(MyEarningsActivity.class).setup().get();
        ((ViewPager) page.findViewById(R.id.viewpager)).setCurrentItem(tab);
        return page;
    }

    @Test
    public void pointsAreExchangedForCoinsOnTheServer() {
        Account a = signIn("13500000001", "2", "积分兑换");
        // Credits 1000 points with a label before the page is built, so the page's load sees them.
        PayEndpoints.creditIntegral(a, 1000, "礼物收益");
        MyEarningsActivity page = earnings(1);
        // Row 0 of the exchange list, confirmed in the dialog, must turn 1000 points into 10 coins
        // and 900 points: 100 points go for 10 coins.
        tapRow(fragmentView(page, MeChangeGoldFragment.class).findViewById(R.id.rv_list), 0);
        tap(page, R.id.dia_tv_sure);
        waitUntil("the exchange", () -> PayEndpoints.coins(a) == 10);
        assertEquals(900, PayEndpoints.points(a));
        // The toast is polled because it follows the server's answer.
        waitUntil("the toast", () -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aWithdrawOverTheBalanceIsRefusedAndNothingIsTaken() {
        Account a = signIn("13500000002", "2", "提现");
        PayEndpoints.creditIntegral(a, 500, "礼物收益");
        MyEarningsActivity page = earnings(0);
        ((ViewPager) page.findViewById(R.id.viewpager)).setCurrentItem(3);
        // MyWithDrawFragment sits on tab 3; the page is first built on tab 0 and then moved.
        View withdraw = fragmentView(page, MyWithDrawFragment.class);
        // 500 points show as "可提现5.0元", so here the page's figure is the points divided by 100.
        waitUntil("the balance", () -> "可提现5.0元".equals(((TextView) withdraw.findViewById(R.id.tv_expected)).getText().toString()));

        // no card yet: the card row opens the binding form, whose answer selects the bound card
        withdraw.findViewById(R.id.img_bank).performClick();
        // The card row started the form for a result, so its intent is taken from the shadow and
        // used to build the form activity.
        Intent form = Shadows.shadowOf(page).getNextStartedActivityForResult().intent;
        EarningBindCardActivity bind = Robolectric.buildActivity(EarningBindCardActivity.class, form).setup().get();
        ((EditText) bind.findViewById(R.id.et_name)).setText("张三");
        ((EditText) bind.findViewById(R.id.et_card_num)).setText("6222000011112222");
        bind.findViewById(R.id.tv_submit).performClick();
        waitUntil("the card binding", bind::isFinishing);
        // The form's result code and intent are handed back to the earnings page by hand, and that
        // is what selects the card row.
        Shadows.shadowOf(page).receiveResult(form, Shadows.shadowOf(bind).getResultCode(), Shadows.shadowOf(bind).getResultIntent());
        assertTrue(withdraw.findViewById(R.id.img_bank).isSelected());
        // Row 0 of the amounts is chosen; with only 500 points the submit is refused by a toast,
        // read straight after the click.
        tapRow(withdraw.findViewById(R.id.recycler), 0);
        withdraw.findViewById(R.id.btn_submit).performClick();
        assertEquals("账户余额不足", ShadowToast.getTextOfLatestToast());
        // The points are unchanged on the server after the refusal.
        assertEquals(500, PayEndpoints.points(a));
    }

    @Test
    public void theCoinBillsListWhatTheWalletRecorded() {
        Account a = signIn("13500000003", "1", "账单");
        // 60 coins are credited with the bill label that the list's first row must show.
        PayEndpoints.creditCoins(a, 60, "充值60金币");
        // Built with select 1 in its intent; the coin bills are then read from
        // JbInventoryFragment's list.
        InventoryActivity page = Robolectric.buildActivity(InventoryActivity.class,
                new Intent().putExtra("select", 1)).setup().get();
        RecyclerView list = fragmentView(page, JbInventoryFragment.class).findViewById(R.id.rv_list);
        waitUntil("the bill", () -> list.findViewHolderForAdapterPosition(0) != null);
        TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name);
        TextView value = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_right_btn);
        assertEquals("充值60金币", title.getText().toString());
        // The credit shows with a plus sign: 60 coins become "+60".
        assertEquals("+60", value.getText().toString());
    }
}
