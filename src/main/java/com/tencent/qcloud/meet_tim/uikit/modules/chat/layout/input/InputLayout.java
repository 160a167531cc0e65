/*
 * Collects what the user enters and routes it. The send button trims the text, hands a built text
 * message to the MessageHandler the chat layout set, and clears the line. Clicks on the
 * second-line fragment arrive at onClick, which uses the ChatInfo from setChatInfo to pick a
 * picture, start a video or voice call, or open the gift panel. The call buttons' visibility is
 * stored here, so showLiveBtn and showAudioBtn work whether they are called before or after the
 * fragment exists.
 */
package com.tencent.qcloud.meet_tim.uikit.modules.chat.layout.input;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.evtevex.utils.constant.SpKeyConfig;
import com.evtevex.utils.manager.GiftManager;
import com.galrilix.meet.utils.PictureHelper;
import com.tencent.qcloud.meet_tim.TIMHelper;
import com.tencent.qcloud.meet_tim.uikit.R;
import com.tencent.qcloud.meet_tim.uikit.databinding.ChatInputLayoutBinding;
import com.tencent.qcloud.meet_tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.meet_tim.uikit.modules.chat.base.ChatLayoutUI;
import com.tencent.qcloud.meet_tim.uikit.modules.chat.layout.inputmore.InputSecondLineFragment;
import com.tencent.qcloud.meet_tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.meet_tim.uikit.modules.message.MessageInfoUtil;

/**
 * The chat's input: a text line with its send button, the chat-card hint, and under it the second
 * line (InputSecondLineFragment: call, voice call, gift, extra actions), whose clicks come here.
 */
public class InputLayout extends LinearLayout implements View.OnClickListener {

    /** Sends what the user wrote. */
    public interface MessageHandler {
        void sendMessage(MessageInfo msg);
    }

    private final ChatInputLayoutBinding binding;
    private ChatLayoutUI chatLayout;
    private ChatInfo chatInfo;
    private MessageHandler messageHandler;
    private InputSecondLineFragment mInputSecondLineFragment;
    /**
     * Stored visibilities start VISIBLE and are handed to the fragment when initSecondLine creates
     * it.
     */
    private int liveVisibility = VISIBLE;
    private int audioVisibility = VISIBLE;

    public InputLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflated with attach true, so the layout's views become children of this LinearLayout.
        binding = ChatInputLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        binding.sendBtn.setOnClickListener(v -> send());
        // The card count is read once at construction; it only changes on screen when
        // refreshCheckChatCardView is called again.
        refreshCheckChatCardView(true);
    }

    public void setChatLayout(ChatLayoutUI chatLayout) {
        this.chatLayout = chatLayout;
    }

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
    }

    public void setMessageHandler(MessageHandler handler) {
        this.messageHandler = handler;
    }

    /** Puts a draft into the text line. */
    public void setInputText(String text) {
        binding.chatMessageInput.setText(text);
    }

    /** Shows the second line under the input; the screen must be a FragmentActivity. */
    public void initSecondLine() {
        // The second line is created at most once; a repeat call returns. Without a
        // FragmentActivity it is never created, and the show methods only store their values.
        if (mInputSecondLineFragment != null || !(getContext() instanceof FragmentActivity)) {
            return;
        }
        mInputSecondLineFragment = new InputSecondLineFragment();
        mInputSecondLineFragment.setClickListener(this);
        // Stored visibilities are passed before the fragment is attached.
        mInputSecondLineFragment.setLiveBtnVisibility(liveVisibility);
        mInputSecondLineFragment.setAudioBtnVisibility(audioVisibility);
        ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction()
                .replace(R.id.rl_second_line, mInputSecondLineFragment)
                .commitNowAllowingStateLoss();
        // Audio visibility is applied again after commitNowAllowingStateLoss has run the
        // transaction synchronously and attached the fragment.
        mInputSecondLineFragment.setAudioBtnVisibility(audioVisibility);
    }

    public InputSecondLineFragment getmInputSecondLineFragment() {
        return mInputSecondLineFragment;
    }

    public void showLiveBtn(int visibility) {
        liveVisibility = visibility;
        // If the fragment does not exist yet, initSecondLine applies the stored value later.
        if (mInputSecondLineFragment != null) mInputSecondLineFragment.setLiveBtnVisibility(visibility);
    }

    public void showAudioBtn(int visibility) {
        audioVisibility = visibility;
        if (mInputSecondLineFragment != null) mInputSecondLineFragment.setAudioBtnVisibility(visibility);
    }

    /** The chat-card hint shows while the user holds chat cards. */
    public void refreshCheckChatCardView(boolean show) {
        // Example: with 3 cards and show true, the hint shows the formatted count; with 0 cards or
        // show false, it is GONE.
        int cards = SpKeyConfig.INSTANCE.getSignInCardNum();
        if (show && cards > 0) {
            binding.tvChatCard.setText(getContext().getString(R.string.im_chat_card_left, cards));
            binding.tvChatCard.setVisibility(VISIBLE);
        } else {
            binding.tvChatCard.setVisibility(GONE);
        }
    }

    private void send() {
        // A null text counts as empty, and trimming means "  " sends nothing while " hi " sends
        // "hi".
        String text = binding.chatMessageInput.getText() == null ? "" : binding.chatMessageInput.getText().toString().trim();
        // With no handler set, the text stays in the line and nothing is cleared.
        if (TextUtils.isEmpty(text) || messageHandler == null) {
            return;
        }
        messageHandler.sendMessage(MessageInfoUtil.buildTextMessage(text));
        // The line is cleared as soon as the message is handed off, whatever the send's outcome
        // later.
        binding.chatMessageInput.setText("");
    }

    /**
     * Clicks on the second line: a picture (the chat screen sends what is picked), video call,
     * voice call, the gift panel.
     */
    @Override
    public void onClick(View v) {
        // Clicks do nothing until setChatInfo has given a chat.
        if (chatInfo == null) {
            return;
        }
        // An empty avatar string is passed when the peer's user info is missing.
        String avatar = chatInfo.mUserInfoBean == null ? "" : chatInfo.mUserInfoBean.head_portrait;
        int id = v.getId();
        // The picked picture comes back to the Activity under REQUEST_CODE_PHOTO, with a count of
        // 1.
        if (id == R.id.iv_photo && getContext() instanceof Activity) {
            PictureHelper.INSTANCE.pickImage((Activity) getContext(), InputSecondLineFragment.REQUEST_CODE_PHOTO, 1, false);
        } else if (id == R.id.iv_live) {
            // true starts a video call (iv_live); the voice button below passes false.
            TIMHelper.INSTANCE.toC2CCall(true, chatInfo.getId(), chatInfo.getChatName(), avatar);
        } else if (id == R.id.iv_audio) {
            TIMHelper.INSTANCE.toC2CCall(false, chatInfo.getId(), chatInfo.getChatName(), avatar);
        } else if (id == R.id.iv_gift) {
            // Opens the gift panel for the peer, passing its id and name.
            GiftManager.INSTANCE.showGift(chatInfo.getId(), chatInfo.getChatName(), "6");
        }
    }
}
