/*
 * Shows a tip row built from a custom message. layoutViews parses the custom element JSON into a
 * ChatCustomTipMessage and shows an optional image resource. For types 1 and 1001 it replaces the
 * tip text depending on whether the current user sent the message. It then appends each tipBtn
 * label as coloured, optionally clickable text. A click dispatches on the exact label text to
 * recharge, real-name auth, a task-center web page, or sendGift, which sends a gift through
 * IMManager and can retry after a confirmation dialog.
 */
package com.tencent.qcloud.meet_tim.chat_custom_tips;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.g0_2;
import com.blankj.utilcode.util.j_2;
import com.blankj.utilcode.util.s_2;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.qcloud.meet_tim.uikit.R;
import com.tencent.qcloud.meet_tim.uikit.common.ChatCustomTipMessage;
import com.tencent.qcloud.meet_tim.uikit.modules.chat.layout.message.holder.MessageBaseHolder;
import com.tencent.qcloud.meet_tim.uikit.modules.message.MessageInfo;
import com.evtevex.utils.bean.MsgSendedBean;
import com.evtevex.utils.dialog.DialogMaker;
import com.evtevex.utils.dialog.DialogUtils;
import com.evtevex.utils.gift.bean.GiftCategoryEntity;
import com.evtevex.utils.inter.IUIKitCallBack1;
import com.evtevex.utils.manager.BuryingPointManager;
import com.evtevex.utils.manager.IMManager;
import com.evtevex.utils.manager.RouterManager;
import com.evtevex.utils.manager.UserManager;
import com.evtevex.utils.util.FProcessUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageCustomTipHolder extends MessageBaseHolder {

    private TextView tvTips;
    private ImageView iv;

    /**
     * Views are found once in the constructor, so every later layoutViews call can use them
     * directly.
     */
    public MessageCustomTipHolder(View itemView) {
        super(itemView);
        iv = itemView.findViewById(R.id.iv);
        tvTips = (TextView)itemView.findViewById(R.id.tv_tip);

    }

    /**
     * Both outcomes dismiss the progress dialog that the click handler opened. On errCode 2 with
     * non-null data, data is cast to MsgSendedBean and passed, together with 200, to ThreadUtils.o
     * to show a proclamation dialog. If that dialog answers "1", the same gift is resent with
     * paySource 0, and this can repeat as long as code 2 keeps coming back. Any other error shows
     * the failure toast.
     */
    private void sendGift(String to_uid, GiftCategoryEntity.GiftEntity giftModel, int paySource){
        IMManager.sendGiftMessage(to_uid, giftModel.getId(), giftModel.getNum(), new IUIKitCallBack1() {
            @Override
            public void onError(String module, int errCode, String errMsg, Object data) {
                DialogMaker.dismissProgressDialog();

                if(errCode == 2) {
                    if (data != null) {
                        ThreadUtils.o(() -> {
                            MsgSendedBean model1 = (MsgSendedBean) data;
                            DialogUtils.showProclamationDialog(FProcessUtil.INSTANCE.getTopActivity(), true,  model1.title, model1.describe,o -> {
                                if (o != null && o.equals("1")) {
                                    sendGift(to_uid, giftModel,    0);
                                }
                            });
                        }, 200);
                    }
                }else {
                    ToastUtils.E("发送失败");
                }
            }

            @Override
            public void onSuccess(Object data) {
                ToastUtils.E("发送成功");
                DialogMaker.dismissProgressDialog();
            }
        }, paySource, null);
    }


    @Override
    public void layoutViews(final MessageInfo msg, int position) {
        if (!(msg instanceof ChatCustomTipMessageInfo)) {
            return;
        }
        // Get custom elem from message
        V2TIMCustomElem elem = msg.getTimMessage().getCustomElem();

        ChatCustomTipMessage customTipMessage = null;
        try {
            customTipMessage = JSON.parseObject(j_2.c(new String(elem.getData())), ChatCustomTipMessage.class);
        } catch (Exception e) {
            s_2.O("MessageTopUserInfo", "invalid json: " + new String(elem.getData()) + " " + e.getMessage());
        }


        // Hidden when parsing failed, or when g0_2.g(tip) is true and type is 0 or less; a
        // positive type may still show because its text is supplied below.
        if(customTipMessage == null || (g0_2.g(customTipMessage.tip) && customTipMessage.type <= 0)) {
            rootView.setVisibility(View.GONE);
            return;
        }

        // Visibility is restored explicitly because an earlier bind of this recycled holder may
        // have set it to GONE.
        rootView.setVisibility(View.VISIBLE);

        // imageRes is used as a resource id; 0 or a negative value hides the icon.
        if(customTipMessage.imageRes > 0) {
            iv.setVisibility(View.VISIBLE);
            iv.setImageResource(customTipMessage.imageRes);
        }else {
            iv.setVisibility(View.GONE);
        }

        String tip = customTipMessage.tip;

        // Type 1 and type 1001 ignore the payload's tip text. For 1001, tipBtn is also
        // overwritten: the sender gets no buttons, while the receiver gets the single "立即认证"
        // label, which opens auth below. Every other type keeps tip and tipBtn from the payload.
        switch (customTipMessage.type) {
            case 1:
                if (UserManager.INSTANCE.getUserId().equals(msg.getFromUser())) {
                    tip = "已向心仪的TA搭讪，请静候佳音吧";
                } else {
                    tip = "对方觉得你很有魅力，主动想你搭讪\n" +
                            "赶快聊聊吧，回复消息还可以获得积分哦\n" +
                            "6小时内回复可获得积分奖励";
                }
                break;
            case 1001:
                if(UserManager.INSTANCE.getUserId().equals(msg.getFromUser())) {
                    tip = "您已邀请对方进行实名认证";
                    customTipMessage.tipBtn = null;
                }else {
                    tip = "对方邀请你进行实名认证";
                    customTipMessage.tipBtn = new ArrayList<>();
                    customTipMessage.tipBtn.add("立即认证");
                }
                break;
        }

        // A null tip becomes empty so the buttons can still be appended to the builder.
        if(tip == null) tip = "";
        List<String> tipBtn = customTipMessage.tipBtn;
        List<String> tipColor = customTipMessage.tipColor;
        List<Boolean> tipClickAble = customTipMessage.tipClickAble;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        //这里只是为了查询换行后的spannableStringBuilder的总长度，不然如果直接用tip的长度就不准确了
        spannableStringBuilder.append(tip);

        if(tipBtn != null) {
            for (int i = 0; i < tipBtn.size(); i++) {
                String btn = tipBtn.get(i);

                // Null or empty labels are skipped entirely, including their newline, so they
                // leave no blank line.
                if(btn == null || btn.length() < 1) {
                    continue;
                }

                String color = null;

                if(tipColor != null && tipColor.size() == tipBtn.size()) {
                    color = tipColor.get(i);
                }

                boolean canClick = true;

                // tipClickAble applies only when its size equals tipBtn's size; otherwise every
                // label defaults to clickable.
                if(tipClickAble != null && tipClickAble.size() == tipBtn.size()) {
                    canClick = tipClickAble.get(i);
                }

                // Unless singleLine is set, each label starts on a new line. start is measured
                // after that newline so the spans cover only the label: tip "ab" plus label "Go"
                // gives "ab\nGo" with start 3 and end 5.
                if(!customTipMessage.singleLine) spannableStringBuilder.append("\n");
                int start = spannableStringBuilder.toString().length();
                int end = start + btn.length();
//将结尾字构造成超链接并添加点击响应
                spannableStringBuilder.append(btn);

                if(canClick) {
                    ChatCustomTipMessage finalCustomTipMessage = customTipMessage;
                    spannableStringBuilder.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // Matching is on the exact label text, so a label not listed here is
                            // still tappable but does nothing.
                            switch (btn) {
                                case "马上充值":
                                    BuryingPointManager.INSTANCE.basePoint("u_Coin_recharge_Source",1,"1");
                                    RouterManager.Companion.openRechargeActivity(null, 0, 0);
                                    break;
                                case "点击查看":
                                case "邀请认证":
                                case "点击听听TA性感的声音":
                                case "点击看看TA迷人的脸庞":
                                    ToastUtils.E(btn);
                                    break;
                                case "立即赠送":

                                    // A one-unit gift is built from the gift fields carried in the
                                    // tip payload itself.
                                    GiftCategoryEntity.GiftEntity giftModel = new GiftCategoryEntity.GiftEntity();

                                    giftModel.setId(finalCustomTipMessage.gift_id);
                                    giftModel.setNum("1");
                                    giftModel.setIcon(finalCustomTipMessage.giftUrl);
                                    giftModel.setImage(finalCustomTipMessage.giftUrlSVGA);
                                    giftModel.setTitle(finalCustomTipMessage.gift_name);
                                    DialogMaker.showProgressDialog(FProcessUtil.INSTANCE.getTopActivity());
                                    // paySource is 0 when the current user's sex is "2" and 1
                                    // otherwise, including when no user is loaded.
                                    sendGift(finalCustomTipMessage.to_uid, giftModel, UserManager.INSTANCE.getUser() != null && UserManager.INSTANCE.getUser().sex.equals("2") ? 0 : 1);
                                    break;
                                case "立即认证":
                                    RouterManager.Companion.openAuth(false);
                                    break;

                                case "免费赚币":
                                    RouterManager.Companion.h5Activity(null, "app/taskCenter/index.html", "任务中心", "", 0, "", "", false, 0, com.evtevex.utils.R.color.white, false, com.evtevex.utils.R.color.white, false, com.evtevex.utils.R.color.white, true, true, false);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }, start, end, 33);
                }

                // Every non-empty label gets gift_color_primary whether or not it is clickable; if
                // resolving the colour throws, the label simply stays uncoloured.
                try {
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(iv.getContext(), R.color.gift_color_primary)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                }
            }
        }
//设置文本可点击
        tvTips.setMovementMethod(LinkMovementMethod.getInstance());
        // ClickableSpan only receives taps because LinkMovementMethod was set on the view just
        // before the text.
        tvTips.setText(spannableStringBuilder);

    }


}
