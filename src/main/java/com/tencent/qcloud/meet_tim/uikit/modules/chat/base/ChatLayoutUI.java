/*
 * Builds the chat screen's UI shell. Construction inflates chat_layout, binds the title bar,
 * message list, input bar, recording overlay, tip banner, member and VIP labels and the hot-value
 * text, and hands this view to the input bar. setChatInfo then stores the chat, passes it to the
 * input bar and sets up the title or the intimacy button. initShowAfter reads that stored chat, so
 * it must run after setChatInfo. The hot value lives as text with a "°C" suffix: setQMD writes it
 * and getQMD strips the suffix back off.
 */
package com.tencent.qcloud.meet_tim.uikit.modules.chat.base;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.g0_2;
import com.blankj.utilcode.util.j_2;
import com.luck.picture.lib.tools.SPUtils;
import com.tencent.qcloud.meet_tim.uikit.R;
import com.tencent.qcloud.meet_tim.uikit.TUIKit;
import com.tencent.qcloud.meet_tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.meet_tim.uikit.component.NoticeLayout;
import com.tencent.qcloud.meet_tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.meet_tim.uikit.modules.chat.interfaces.IChatLayout;
import com.tencent.qcloud.meet_tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.meet_tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.meet_tim.uikit.modules.message.MessageInfo;
import com.evtevex.utils.bean.UserInfoBean;
import com.evtevex.utils.manager.IMManager;
import com.evtevex.utils.manager.RouterManager;
import com.evtevex.utils.manager.UserManager;
import com.evtevex.utils.net.NetCommon;
import com.evtevex.utils.util.CheckUtil;
import com.evtevex.utils.widget.TimeUtil;

/**
 * 封装聊天布局的UI逻辑
 */
public abstract class ChatLayoutUI extends LinearLayout implements IChatLayout {

    /**
     * Current chat. initShowAfter and the tip-close and intimacy-button handlers all dereference
     * it, so setChatInfo must store it before any of them run.
     */
    protected ChatInfo mChatInfo;

    private TitleBarLayout mTitleBar;
    private MessageLayout mMessageLayout;
    private InputLayout mInputLayout;
    private NoticeLayout mNoticeLayout;
    private TextView mChatAtInfoLayout;
    protected View mRecordingGroup;
    protected ImageView mRecordingIcon;
    protected TextView mRecordingTips;
    private ImageView avatarMember;
    private TextView mUserName;
    private ImageView mVipLabel;
    private TextView mTvPrivilege;
    /**
     * Public view holding the value with its "°C" suffix; setQMD writes it and getQMD parses it
     * back.
     */
    public TextView tvHotView;
    protected TextView mQMDButton;
    private ChatFloatHandlerView handlerView;
    private RelativeLayout mChatTipLayout;
    private RelativeLayout mRlBg;
    private ImageView mChatTipDelete;

    /**
     * Each constructor calls initViews right after super, so every view field is bound once
     * construction ends.
     */
    public ChatLayoutUI(Context context) {
        super(context);
        initViews();
    }

