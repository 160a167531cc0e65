/*
 * Shows a profile card at the top of a one-to-one chat for a ChatTopMessageInfo. It parses the
 * message's custom element into a ChatTopInfoMessage, shows the name from that payload, then
 * requests the other user's profile by uid. The reply fills in the avatar, badges, age and a
 * tap-to-profile handler. The holder is recycled across rows, so boundUid keeps the uid of the
 * latest bind and replies for an earlier uid are dropped.
 */
package com.tencent.qcloud.meet_tim.chat_top;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.e0_2;
import com.blankj.utilcode.util.g0_2;
import com.blankj.utilcode.util.j_2;
import com.blankj.utilcode.util.s_2;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.qcloud.meet_tim.uikit.R;
import com.tencent.qcloud.meet_tim.uikit.common.ChatTopInfoMessage;
import com.tencent.qcloud.meet_tim.uikit.databinding.LayoutIm1v1TopBinding;
import com.tencent.qcloud.meet_tim.uikit.modules.chat.layout.message.holder.MessageBaseHolder;
import com.tencent.qcloud.meet_tim.uikit.modules.message.MessageInfo;
import com.evtevex.utils.bean.InitBean;
import com.evtevex.utils.bean.UserInfoBean;
import com.evtevex.utils.image.ImageLoaderUtils;
import com.evtevex.utils.listener.ModelListener;
import com.evtevex.utils.manager.BuryingPointManager;
import com.evtevex.utils.manager.RouterManager;
import com.evtevex.utils.net.NetCommon;
import com.evtevex.utils.util.CheckUtil;

public class MessageTopUserInfoHolder extends MessageBaseHolder {

    /**
     * Field initializers run after super(itemView) returns, so rootView must already be set by the
     * base holder when this binding is created.
     */
    private final LayoutIm1v1TopBinding binding = LayoutIm1v1TopBinding.bind(rootView);

    /**
     * Uid from the most recent layoutViews call, compared in the network callbacks to detect that
     * the holder has since been rebound.
     */
    private String boundUid;

