package com.galrilix.meet.webauth;

import static com.galrilix.meet.AppTestSupport.freshProcess;
import static com.galrilix.meet.AppTestSupport.server;
import static com.galrilix.meet.AppTestSupport.signIn;
import static com.galrilix.meet.AppTestSupport.waitUntil;
import static org.junit.Assert.assertTrue;

import com.evtevex.utils.constant.SpKeyConfig;
import com.evtevex.utils.net.websocket.JWebSocketHelper;
import com.galrilix.meet.mvvm.view.main.MainActivity;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.BackendServer;
import server.MainEndpoints;
import server.SocketEndpoints;

/** After sign-in the push socket connects to the server, binds to the user and receives its messages; the heartbeat reports. */
@RunWith(RobolectricTestRunner.class)
public class SocketTest {
    private final BackendServer server = server();

    @Test
    public void theSocketBindsToTheUserAndDeliversTheServersMessages() {
        freshProcess();
        BackendServer.Account me = signIn("13700000031", "1", "小航");
        // the main screen, as sign-in opens it, joins the socket and starts the heartbeat
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil("the socket to bind to the user", () -> SocketEndpoints.BOUND.containsValue(me.uid));
        waitUntil("the heartbeat", () -> MainEndpoints.ACTIVE.containsKey(me.uid));
        assertTrue(JWebSocketHelper.INSTANCE.isConnect());
        assertTrue(SocketEndpoints.push(me.uid, "tv", Map.of("from_name", "小航", "to_name", "小月", "liwu_name", "心动")));
        waitUntil("the TV wall message", () -> "小航".equals(SpKeyConfig.INSTANCE.getLastTVBean().from_name));
    }
}
