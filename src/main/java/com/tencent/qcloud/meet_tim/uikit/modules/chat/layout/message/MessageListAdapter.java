/*
 * Holds its own copy of the chat's rows and draws them. The view type is the message type. For
 * each new view type, the registered TUIChatControllers are asked in turn for a holder, and the
 * built-in holders are the fallback. Every holder gets the layout's shared Properties. Before each
 * bind, the holder learns whether to show a time line by comparing its row's time with the
 * previous row's. agreeApplyWechat finds the newest WeChat exchange request the peer sent.
 */
package com.tencent.qcloud.meet_tim.uikit.modules.chat.layout.message;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.meet_tim.TIMHelper;
import com.tencent.qcloud.meet_tim.uikit.base.TUIChatController;
import com.tencent.qcloud.meet_tim.uikit.base.TUIKitListenerManager;
import com.tencent.qcloud.meet_tim.uikit.modules.chat.layout.message.holder.MessageAudioHolder;
import com.tencent.qcloud.meet_tim.uikit.modules.chat.layout.message.holder.MessageBaseHolder;
import com.tencent.qcloud.meet_tim.uikit.modules.chat.layout.message.holder.MessageContentHolder;
import com.tencent.qcloud.meet_tim.uikit.modules.chat.layout.message.holder.MessageImageHolder;
import com.tencent.qcloud.meet_tim.uikit.modules.chat.layout.message.holder.MessageTextHolder;
import com.tencent.qcloud.meet_tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a chat (oldest first). A custom kind's row is made by its registered controller; other
 * rows are voice, picture or text rows.
 */
public class MessageListAdapter extends RecyclerView.Adapter<MessageBaseHolder> {
    /** A time line shows above a row sent more than this many seconds after the one before. */
    private static final long TIME_GAP = 5 * 60;

    /**
     * Replaced in full by setData, never edited in place.
     */
    private final List<MessageInfo> data = new ArrayList<>();
    private final MessageLayout.Properties properties;

    MessageListAdapter(MessageLayout.Properties properties) {
        this.properties = properties;
    }

    public void setData(List<MessageInfo> messages) {
        data.clear();
        data.addAll(messages);
        // The whole list is redrawn on every change.
        notifyDataSetChanged();
    }

    public MessageInfo getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Controllers and built-in holders both choose by this message type.
        return data.get(position).getMsgType();
    }

    @NonNull
    @Override
    public MessageBaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MessageBaseHolder holder = null;
        // Controllers are asked in registration order, and the first non-null holder wins.
        for (TUIChatController controller : TUIKitListenerManager.getInstance().getTUIChatListeners()) {
            holder = controller.createViewHolder(parent, viewType);
            if (holder != null) {
                break;
            }
        }
        // Types no controller handled become voice or picture rows; anything else, including
        // custom types, falls back to a text row.
        if (holder == null) {
            holder = viewType == MessageInfo.MSG_TYPE_AUDIO
                    ? new MessageAudioHolder(MessageContentHolder.inflateRow(parent))
                    : viewType == MessageInfo.MSG_TYPE_IMAGE
                    ? new MessageImageHolder(MessageContentHolder.inflateRow(parent))
                    : new MessageTextHolder(MessageContentHolder.inflateRow(parent));
        }
        // Every holder shares this object, so later changes made through MessageLayout's setters
        // reach it.
        holder.properties = properties;
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MessageBaseHolder holder, int position) {
        MessageInfo msg = data.get(position);
        // Times are in seconds. The first row always shows the time. With the previous row at
        // 1000, a row at 1301 (gap 301 > 300) shows it, but a row at 1300 (gap exactly 300) does
        // not.
        holder.showTime = position == 0 || msg.getMsgTime() - data.get(position - 1).getMsgTime() > TIME_GAP;
        holder.layoutViews(msg, position);
    }

    /**
     * The row of the newest WeChat exchange request from the peer, which the user may agree to;
     * -1 when there is none.
     */
    public int agreeApplyWechat() {
        // The scan runs from the newest row backwards, so the most recent match is returned.
        for (int i = data.size() - 1; i >= 0; i--) {
            MessageInfo msg = data.get(i);
            if (msg.getMsgType() == TIMHelper.MSG_TYPE_CHAT_WECHAT && !msg.isSelf()) {
                return i;
            }
        }
        return -1;
    }
}
