/*
 * Checks chat exchange between two accounts through the backend replacement, with each side on its
 * own simulated device. `freshProcess()` followed by another `signIn` stands for switching
 * devices, and `imLogin` starts the IM session for whichever account the device now holds. Checks
 * are made on the server's records (unread counts, inbox entries, uploaded files, conversations)
 * and on the RecyclerView rows of the chat and conversation list. Row checks always wait first for
 * the view holder to be laid out, because `rowText` does not allow for a missing row.
 */
package com.galrilix.meet.im;

import static com.galrilix.meet.AppTestSupport.freshProcess;
import static com.galrilix.meet.AppTestSupport.nextStarted;
import static com.galrilix.meet.AppTestSupport.signIn;
import static com.galrilix.meet.AppTestSupport.waitUntil;
import static com.galrilix.meet.im.ImTestSupport.host;
import static com.galrilix.meet.im.ImTestSupport.imLogin;
import static com.galrilix.meet.im.ImTestSupport.openChat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSON;
import com.galrilix.meet.mvvm.view.main.fragment.ImFragment;
import com.garsaren.citymet.R;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.qcloud.meet_tim.chat.ChatActivity;
import com.tencent.qcloud.meet_tim.uikit.common.ChatCustomImageMessage;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.BackendServer;
import server.ImEndpoints;

/** A message (text or picture) from one account reaches the other through the server, and its list shows it. */
@RunWith(RobolectricTestRunner.class)
public class ChatExchangeTest {
    /**
     * Set anew before each test by `accounts()`, and used only by the first test.
     */
    private BackendServer.Account alice;
    private BackendServer.Account bob;

    @Before
    public void accounts() {
        freshProcess();
        // Alice signs in after Bob, so the first test chats from her side.
        bob = signIn("13200000002", "1", "阿博");
        alice = signIn("13200000001", "1", "阿丽");
    }

    /**
     * `findViewHolderForAdapterPosition` returns null for a row not laid out yet, which would
     * throw here, so callers wait for the holder first.
     */
    private static String rowText(RecyclerView list, int position, int id) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aMessageReachesThePeerAndShowsUnreadInTheList() {
        imLogin(alice);
        ChatActivity chat = openChat(bob);
        ((EditText) chat.findViewById(R.id.chat_message_input)).setText("你好，在吗");
        chat.findViewById(R.id.send_btn).performClick();
        // The conversation is read from Bob's side with Alice; it appears only once the server has
        // queued the message.
        waitUntil("the server to queue the message", () -> ImEndpoints.chat(bob.uid, alice.uid) != null);
        // Exactly one unread message, because Bob has not opened the chat yet.
        assertEquals(1, ImEndpoints.chat(bob.uid, alice.uid).unread);
        RecyclerView sent = chat.findViewById(R.id.chat_message_layout);
        waitUntil("the sent row", () -> sent.getAdapter().getItemCount() == 1);
        assertEquals("你好，在吗", rowText(sent, 0, R.id.msg_body_tv));
        // Closes Alice's chat before the device is reset for Bob.
        chat.finish();

        // the other account, on its own device
        freshProcess();
        // Signs Bob in again with his own phone, making him this device's user.
        signIn("13200000002", "1", "阿博");
        imLogin(bob);
        AppCompatActivity main = host();
        // `commitNow` runs the transaction at once, so the fragment's views exist for the lookup
        // that follows.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ImFragment()).commitNow();
        RecyclerView list = main.findViewById(R.id.rv_message);
        // one header (the "who likes me" entry), then the conversation
        waitUntil("the conversation", () -> list.getAdapter().getItemCount() == 2);
        // An adapter count of 2 does not mean the row has been laid out yet, so the test waits
        // again for the holder.
        waitUntil("the row to lay out", () -> list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("阿丽", rowText(list, 1, R.id.tv_name));
        assertEquals("你好，在吗", rowText(list, 1, R.id.tv_content));
        // The unread badge shows the server's count of 1.
        assertEquals("1", rowText(list, 1, R.id.tv_unread_num));

        // opening it shows the message and reads it
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent toChat = nextStarted();
        ChatActivity reply = Robolectric.buildActivity(ChatActivity.class, toChat).setup().get();
        RecyclerView rows = reply.findViewById(R.id.chat_message_layout);
        waitUntil("the received row", () -> rows.getAdapter().getItemCount() == 1);
        assertEquals("你好，在吗", rowText(rows, 0, R.id.msg_body_tv));
        // Opening the chat must mark it read on the server, which happens asynchronously.
        waitUntil("the server to count it read", () -> ImEndpoints.chat(bob.uid, alice.uid).unread == 0);
    }

    @Test
    public void aPictureIsUploadedAndShowsInThePeersChat() throws Exception {
        // Grants the camera and storage permissions up front, so the photo button goes straight on
        // to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Ann signs in first and Tom last, so Tom's device sends the picture.
        BackendServer.Account ann = signIn("15923000002", "2", "阿画");
        BackendServer.Account tom = signIn("15923000001", "1", "阿图");
        imLogin(tom);
        ChatActivity chat = openChat(ann);
        // The picker screen this click starts is taken from the queue in the `receiveResult` call
        // below and answered with a made-up result.
        chat.findViewById(R.id.iv_photo).performClick();
        File picked = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // An 8×8 PNG written to a temporary file stands for the photo picked from the gallery.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setRealPath(picked.getAbsolutePath());
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(media);
        // `putIntentResult` builds the intent the picker would return; passing it with RESULT_OK
        // makes the chat upload and send the file.
        shadowOf(chat).receiveResult(nextStarted(), Activity.RESULT_OK, PictureSelector.putIntentResult(list));

        waitUntil("the picture at the server", () -> !ImEndpoints.inbox(ann.uid).isEmpty());
        // The inbox entry's `data` is Base64 text; decoded as UTF-8, it is the JSON of the custom
        // image message, and its `url` names the upload.
        String data = new String(Base64.getDecoder().decode((String) ImEndpoints.inbox(ann.uid).get(0).get("data")), StandardCharsets.UTF_8);
        String url = JSON.parseObject(data, ChatCustomImageMessage.class).url;
        // The server must hold a file under the URL the message carries, which shows the upload
        // happened before the send.
        assertNotNull("the uploaded file", com.galrilix.meet.AppTestSupport.server().file(url));
        chat.finish();

        freshProcess();
        // These profile values are set before Ann's device signs in, so her cached user has them
        // when the chat opens.
        ann.profile.put("realperson_auth_state", "2");
        ann.profile.put("idcard_auth_state", "2");
        signIn("15923000002", "2", "阿画");
        imLogin(ann);
        RecyclerView rows = openChat(tom).findViewById(R.id.chat_message_layout);
        waitUntil("the picture row", () -> rows.findViewHolderForAdapterPosition(0) != null);
        // The picture row has an image view; a text row would not.
        assertNotNull(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.content_image_iv));
    }

