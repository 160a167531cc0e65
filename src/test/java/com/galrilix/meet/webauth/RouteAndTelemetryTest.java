package com.galrilix.meet.webauth;

import static com.galrilix.meet.AppTestSupport.freshProcess;
import static com.galrilix.meet.AppTestSupport.nextStarted;
import static com.galrilix.meet.AppTestSupport.server;
import static com.galrilix.meet.AppTestSupport.signIn;
import static com.galrilix.meet.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.evtevex.utils.manager.RouterManager;
import com.galrilix.meet.mvvm.view.login.ImprovePersonalInformationSexActivity;
import com.galrilix.meet.mvvm.view.main.per.authenticate.PerAuthenticateActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import server.BackendServer;

/** A yffs:// link opens its screen with the link's parameters; usage reports reach the server. */
@RunWith(RobolectricTestRunner.class)
public class RouteAndTelemetryTest {
    private final BackendServer server = server();

    @Before
    public void fresh() {
        freshProcess();
    }

    @Test
    public void aRouteLinkOpensItsScreenWithTheLinksParameters() {
        signIn("13700000021", "2", "小月");
        // The last path segment names the activity, and showToast=true becomes the extra that sets
        // needAuthHint.
        RouterManager.Companion.openUrlActivity("yffs://router.example/YFFS/PerAuthenticateActivity?showToast=true");
        Intent opened = nextStarted();
        assertEquals(PerAuthenticateActivity.class.getName(), opened.getComponent().getClassName());
        // Building from the started intent hands the link's extras to the centre.
        PerAuthenticateActivity centre = Robolectric.buildActivity(PerAuthenticateActivity.class, opened).setup().get();
        assertTrue(centre.needAuthHint);
        // The hint toast appears asynchronously, so the test waits for it.
        waitUntil("the hint", () -> "请先认证哦~".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aNewAccountsRegistrationReportReachesTheServer() {
        BackendServer.Account account = signIn("13700000022", "1", "小杰");
        Robolectric.buildActivity(ImprovePersonalInformationSexActivity.class).setup();
        // Reports are logged as the endpoint path followed by the account's uid, so the entry ties
        // the report to this account.
        waitUntil("the registration report",
                () -> server.reports().contains("api/Reports/getRegisterReport uid=" + account.uid));
    }
}
