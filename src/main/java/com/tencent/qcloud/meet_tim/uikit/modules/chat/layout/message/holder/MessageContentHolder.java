/*
 * Builds a row from inflateRow's layout. The constructor finds the shared views, inflates the
 * subclass's getVariableLayout into the bubble frame, then calls initVariableViews, all before the
 * subclass constructor body runs. For that reason, subclass fields set in initVariableViews must
 * have no initializer, because initializers run after this constructor and would overwrite them.
 * layoutViews sets the time line, which side the avatar and bubble take, the bubble's background
 * and the sending and failure indicators, then hands off to layoutVariableViews for the content.
 */
package com.tencent.qcloud.meet_tim.uikit.modules.chat.layout.message.holder;

import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.meet_tim.uikit.R;
import com.tencent.qcloud.meet_tim.uikit.modules.message.MessageInfo;

/**
 * A row with an avatar and a content bubble: sent messages on the right, received ones on the
 * left. The kind of row puts its own content (getVariableLayout) into the bubble.
 */
public abstract class MessageContentHolder extends MessageBaseHolder {
    protected TextView chatTimeText;
    protected ImageView leftUserIcon;
    protected ImageView rightUserIcon;
    protected LinearLayout msgContentLinear;
    protected FrameLayout msgContentFrame;
    protected TextView isReadText;
    protected TextView unreadAudioText;
    protected ProgressBar sendingProgress;
    protected ImageView statusImage;

    /** The row layout that content holders are made from. */
    public static View inflateRow(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.message_adapter_item_content, parent, false);
    }

    public MessageContentHolder(@NonNull View itemView) {
        super(itemView);
        chatTimeText = itemView.findViewById(R.id.message_top_time_tv);
        leftUserIcon = itemView.findViewById(R.id.left_user_icon_view);
        rightUserIcon = itemView.findViewById(R.id.right_user_icon_view);
        msgContentLinear = itemView.findViewById(R.id.msg_content_ll);
        msgContentFrame = itemView.findViewById(R.id.msg_content_fl);
        isReadText = itemView.findViewById(R.id.is_read_tv);
        unreadAudioText = itemView.findViewById(R.id.audio_unread);
        sendingProgress = itemView.findViewById(R.id.message_sending_pb);
        statusImage = itemView.findViewById(R.id.message_status_iv);
        // Attached to the bubble frame, so the subclass's content sits inside the bubble.
        LayoutInflater.from(itemView.getContext()).inflate(getVariableLayout(), msgContentFrame, true);
        initVariableViews();
    }

    public abstract int getVariableLayout();

    public abstract void initVariableViews();

    public abstract void layoutVariableViews(MessageInfo msg, int position);

    @Override
    public void layoutViews(MessageInfo msg, int position) {
        rootView.setVisibility(View.VISIBLE);
        chatTimeText.setVisibility(showTime ? View.VISIBLE : View.GONE);
        // Message time is in seconds, so it is multiplied by 1000 for the milliseconds DateFormat
        // expects. The text is set even when the line is hidden.
        chatTimeText.setText(DateFormat.format("MM-dd HH:mm", msg.getMsgTime() * 1000));
        // A colour of 0 means unset, so the layout's colour stays; a fully transparent colour
        // cannot be chosen this way.
        if (properties.chatTimeFontColor != 0) {
            chatTimeText.setTextColor(properties.chatTimeFontColor);
        }
        boolean self = msg.isSelf();
        // Both sides use the same avatar; 0 falls back to default_avatar.
        int avatar = properties.avatar != 0 ? properties.avatar : R.drawable.default_avatar;
        leftUserIcon.setImageResource(avatar);
        rightUserIcon.setImageResource(avatar);
        // Sent rows show only the right icon and received rows only the left one, and the content
        // aligns to match.
        leftUserIcon.setVisibility(self ? View.GONE : View.VISIBLE);
        rightUserIcon.setVisibility(self ? View.VISIBLE : View.GONE);
        msgContentLinear.setGravity(self ? Gravity.END : Gravity.START);
        // A null bubble leaves the frame with no background.
        msgContentFrame.setBackground(self ? properties.rightBubble : properties.leftBubble);
        // The read mark and the unread-voice mark are hidden on every bind.
        isReadText.setVisibility(View.GONE);
        unreadAudioText.setVisibility(View.GONE);
        // The spinner shows only while sending and the failure icon only on failure; a sent
        // message shows neither.
        sendingProgress.setVisibility(msg.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SENDING ? View.VISIBLE : View.GONE);
        statusImage.setVisibility(msg.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL ? View.VISIBLE : View.GONE);
        // The content is laid out last, so a subclass can override anything set above.
        layoutVariableViews(msg, position);
    }
}