    public MessageTopUserInfoHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void layoutViews(MessageInfo msg, int position) {
        // Other message types return at once and leave whatever this view showed from its previous
        // bind.
        if ((!(msg instanceof ChatTopMessageInfo))) {
            return;
        }
        //根据对方uid 去请求
        ChatTopMessageInfo chatInfo = (ChatTopMessageInfo) msg;
        V2TIMCustomElem customElem = msg.getTimMessage().getCustomElem();
        ChatTopInfoMessage chatBase = null;
        // A parse failure is logged with the raw payload and leaves chatBase null, so the early
        // return below skips the row.
        try {
            chatBase = JSON.parseObject(j_2.c(new String(customElem.getData())), ChatTopInfoMessage.class);
        } catch (Exception e) {
            s_2.O("MessageTopUserInfo", "invalid json: " + new String(customElem.getData()) + " " + e.getMessage());
        }
        if (chatBase == null) {
            return;
        }
        // This only ever shows tvPrivilege; initView later shows or hides it again from the
        // profile's privilege field.
        if (chatBase.requestOver) {
            binding.tvPrivilege.setVisibility(View.VISIBLE);
        }
        binding.tvName.setText(chatBase.name);
        String uid = chatBase.uid;
        // Set before the request starts so that callbacks can tell whether they still belong to
        // this bind.
        boundUid = uid;
        // When uid fails the g0_2.g check, no request is made and the card is hidden.
        if (g0_2.g(uid)) {
            hideView();
        } else {
            rootView.setVisibility(View.VISIBLE);
            NetCommon.INSTANCE.imUserInfo(uid, new ModelListener<UserInfoBean>() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // Example: the holder binds uid A, is rebound to B, then A's error arrives;
                    // boundUid is B, so B's card is not hidden.
                    if (!uid.equals(boundUid)) {
                        return;
                    }
                    hideView();
                }

                @Override
                public void onSuccess(UserInfoBean userInfoBean) {
                    // A null bean or a reply for an older uid leaves the view unchanged.
                    if (userInfoBean == null || !uid.equals(boundUid)) {
                        return;
                    }
                    initView(userInfoBean.nickname, userInfoBean.is_cohabitation, userInfoBean.is_appointment, userInfoBean.head_portrait, userInfoBean);

                }
            });
        }


    }

    private void hideView() {
        rootView.setVisibility(View.GONE);
    }

    private void initView(String nickname, String cohabitation, String appointment, String head_portrait, UserInfoBean userBean) {
        String headUrl = InitBean.imgAddPrefix(head_portrait);
        // The tag holds the last loaded URL, so rebinding with the same avatar skips reloading the
        // image.
        if (!g0_2.e(headUrl) && !headUrl.equals(binding.ivAvatar.getTag())) {
            binding.ivAvatar.setTag(headUrl);
            ImageLoaderUtils.INSTANCE.displayImageBorder(binding.ivAvatar.getContext(), headUrl, binding.ivAvatar, e0_2.a(10F), 0, 0, false, "");

        }
        if (userBean.idcard_auth_state.equals("2")) {
            binding.tvRealName.setVisibility(View.VISIBLE);
        } else {
            binding.tvRealName.setVisibility(View.GONE);
        }

        //vip svip
        if (userBean.is_member.equals("2")) {
            binding.ivVipLabel.setBackgroundResource(R.mipmap.icon_new_vip);
            binding.ivVipLabel.setVisibility(View.VISIBLE);
        } else if (userBean.is_member.equals("3")) {
            binding.ivVipLabel.setBackgroundResource(R.mipmap.icon_new_svip);
            binding.ivVipLabel.setVisibility(View.VISIBLE);
        } else if (userBean.is_member.equals("4")) {
            binding.ivVipLabel.setBackgroundResource(R.mipmap.icon_new_svip);
            binding.ivVipLabel.setVisibility(View.VISIBLE);
        } else {
            binding.ivVipLabel.setVisibility(View.GONE);
        }

        //特权标签
        if (userBean.privilege.equals("1")) {
            binding.tvPrivilege.setVisibility(View.VISIBLE);
        } else {
            binding.tvPrivilege.setVisibility(View.GONE);
        }

        // Only visibility follows is_member_chat; the label's text is not set here.
        if (userBean.is_member_chat.isEmpty()) {
            binding.tvSalableName.setVisibility(View.GONE);
        } else {
            binding.tvSalableName.setVisibility(View.VISIBLE);
        }

        //年龄
        binding.tvGender.setText(userBean.age);
        binding.tvName.setText(nickname);

        // Source 2 always sets the dating label; the label is shown only when appointment equals
        // "1".
        setTextView(binding.tvTj, 2);
        if (!TextUtils.isEmpty(appointment) && "1".equals(appointment)) {
            binding.tvTj.setVisibility(View.VISIBLE);
        } else {
            binding.tvTj.setVisibility(View.GONE);
        }

        // The listener is replaced on each bind, so a tap opens the profile of the latest loaded
        // user after logging a tracking point.
        binding.cl.setOnClickListener(v -> {
            CheckUtil.INSTANCE.checkFastClick();
            //点击个人头像时代表从IM去个人中心
            BuryingPointManager.INSTANCE.basePoint("u_profile", 1, "3");
            RouterManager.Companion.openPersonalActivity2(userBean);
        });
    }

    /**
     * Maps source to a label: 2 gives the dating text, 4 the cohabitation text, and any other
     * value gives an empty string. A null view is ignored.
     */
    private void setTextView(TextView other, int source) {
        String str = "";
        if (source == 2) {
            str = "可接受约会";
        } else if (source == 4) {
            str = "可接受婚前同居";
        }
        if (other != null) {
            other.setText(str);
        }
    }
}
