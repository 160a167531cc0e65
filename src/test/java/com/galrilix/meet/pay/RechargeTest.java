/*
 * Tests coin recharge through RechargeActivity and Alipay. payFirstPackage opens the page, waits
 * for the header and the three packages, and taps the first package and the Alipay button. It then
 * pumps the main looper until the recorder, registered with PayListenerUtils in @Before, records
 * an answer. With PayTask's default answer one test expects "unpaid" and no coins. The other
 * primes a paid answer and expects the server-verified credit of 60 coins, both in the wallet and
 * on screen. @After removes the recorder so it records nothing for later tests.
 */
package com.galrilix.meet.pay;

import static com.galrilix.meet.AppTestSupport.freshProcess;
import static com.galrilix.meet.AppTestSupport.server;
import static com.galrilix.meet.AppTestSupport.signIn;
import static com.galrilix.meet.AppTestSupport.waitUntil;
import static com.galrilix.meet.pay.PayTests.inWindow;
import static com.galrilix.meet.pay.PayTests.tap;
import static com.galrilix.meet.pay.PayTests.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alipay.sdk.app.PayTask;
import com.evtevex.utils.inter.PayListenerUtils;
import com.evtevex.utils.inter.PayResultsListener;
import com.galrilix.meet.mvvm.view.main.per.pay.RechargeActivity;
import com.garsaren.citymet.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.BackendServer.Account;
import server.PayEndpoints;

/** Coin packages from the server, an order, Alipay's answer, and the server-verified credit. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
    /**
     * Holds the answers in arrival order, e.g. "paid 60"; tests compare the whole list, so a
     * second callback for one payment would fail them.
     */
    private final List<String> results = new ArrayList<>();
    private final PayResultsListener recorder = new PayResultsListener() {
        @Override public void onPaySuccess(String s) { results.add("paid " + s); }
        @Override public void onPayFailure() { results.add("unpaid"); }
        @Override public void onPayCancel() { results.add("cancelled"); }
    };

    @Before
    public void fresh() {
        freshProcess();
        server();
        PayListenerUtils.INSTANCE.addPayResultListener(recorder);
    }

    @After
    public void unregister() {
        // PayListenerUtils.INSTANCE is shared beyond this test instance, so a listener left
        // registered would still receive later tests' results.
        PayListenerUtils.INSTANCE.removePayResultListener(recorder);
    }

    /** Opens the recharge page and pays the first package (60 coins) with Alipay. */
    private RechargeActivity payFirstPackage() {
        RechargeActivity page = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        RecyclerView grid = page.findViewById(R.id.rv);
        // There are four items because position 0 is the VIP header, so the package rows start at
        // position 1.
        waitUntil("the VIP header and three packages", () -> grid.getAdapter().getItemCount() == 4);
        tapRow(grid, 1);
        assertTrue("the recharge agreement comes ticked", inWindow(page, R.id.tv_agreement_select).isSelected());
        tap(page, R.id.v_alipy);
        // the clock holds while Alipay answers, so the pay sheet is still closing when it does
        for (long end = System.currentTimeMillis() + 10_000; results.isEmpty() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        // Exactly one answer is expected, so a missing answer or a duplicate fails here.
        assertEquals("Alipay answered", 1, results.size());
        return page;
    }

    @Test
    public void aRechargeStaysUnpaidWithTheStandInAndTheBalanceIsUnchanged() {
        Account a = signIn("13500000010", "1", "充值");
        RechargeActivity page = payFirstPackage();
        assertEquals(List.of("unpaid"), results);
        assertEquals(0, PayEndpoints.coins(a));
        // The lookup waits until the confirm button of that dialog exists in the page's window.
        inWindow(page, R.id.dia_tv_sure); // the app's pay-failed dialog, once the pay sheet has closed
    }

    @Test
    public void aPaidAnswerIsVerifiedByTheServerAndCreditsTheWallet() {
        Account a = signIn("13500000011", "1", "充值成功");
        PayTask.answerNextPaid();
        RechargeActivity page = payFirstPackage();
        // The callback carries the amount, 60, which is matched by the wallet and by the balance
        // view once it refreshes.
        assertEquals(List.of("paid 60"), results);
        assertEquals(60, PayEndpoints.coins(a));
        waitUntil("the new balance", () -> "60".equals(((TextView) page.findViewById(R.id.tv_2)).getText().toString()));
    }
}
