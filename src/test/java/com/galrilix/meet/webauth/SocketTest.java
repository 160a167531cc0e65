package com.galrilix.meet.webauth;

import static com.galrilix.meet.AppTestSupport.freshProcess;
import static com.galrilix.meet.AppTestSupport.server;
import static com.galrilix.meet.AppTestSupport.signIn;
import static com.galrilix.meet.AppTestSupport.waitUntil;
import static org.junit.Assert.assertTrue;

import com.evtevex.utils.constant.SpKeyConfig;
import com.evtevex.utils.net.ApiURL;
import com.evtevex.utils.net.websocket.JWebSocketHelper;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import server.BackendServer;
import server.SocketEndpoints;

/** J56: the push socket connects to the server, binds to the signed-in user and receives its messages. */
@RunWith(RobolectricTestRunner.class)
public class SocketTest {
    private final BackendServer server = server();

    @Test
    public void theSocketBindsToTheUserAndDeliversTheServersMessages() {
        freshProcess();
        BackendServer.Account me = signIn("13700000031", "1", "小航");
        // the base URLs as the server hands them out (api/common/init), with the socket's address
        ApiURL.Companion.initBaseUrls(server.baseUrl(), server.baseUrl(), SocketEndpoints.url(),
                BackendServer.IM_APP_ID, BackendServer.SERVICE_UID, null);
        JWebSocketHelper.INSTANCE.reconnect();
        try {
            waitUntil("the socket to bind to the user", () -> SocketEndpoints.BOUND.containsValue(me.uid));
            assertTrue(JWebSocketHelper.INSTANCE.isConnect());
            assertTrue(SocketEndpoints.push(me.uid, "tv", Map.of("from_name", "小航", "to_name", "小月", "liwu_name", "心动")));
            waitUntil("the TV wall message", () -> "小航".equals(SpKeyConfig.INSTANCE.getLastTVBean().from_name));
        } finally {
            JWebSocketHelper.INSTANCE.disconnect();
        }
    }
}
