package com.tencent.qcloud.meet_tim.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evtevex.utils.bean.UserInfoBean;
import com.evtevex.utils.inter.IUIKitCallBack;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.meet_tim.R;
import com.tencent.qcloud.meet_tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.meet_tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.meet_tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.meet_tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.meet_tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One-to-one chat screen: the conversation with the user given as "chatInfo" (ChatInfo) or
 * "userInfoBean" (UserInfoBean, from the router), and a text input that sends through
 * C2CChatManagerKit.
 */
@Route(path = "/YFFS_COMMON/ChatActivity")
public class ChatActivity extends AppCompatActivity implements C2CChatManagerKit.ChatListener {
    private static final int PAGE = 20;

    private ChatInfo chatInfo;
    private final List<MessageInfo> rows = new ArrayList<>();
    private ListView listView;
    private EditText input;
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_item_message, parent, false);
            MessageInfo info = rows.get(position);
            ((LinearLayout) view.findViewById(R.id.chat_item_root)).setGravity(info.isSelf() ? Gravity.END : Gravity.START);
            TextView text = view.findViewById(R.id.chat_item_text);
            text.setText(String.valueOf(info.getExtra()));
            text.setBackgroundColor(info.isSelf() ? 0xFFD6E4FF : 0xFFFFFFFF);
            return view;
        }
    };

    /** The peer's user id of this chat. */
    public String getChatId() {
        return chatInfo == null ? "" : chatInfo.getId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        if (chatInfo == null || TextUtils.isEmpty(chatInfo.getId())) {
            finish();
            return;
        }
        setContentView(R.layout.chat_activity);
        ((TextView) findViewById(R.id.chat_title)).setText(
                TextUtils.isEmpty(chatInfo.getChatName()) ? chatInfo.getId() : chatInfo.getChatName());
        listView = findViewById(R.id.chat_message_list);
        listView.setAdapter(adapter);
        input = findViewById(R.id.chat_input);
        if (chatInfo.getDraft() != null && chatInfo.getDraft().getDraftText() != null) {
            input.setText(chatInfo.getDraft().getDraftText());
        }
        findViewById(R.id.chat_send).setOnClickListener(v -> send());
    }

    @Override
    protected void onResume() {
        super.onResume();
        C2CChatManagerKit.getInstance().setCurrentChatInfo(chatInfo, this);
        C2CChatManagerKit.getInstance().loadChatMessages(PAGE, null);
    }

    @Override
    protected void onDestroy() {
        if (chatInfo != null && C2CChatManagerKit.getInstance().getCurrentChatInfo() == chatInfo) {
            C2CChatManagerKit.getInstance().destroyChat();
        }
        super.onDestroy();
    }

    private void send() {
        String text = input.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        C2CChatManagerKit.getInstance().sendMessage(MessageInfoUtil.buildTextMessage(text), new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                input.setText("");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.toastShortMessage("发送失败: " + errMsg);
            }
        });
    }

    @Override
    public void onMessagesChanged(List<MessageInfo> messages) {
        rows.clear();
        rows.addAll(messages);
        adapter.notifyDataSetChanged();
        listView.setSelection(rows.size() - 1);
    }
}
