/*
 * Works out which peer to chat with from the launching intent, builds the chat view, and keeps
 * this screen tied to the shared C2CChatManagerKit current chat, so only the visible chat answers
 * bus events. Pictures chosen with the input's photo button or the private-photo picker return in
 * onActivityResult. They are uploaded with WcsUpLoadFileHelper and then sent either as an image
 * message or through the private-photo server request. EventCenter registration happens at the end
 * of a successful onCreate and is undone in onDestroy under the same chatLayout check, so a screen
 * that finishes early never registers.
 */
package com.tencent.qcloud.meet_tim.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evtevex.utils.base.BaseActivityLog;
import com.evtevex.utils.bean.Local5StringBean;
import com.evtevex.utils.bean.UserInfoBean;
import com.evtevex.utils.common.uploadfile.WcsUpLoadFileHelper;
import com.evtevex.utils.common.uploadfile.WcsUpLoadListener;
import com.evtevex.utils.dialog.DialogMaker;
import com.evtevex.utils.net.NetCommon;
import com.galrilix.meet.utils.PictureHelper;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.meet_tim.R;
import com.tencent.qcloud.meet_tim.helper.ChatLayoutHelper;
import com.tencent.qcloud.meet_tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.meet_tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.meet_tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.meet_tim.uikit.modules.chat.layout.inputmore.InputSecondLineFragment;
import com.tencent.qcloud.meet_tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.List;

import event.EventCenter;

/**
 * One-to-one chat screen: the conversation with the user given as "chatInfo" (ChatInfo) or
 * "userInfoBean" (UserInfoBean, from the router), shown by ChatLayout with the app's look
 * (ChatLayoutHelper). A picture picked from the input, or a private photo a woman sends from its
 * second line ("tag_im_chat_private_photo_send"), is uploaded and sent from here.
 */
@Route(path = "/YFFS_COMMON/ChatActivity")
public class ChatActivity extends BaseActivityLog {
    /**
     * Request code of the private-photo picker; onActivityResult tells it apart from
     * InputSecondLineFragment.REQUEST_CODE_PHOTO, which sends an ordinary image instead.
     */
    private static final int REQUEST_CODE_PRIVATE_PHOTO = 1013;
    private ChatInfo chatInfo;
    private ChatLayout chatLayout;

    /** The peer's user id of this chat. */
    public String getChatId() {
        // Returns an empty string while no chat has been resolved.
        return chatInfo == null ? "" : chatInfo.getId();
    }

    public ChatLayout getChatLayout() {
        return chatLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A serialized ChatInfo wins. Only when it is absent is a C2C ChatInfo built from the
        // UserInfoBean, with uid as the id and nickname as the name.
        chatInfo = (ChatInfo) getIntent().getSerializableExtra("chatInfo");
        if (chatInfo == null) {
            UserInfoBean bean = getIntent().getParcelableExtra("userInfoBean");
            if (bean != null) {
                chatInfo = new ChatInfo();
                chatInfo.setType(V2TIMConversation.V2TIM_C2C);
                chatInfo.setId(bean.uid);
                chatInfo.setChatName(bean.nickname);
                chatInfo.mUserInfoBean = bean;
            }
        }
        // Without a chat id there is nothing to open, so the screen closes before any layout is
        // set, leaving chatLayout null for onResume and onDestroy.
        if (chatInfo == null || TextUtils.isEmpty(chatInfo.getId())) {
            finish();
            return;
        }
        setContentView(R.layout.chat_activity);
        chatLayout = findViewById(R.id.chat_layout);
        chatLayout.initDefault();
        new ChatLayoutHelper(this).customizeChatLayout(chatLayout);
        chatLayout.setChatInfo(chatInfo);
        chatLayout.initShowAfter();
        // Restores a saved draft into the input box; a missing draft or draft text leaves the
        // input as it is.
        if (chatInfo.getDraft() != null && chatInfo.getDraft().getDraftText() != null) {
            chatLayout.getInputLayout().setInputText(chatInfo.getDraft().getDraftText());
        }
        EventCenter.getInstance().register(this);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("tag_im_chat_private_photo_send")})
    public void pickPrivatePhoto(Local5StringBean bean) {
        // only the chat on screen answers (another chat page may stay open below it)
        if (C2CChatManagerKit.getInstance().getCurrentChatInfo() != chatInfo) {
            return;
        }
        // Opens the picker for a single image; the result comes back under
        // REQUEST_CODE_PRIVATE_PHOTO.
        PictureHelper.INSTANCE.pickImage(this, REQUEST_CODE_PRIVATE_PHOTO, 1, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the ordinary photo code and the private-photo code are handled. A cancelled pick,
        // missing data or any other request code returns at once, and photo records which of the
        // two started the pick.
        boolean photo = requestCode == InputSecondLineFragment.REQUEST_CODE_PHOTO;
        if (resultCode != RESULT_OK || data == null || (!photo && requestCode != REQUEST_CODE_PRIVATE_PHOTO)) {
            return;
        }
        List<LocalMedia> picked = PictureSelector.obtainMultipleResult(data);
        if (picked == null || picked.isEmpty()) {
            return;
        }
        // Uses the first picked item's real path, falling back to its plain path when the real
        // path is empty.
        String path = TextUtils.isEmpty(picked.get(0).getRealPath()) ? picked.get(0).getPath() : picked.get(0).getRealPath();
        WcsUpLoadFileHelper.upload(this, path, new WcsUpLoadListener() {
            private boolean canceled;

            @Override
            public boolean isCanceled() {
                return canceled;
            }

            @Override
            public void uploadFailure() {
                // Marks the upload as canceled so that isCanceled reports true afterwards; the
                // progress dialog is dismissed on failure as well as on success.
                canceled = true;
                DialogMaker.dismissProgressDialog();
            }

            @Override
            public void uploadSuccess(String key, ArrayList<String> paths, String domain) {
                DialogMaker.dismissProgressDialog();
                // The first uploaded path is the remote URL; with no paths the URL is an empty
                // string.
                String url = paths == null || paths.isEmpty() ? "" : paths.get(0);
                // An ordinary photo becomes an image message built from the local path and the
                // URL, and it is sent in this chat.
                if (photo) {
                    chatLayout.sendMessage(MessageInfoUtil.buildImageMessage(path, url), false);
                    return;
                }
                // A private photo goes to the server with the peer id and URL. The answer sets
                // whether the private-photo button is clickable (is_photo_click == 1) and updates
                // its total and asked counts; a null answer changes nothing.
                NetCommon.INSTANCE.im_private_photo_send(getChatId(), false, url, "", info -> {
                    if (info != null) {
                        chatLayout.getInputLayout().getmInputSecondLineFragment()
                                .setPrivatePhotoUIClickAble(info.is_photo_click == 1, false, info.photo_count_all, info.photo_count_ask);
                    }
                }, true);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // back from another chat: this one is the open chat again
        if (chatLayout != null && C2CChatManagerKit.getInstance().getCurrentChatInfo() != chatInfo) {
            C2CChatManagerKit.getInstance().setCurrentChatInfo(chatInfo, chatLayout);
            // Reloads the latest 20 messages once the kit's current chat is switched back to this
            // one.
            chatLayout.loadMessages(20);
        }
    }

    @Override
    protected void onDestroy() {
        if (chatLayout != null) {
            // Leaves the chat in the kit and drops the bus subscription; both exist only when
            // onCreate got past the early finish.
            chatLayout.exitChat();
            EventCenter.getInstance().unregister(this);
        }
        super.onDestroy();
    }
}