    @Test
    public void theItemMenuDeletesAConversation() {
        BackendServer.Account carl = signIn("13200000004", "1", "阿卡");
        BackendServer.Account dora = signIn("13200000003", "1", "阿朵");
        // The message is queued before Dora's IM session starts, so it arrives as offline
        // delivery.
        ImEndpoints.sendCustom(carl.uid, dora.uid, "{\"messageType\":\"2\",\"tip\":\"你好\"}");
        // a page is on screen when her IM session starts, as in the app
        AppCompatActivity main = host();
        imLogin(dora);
        // the queued message reaches her device first (its arrival refreshes the list)
        boolean[] delivered = {false};
        waitUntil("the message on her device", () -> {
            // Asks for the first page of one conversation; any conversation means the message has
            // arrived, and errors are ignored so polling simply retries.
            V2TIMManager.getConversationManager().getConversationList(0, 1, new V2TIMValueCallback<V2TIMConversationResult>() {
                @Override
                public void onSuccess(V2TIMConversationResult result) {
                    delivered[0] = !result.getConversationList().isEmpty();
                }

                @Override
                public void onError(int code, String desc) {
                }
            });
            return delivered[0];
        });
        // The fragment is added only after delivery, so its first load already sees the
        // conversation.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ImFragment()).commitNow();
        RecyclerView list = main.findViewById(R.id.rv_message);
        waitUntil("the conversation", () -> list.getAdapter().getItemCount() == 2);
        waitUntil("the row to lay out", () -> list.findViewHolderForAdapterPosition(1) != null);
        // The long press opens the item menu as a popup window, which is then found through the
        // application shadow.
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        android.widget.PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.tv_delete).performClick();
        // Only the header remains, so the count drops from 2 to 1.
        waitUntil("the row to go", () -> list.getAdapter().getItemCount() == 1);
        // The deletion must also reach the server, which then has no conversation for Dora with
        // Carl.
        assertNull("deleted on the server", ImEndpoints.chat(dora.uid, carl.uid));
    }
}
