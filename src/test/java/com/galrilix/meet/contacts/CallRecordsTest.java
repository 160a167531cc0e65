/*
 * Checks that the calls list under the message tab shows a call stored on the server. The test
 * puts a record straight into CallsEndpoints.CALLS through its non-public constructor, then opens
 * the main screen, the message tab and its calls title, and polls the list until the row naming
 * her shows the record's time.
 */
package com.galrilix.meet.contacts;

import static com.galrilix.meet.AppTestSupport.freshProcess;
import static com.galrilix.meet.AppTestSupport.server;
import static com.galrilix.meet.AppTestSupport.signIn;
import static com.galrilix.meet.AppTestSupport.waitUntil;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.blankj.utilcode.util.SPUtils;
import com.galrilix.meet.mvvm.view.main.MainActivity;
import com.garsaren.citymet.R;
import java.lang.reflect.Constructor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.BackendServer;
import server.CallsEndpoints;

/** The message tab's second title lists my calls from the server. */
@RunWith(RobolectricTestRunner.class)
public class CallRecordsTest {
    private final BackendServer server = server();

    @Test
    public void theCallsTitleListsMyCalls() throws Exception {
        freshProcess();
        SPUtils.getInstance().put("key_agree", true);
        BackendServer.Account her = server.signIn("17500000031", "2", "通话的她");
        BackendServer.Account me = signIn("17500000032", "1", "打电话的人");
        // a call as the calls area records it when he rings her
        Constructor<CallsEndpoints.Call> call = CallsEndpoints.Call.class.getDeclaredConstructor(
                String.class, String.class, String.class, boolean.class, String.class, long.class);
        // The constructor is not public; its arguments are an id, caller, callee, a false flag,
        // his uid again and the voice price, in that order.
        call.setAccessible(true);
        CallsEndpoints.Call made = call.newInstance("call-records-1", me.uid, her.uid, false, me.uid, CallsEndpoints.VOICE_PRICE);
        // Stored under the same id passed to the constructor.
        CallsEndpoints.CALLS.put("call-records-1", made);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_message).performClick();
        // Index 2 of the main screen's fragments is the message tab just clicked.
        View tab = main.getMFragments().get(2).requireView();
        tab.findViewById(R.id.tv_im_calls).performClick();
        // The list fills asynchronously; finding her row ends the scan, and the wait succeeds only
        // when that row's tv_id equals made.time, otherwise it keeps polling.
        waitUntil("the call with her and its time", () -> {
            RecyclerView list = tab.findViewById(R.id.rv_list);
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
                TextView time = list.getChildAt(i).findViewById(R.id.tv_id);
                if (name != null && "通话的她".contentEquals(name.getText())) return made.time.contentEquals(time.getText());
            }
            return false;
        });
    }
}