    public ChatLayoutUI(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ChatLayoutUI(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initClick() {
        // Closing the tip hides it and writes two per-chat preference keys built from the chat id:
        // "<id>_click" set to false, which initShowAfter reads to keep the tip hidden, and
        // "<id>_current_time" set to TimeUtil's day time.
        mChatTipDelete.setOnClickListener(view -> {
                    mChatTipLayout.setVisibility(GONE);
                    SPUtils.getInstance().put(mChatInfo.getId() + "_click", false);
                    SPUtils.getInstance().put(mChatInfo.getId() + "_current_time", TimeUtil.INSTANCE.getDayTime());
                }
        );
    }

    private void initViews() {
        // 初始化聊天布局 View

        inflate(getContext(), R.layout.chat_layout, this);

        mRlBg = findViewById(R.id.rl_bg);
        mTitleBar = findViewById(R.id.chat_title_bar);
        mMessageLayout = findViewById(R.id.chat_message_layout);
        mInputLayout = findViewById(R.id.chat_input_layout);
        // Gives the input bar a back-reference to this layout before any chat info exists.
        mInputLayout.setChatLayout(this);
        mRecordingGroup = findViewById(R.id.voice_recording_view);
        mRecordingIcon = findViewById(R.id.recording_icon);
        mRecordingTips = findViewById(R.id.recording_tips);

        mQMDButton = findViewById(R.id.tv_qmd);
        // Hidden by default; setChatInfo shows it only when the user's sex value is "2".
        mQMDButton.setVisibility(GONE);

        mChatTipLayout = findViewById(R.id.rl_chat_tip);

        mChatTipLayout.setOnClickListener(view -> RouterManager.Companion.openUrlActivity("yffs://meet.com/YFFS/dialog=1v1chatcard"));

        mChatTipDelete = findViewById(R.id.iv_delte);

        avatarMember = findViewById(R.id.iv_member_chat);
        mUserName = findViewById(R.id.tv_user_name);
        mVipLabel = findViewById(R.id.iv_vip_br);
        mTvPrivilege = findViewById(R.id.tv_privilege);
        tvHotView = findViewById(R.id.tv_hot_value);
        handlerView = findViewById(R.id.float_view);
        handlerView.setOnClickListener(view -> {

        });
        // initClick must follow the lookup of mChatTipDelete, otherwise it would set a listener on
        // null.
        initClick();
    }

    @Override
    public TextView getAtInfoLayout() {
        return mChatAtInfoLayout;
    }

    @Override
    public ChatInfo getChatInfo() {
        return mChatInfo;
    }

    @Override
    public InputLayout getInputLayout() {
        return mInputLayout;
    }

    @Override
    public MessageLayout getMessageLayout() {
        return mMessageLayout;
    }

    @Override
    public NoticeLayout getNoticeLayout() {
        return mNoticeLayout;
    }

    /**
     * Inverse of setQMD: it cuts everything from the first "°C", so "25°C" returns "25". Text
     * without the suffix comes back whole, and a missing view gives "".
     */
    public String getQMD() {
        if (tvHotView == null) {
            return "";
        }
        String value = tvHotView.getText().toString();
        if (value.contains("°C")) {
            int index = value.indexOf("°C");
            value = value.substring(0, index);
        }
        return value;
    }

    @Override
    public TitleBarLayout getTitleBar() {
        return mTitleBar;
    }

    @Override
    public void initDefault() {

    }

    @Override
    public void exitChat() {

    }

    @Override
    public void loadMessages(int count) {

    }

    @Override
    public void sendMessage(MessageInfo message, boolean sendToRemote) {

    }

    @Override
    public void setParentLayout(Object parent) {

    }

    /**
     * Expects setChatInfo to have run first, since mChatInfo.getId() is read at once.
     */
    public void initShowAfter() {
        // 判断是否显示聊天提示
        if (UserManager.isServiceChat(mChatInfo.getId())) {
            mChatTipLayout.setVisibility(GONE);
        } else {
            // The tip shows only if the per-chat "_click" flag is still true and the current user
            // is not female. The flag defaults to true, so a tip that was never closed shows.
            boolean chatTip = SPUtils.getInstance().getBoolean(mChatInfo.getId() + "_click", true) && !UserManager.INSTANCE.isFemale();
            mChatTipLayout.setVisibility(chatTip ? VISIBLE : GONE);
            // 获取亲密度
            TUIKit.requestRelationByUid(mChatInfo.getId(), info -> {
                if (info == null) return;
                setQMD(info.all_value);
            });
        }

        Log.e("", "");

        // 输入框第二行配置
        if (getInputLayout().getmInputSecondLineFragment() != null) {
            getInputLayout().getmInputSecondLineFragment().requestSecondLineInfo(mChatInfo);
        }

        // 客服相关聊天不显示悬浮视图
        if (UserManager.isServiceChat(mChatInfo.getId())
                || UserManager.isChatToService(mChatInfo.getId())
                || UserManager.isService()
        ) {
            handlerView.setVisibility(View.GONE);
        } else {
            handlerView.setVisibility(View.VISIBLE);
        }

        // type 为 1 时显示直播和语音按钮，否则隐藏
        if (mChatInfo != null && mChatInfo.getType() == 1) {
            getInputLayout().showLiveBtn(VISIBLE);
            getInputLayout().showAudioBtn(VISIBLE);
        } else {
            getInputLayout().showLiveBtn(View.GONE);
            getInputLayout().showAudioBtn(View.GONE);
        }
    }

    @Override
    public void setChatInfo(ChatInfo chatInfo) {
        this.mChatInfo = chatInfo;
        // Null chat info is stored but nothing else is set up, and a missing input layout also
        // stops the rest.
        if (mChatInfo == null) return;
        // 收到直接赋值给子组件
        InputLayout mInputLayout = this.mInputLayout;
        if (mInputLayout == null) return;
        mInputLayout.setChatInfo(chatInfo);

        // 从 ChatInfo 中获取聊天标题名称
        String chatName = chatInfo.getChatName();
        // 在线客服昵称配置
        if (UserManager.isServiceChat(mChatInfo.getId())) {
            if (getTitleBar() != null) {
                // A service chat with a null or empty name falls back to the title "客服" before the
                // name goes through j_2.c and is set in the middle position.
                if (null == chatName || chatName.isEmpty()) {
                    chatName = "客服";
                }
                getTitleBar().setTitle(j_2.c(chatName), ITitleBarLayout.POSITION.MIDDLE);
            }
            if (mChatTipLayout != null) {
                mChatTipLayout.setVisibility(GONE);
            }

        // 亲密度入口配置
        } else if ("2".equals(UserManager.INSTANCE.getUserSex())) {
            TextView mQMDButton = this.mQMDButton;
            if (mQMDButton == null) return;
            mQMDButton.setVisibility(VISIBLE);
            mQMDButton.setOnClickListener(view -> {
                CheckUtil.INSTANCE.checkFastClick();
                String uid = mChatInfo == null ? "" : mChatInfo.getId();
                NetCommon.INSTANCE.imNextProfitUser(uid, (String nextUid) -> {
                    // When g0_2.e returns false for the returned id, a bean with only uid filled
                    // (name, avatar and sex empty) opens a new chat after this activity is
                    // finished.
                    if (!g0_2.e(nextUid)) {
                        UserInfoBean bean = new UserInfoBean();
                        bean.uid = nextUid;
                        bean.nickname = "";
                        bean.head_portrait = "";
                        bean.sex = "";

                        // The cast fails if the context is not an Activity; the exception is only
                        // printed and the new chat still opens.
                        try {
                            ((Activity) getContext()).finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        IMManager.INSTANCE.openChat(bean);
                    }
                });
            });
        }

        // The header name is set only for chats that are not directed to service.
        if (!UserManager.isChatToService(mChatInfo.getId())) {
            mUserName.setText(mChatInfo.getChatName());
        }

    }


    /**
     * INVISIBLE rather than GONE keeps the avatar's space, so the header layout does not shift.
     */
    public void setMemberChat(boolean memberChat) {
        if (memberChat) {
            avatarMember.setVisibility(VISIBLE);
        } else {
            avatarMember.setVisibility(INVISIBLE);
        }
    }

    public void setQMD(String value) {
        if (tvHotView == null) {
            return;
        }
        // Input that g0_2.g accepts, and "0", both display "0°C"; any other value gets the suffix,
        // so "12" shows "12°C".
        if (g0_2.g(value) || "0".equals(value)) {
            tvHotView.setText("0°C");
        } else {
            tvHotView.setText(value + "°C");
        }

    }

    /**
     * Role "2" shows the VIP icon, "3" and "4" share the SVIP icon, and anything else, null
     * included, hides it. Only privilege "1" shows the privilege text.
     */
    public void setVipLabel(String vipRole, String privilege) {
        if (vipRole != null && vipRole.equals("2")) {
            mVipLabel.setBackgroundResource(R.mipmap.icon_new_vip);
            mVipLabel.setVisibility(VISIBLE);
        } else if (vipRole != null && vipRole.equals("3")) {
            mVipLabel.setBackgroundResource(R.mipmap.icon_new_svip);
            mVipLabel.setVisibility(VISIBLE);
        } else if (vipRole != null && vipRole.equals("4")) {
            mVipLabel.setBackgroundResource(R.mipmap.icon_new_svip);
            mVipLabel.setVisibility(VISIBLE);
        } else {
            mVipLabel.setVisibility(GONE);
        }
        if (privilege != null && privilege.equals("1")) {
            mTvPrivilege.setVisibility(VISIBLE);
        } else {
            mTvPrivilege.setVisibility(GONE);
        }

    }
}
