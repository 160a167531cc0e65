/*
 * Checks the chat screen's extra actions after the server has reported its state for the pair.
 * `action` polls the action row until a child's label starts with the given text and returns that
 * child. The WeChat request is priced, paid from his coins, delivered to her inbox, and then shown
 * as used by a grey label. The gift button is checked only for opening its panel.
 */
package com.galrilix.meet.im;

import static com.galrilix.meet.AppTestSupport.freshProcess;
import static com.galrilix.meet.AppTestSupport.signIn;
import static com.galrilix.meet.AppTestSupport.waitUntil;
import static com.galrilix.meet.im.ImTestSupport.imLogin;
import static com.galrilix.meet.im.ImTestSupport.openChat;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.garsaren.citymet.R;
import com.tencent.qcloud.meet_tim.chat.ChatActivity;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import server.BackendServer;
import server.ImEndpoints;
import server.PayEndpoints;

/** The chat's extra actions, as the server reports them; asking for her WeChat id is paid. */
@RunWith(RobolectricTestRunner.class)
public class ChatExtrasTest {

    /** The extra action whose label starts with the text, once the server's state has come. */
    private static View action(ChatActivity chat, String label) {
        // The actions are the children of this RecyclerView, each carrying its label in `tv`.
        RecyclerView row = chat.findViewById(R.id.tfl);
        // An array, so the poll's lambda can store the match.
        View[] found = new View[1];
        waitUntil("the action " + label, () -> {
            for (int i = 0; i < row.getChildCount(); i++) {
                TextView tv = row.getChildAt(i).findViewById(R.id.tv);
                // Every child is scanned on each poll, and a later match replaces an earlier one,
                // so the last matching child is returned.
                if (tv != null && tv.getText().toString().startsWith(label)) found[0] = row.getChildAt(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void askingForHerWechatPaysItsPriceAndTellsHer() {
        freshProcess();
        BackendServer.Account her = signIn("13200000032", "2", "小美");
        // She has a WeChat id and a price id set on the server before he opens the chat.
        her.profile.put("wechat", "mei_123");
        her.profile.put("wx_price_id", "1");
        BackendServer.Account him = signIn("13200000031", "1", "阿杰");
        // He starts with 100 coins.
        him.profile.put("goldcoin", "100");
        imLogin(him);
        ChatActivity chat = openChat(her);

        action(chat, "索要微信").performClick();
        // The price dialog is looked up in the activity's decor view, where it is expected to
        // attach.
        View sure = chat.getWindow().getDecorView();
        waitUntil("the price dialog", () -> sure.findViewById(R.id.dia_tv_sure) != null);
        sure.findViewById(R.id.dia_tv_sure).performClick();

        waitUntil("the request to reach her", () -> !ImEndpoints.inbox(her.uid).isEmpty());
        // 100 coins at the start and 48 afterwards, so the request cost 52.
        assertEquals(48, PayEndpoints.coins(him));
        Map<String, Object> request = ImEndpoints.inbox(her.uid).get(0);
        assertEquals(him.uid, request.get("sender"));
        // The action is found again through `action`, since the row may have been rebound after
        // the paid state came back; grey `#999999` marks the request as made.
        waitUntil("the button to turn grey", () -> ((TextView) action(chat, "索要微信").findViewById(R.id.tv))
                .getCurrentTextColor() == android.graphics.Color.parseColor("#999999"));
    }

    @Test
    public void theGiftButtonOpensTheGiftPanel() {
        freshProcess();
        BackendServer.Account her = signIn("13200000034", "2", "小丽");
        BackendServer.Account him = signIn("13200000033", "1", "阿明");
        imLogin(him);
        ChatActivity chat = openChat(her);
        chat.findViewById(R.id.iv_gift).performClick();
        View decor = chat.getWindow().getDecorView();
        // The panel is attached asynchronously, so the test polls for its grid view.
        waitUntil("the gift panel", () -> decor.findViewById(R.id.gv) != null);
    }
}
