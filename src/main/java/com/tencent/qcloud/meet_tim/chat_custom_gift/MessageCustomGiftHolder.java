/*
 * Shows a custom gift or greeting chat message inside the shared message content frame.
 * getVariableLayout supplies the layout, and initVariableViews looks up its views.
 * layoutVariableViews uses those views, so it must run after initVariableViews. It parses the
 * message's custom element JSON into a ChatCustomGiftMessage, then sets the small gift icon and a
 * caption whose wording and colour depend on whether the current user sent the gift. For recent
 * messages it may also start the gift animation.
 */
package com.tencent.qcloud.meet_tim.chat_custom_gift;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.g0_2;
import com.blankj.utilcode.util.j_2;
import com.blankj.utilcode.util.s_2;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.qcloud.meet_tim.uikit.R;
import com.tencent.qcloud.meet_tim.uikit.common.ChatCustomGiftMessage;
import com.tencent.qcloud.meet_tim.uikit.modules.chat.layout.message.holder.MessageContentHolder;
import com.tencent.qcloud.meet_tim.uikit.modules.message.MessageInfo;
import com.evtevex.utils.image.ImageLoaderUtils;
import com.evtevex.utils.manager.UserManager;
import com.evtevex.utils.util.AnimUtils;
import com.evtevex.utils.util.L;

public class MessageCustomGiftHolder extends MessageContentHolder {

    /**
     * Views set in initVariableViews; layoutVariableViews reads them without looking them up
     * again.
     */
    private ImageView ivGift;
    private LinearLayout llGiftNum;
    private TextView vGiftNumText;
    private ImageView vGiftNumIv;

    public MessageCustomGiftHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.layout_im_1v1_custom_gift;
    }

    @Override
    public void initVariableViews() {
        ivGift = rootView.findViewById(R.id.iv_gift);
        llGiftNum = rootView.findViewById(R.id.ll_gift_num);
        vGiftNumText = rootView.findViewById(R.id.tv_gift_num_text);
        vGiftNumIv = rootView.findViewById(R.id.iv_gift_small);
    }

    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {
        // Only ChatCustomGiftMessageInfo is handled; any other message type leaves the views
        // exactly as the last bind left them.
        if (!(msg instanceof ChatCustomGiftMessageInfo)) {
            return;
        }
        final ChatCustomGiftMessageInfo messageInfo = (ChatCustomGiftMessageInfo) msg;

        // Get custom elem from message
        V2TIMCustomElem elem = msg.getTimMessage().getCustomElem();

        ChatCustomGiftMessage me = null;

        // If parsing throws, me stays null and the raw payload goes to s_2.O, so the check below
        // hides the row instead of the bind failing.
        try {
            me = JSON.parseObject(j_2.c(new String(elem.getData())), ChatCustomGiftMessage.class);
        } catch (Exception e) {
            s_2.O("MessageTopUserInfo", "invalid json: " + new String(elem.getData()) + " "
                    + e.getMessage());
        }

        // The row is hidden when nothing was parsed or when g0_2.g is true for fromId, because
        // fromId decides the caption branch further down.
        if (me == null || g0_2.g(me.fromId)) {
            rootView.setVisibility(View.GONE);
            return;
        }

        String giftUrlJson;

        // giftUrlSVGA is preferred and giftUrlJson is the fallback; the chosen value also decides
        // whether the animation below can run.
        if (!g0_2.e(me.giftUrlSVGA)) {
            giftUrlJson = me.giftUrlSVGA;
        } else {
            giftUrlJson = me.giftUrlJson;
        }

        //发起打招呼和接收比显示文字
        ivGift.setVisibility(View.GONE);
        llGiftNum.setVisibility(View.VISIBLE);
        L.INSTANCE.d("搭讪礼物：" + me.giftUrl);
        // The tag records the URL last loaded into this recycled view, so the image is reloaded
        // only when the tag is unset or g0_2.a rejects the pair.
        if (vGiftNumIv != null && (vGiftNumIv.getTag() == null || !g0_2.a(me.giftUrl, vGiftNumIv.getTag().toString()))) {
            ImageLoaderUtils.INSTANCE.setNormalImage2(rootView.getContext(), me.giftUrl, vGiftNumIv, 0, 0, R.drawable.trans_bg, false);
            vGiftNumIv.setTag(me.giftUrl);
        }
        // Sender side uses white text, receiver side dark text. Type "2" shows greeting wording
        // without a count; other types add title and count, so giftTitle "Rose" with giftCount 3
        // ends with "Rose x3".
        if (UserManager.INSTANCE.getUserId().equals(me.fromId)) {

            if ("2".equals(me.type)) {
                vGiftNumText.setText("你已向TA打招呼");
            } else {
                vGiftNumText.setText("送给 " + me.toName + "\n" + me.giftTitle + " x" + me.giftCount);
            }
            vGiftNumText.setTextColor(rootView.getContext().getColor(R.color.white));
        } else {
            if ("2".equals(me.type)) {
                vGiftNumText.setText(me.fromName + " 向你打招呼");
            } else {
                vGiftNumText.setText(me.fromName + " 送给你" + "\n" + me.giftTitle + " x" + me.giftCount);
            }
            vGiftNumText.setTextColor(rootView.getContext().getColor(R.color.c_333333));
        }

        // 显示礼物svga
        if ((!g0_2.e(me.giftId) && !g0_2.e(giftUrlJson)) && (messageInfo.getStatus() == 2 || messageInfo.getStatus() == 0)) {
            long currTime = System.currentTimeMillis() / 1000;
            long msgTime = messageInfo.getMsgTime();
            long time = currTime - msgTime;
            L.INSTANCE.d("IM_GIFT_SHOW_SVGN_TIME:" + time);

            // currTime is in seconds (millis / 1000). If getMsgTime() returns 1000 and now is 1003
            // s, time is 3 and the animation plays; at 1060 it does not, so old history does not
            // replay gifts.
            if (time < 5) {
                AnimUtils.INSTANCE.showGiftAnimation(me.giftId, giftUrlJson);
            }
        }


    }

    /**
     * Runs only when g0_2.e is false for content; any exception from AnimUtils is caught and
     * discarded, so callers never see it.
     */
    public void showAccostAnimation(String title, String url, String content) {
        if(!g0_2.e(content)) {
            try {
                AnimUtils.INSTANCE.showAccostAnimation(title, url, content);
            }catch (Exception e){

            }

        }

    }

    /**
     * Requires both url and title to pass g0_2.e; exceptions are swallowed just like in
     * showAccostAnimation.
     */
    public void showGiftAnimation(String title, String url) {
        if(!g0_2.e(url) && !g0_2.e(title)) {
            try {
                AnimUtils.INSTANCE.showGiftAnimation(title, url);
            }catch (Exception e){

            }
        }

    }
}
