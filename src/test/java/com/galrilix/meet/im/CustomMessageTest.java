/*
 * Pushes two custom messages from the backend replacement into an open chat and checks that each
 * one is bound to its own holder type. The payload's `messageType` selects the holder: 3 with the
 * gift fields, and 2 with a tip. Rows appear in the order they were sent, so the gift is at
 * position 0 and the tip at 1.
 */
package com.galrilix.meet.im;

import static com.galrilix.meet.AppTestSupport.freshProcess;
import static com.galrilix.meet.AppTestSupport.signIn;
import static com.galrilix.meet.AppTestSupport.waitUntil;
import static com.galrilix.meet.im.ImTestSupport.imLogin;
import static com.galrilix.meet.im.ImTestSupport.openChat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.garsaren.citymet.R;
import com.tencent.qcloud.meet_tim.chat.ChatActivity;
import com.tencent.qcloud.meet_tim.chat_custom_gift.MessageCustomGiftHolder;
import com.tencent.qcloud.meet_tim.chat_custom_tips.MessageCustomTipHolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import server.BackendServer;
import server.ImEndpoints;

/** Custom messages the backend sends (a gift, a tip) arrive in the open chat, each in its own holder. */
@RunWith(RobolectricTestRunner.class)
public class CustomMessageTest {

    @Test
    public void giftAndTipMessagesShowInTheirHolders() {
        freshProcess();
        BackendServer.Account bob = signIn("13200000012", "1", "阿博");
        BackendServer.Account alice = signIn("13200000011", "1", "阿丽");
        imLogin(alice);
        ChatActivity chat = openChat(bob);
        RecyclerView rows = chat.findViewById(R.id.chat_message_layout);

        // The gift holder builds its text from `fromName`, `giftTitle` and `giftCount`: "阿博", "玫瑰"
        // and "1" give "阿博 送给你\n玫瑰 x1".
        ImEndpoints.sendCustom(bob.uid, alice.uid, "{\"messageType\":\"3\",\"type\":\"1\",\"fromId\":\"" + bob.uid
                + "\",\"fromName\":\"阿博\",\"toName\":\"阿丽\",\"giftId\":\"7\",\"giftTitle\":\"玫瑰\",\"giftCount\":\"1\"}");
        // A tip payload carries only its text in `tip`.
        ImEndpoints.sendCustom(bob.uid, alice.uid, "{\"messageType\":\"2\",\"tip\":\"对方已查看你的资料\"}");
        waitUntil("both rows", () -> rows.getAdapter().getItemCount() == 2);
        // The count reaching 2 comes before layout, so the test waits for the last holder as well.
        waitUntil("the rows to lay out", () -> rows.findViewHolderForAdapterPosition(1) != null);

        RecyclerView.ViewHolder gift = rows.findViewHolderForAdapterPosition(0);
        assertTrue(gift instanceof MessageCustomGiftHolder);
        assertEquals("阿博 送给你\n玫瑰 x1", ((TextView) gift.itemView.findViewById(R.id.tv_gift_num_text)).getText().toString());
        RecyclerView.ViewHolder tip = rows.findViewHolderForAdapterPosition(1);
        assertTrue(tip instanceof MessageCustomTipHolder);
        assertEquals("对方已查看你的资料", ((TextView) tip.itemView.findViewById(R.id.tv_tip)).getText().toString());
        // both also went to the conversation list of the backend
        assertEquals("对方已查看你的资料", ImEndpoints.chat(alice.uid, bob.uid).content);
    }
}
