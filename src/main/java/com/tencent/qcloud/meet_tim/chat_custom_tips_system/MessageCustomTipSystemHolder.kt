/*
 * Binds one custom system tip message into a single TextView row made of styled text segments. The
 * message's custom payload is decoded and parsed with fastjson into a ChatCustomTipSystemMessage.
 * Of its two user sections, the one whose uid matches the current user is chosen. That section's
 * json_content is a JSON array of segments, which are appended one by one into a
 * SpannableStringBuilder with colour and, for link segments, click spans. The row is hidden when
 * the payload cannot be parsed or neither section belongs to the current user.
 */
package com.tencent.qcloud.meet_tim.chat_custom_tips_system

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.s_2
import com.tencent.qcloud.meet_tim.uikit.R
import com.tencent.qcloud.meet_tim.uikit.common.ChatCustomTipSystemMessage
import com.tencent.qcloud.meet_tim.uikit.modules.chat.layout.message.holder.MessageBaseHolder
import com.tencent.qcloud.meet_tim.uikit.modules.message.MessageInfo
import com.evtevex.utils.bean.SystemMsgBean
import com.evtevex.utils.manager.BuryingPointManager
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.manager.UserManager

class MessageCustomTipSystemHolder(itemView: View) : MessageBaseHolder(itemView) {
    private val tvTips: TextView
    /**
     * Only ChatCustomTipSystemMessageInfo is handled here; any other message type leaves the row
     * exactly as the previous bind left it.
     */
    public override fun layoutViews(msg: MessageInfo, position: Int) {
        if (msg is ChatCustomTipSystemMessageInfo) {
            val timMessage = msg.timMessage
            val elem = timMessage.customElem
            var item: ChatCustomTipSystemMessage? = null
            var topUser: SystemMsgBean? = null
            // A parse failure is logged and leaves item null, which the check below turns into a
            // hidden row.
            try {
                item = JSON.parseObject(
                    EncodeUtils.c(String(elem.data)),
                    ChatCustomTipSystemMessage::class.java
                )
            } catch (e: Exception) {
                s_2.O("MessageTopUserInfo", "invalid json: " + String(elem.data) + " " + e.message)
            }
            val currentId = UserManager.getUserId()
            // 取与当前用户对应的消息内容
            topUser = if (currentId == item?.data?.uid) {
                item?.data
            } else if (currentId == item?.dataSelf?.uid) {
                item?.dataSelf
            } else {
                null
            }
            if (item == null || topUser == null) {
                rootView.visibility = View.GONE
                return
            }
            // Visibility must be reset here because a recycled holder may still be GONE from an
            // earlier bind.
            rootView.visibility = View.VISIBLE

            // 得到要更改的字符串
            val stringBuilder = SpannableStringBuilder()
            // If parseArray returns null, nothing is appended and the tip shows empty text.
            val contentList =
                JSON.parseArray(topUser.json_content, SystemMsgBean.ContentData::class.java)
            if (contentList != null) {
                for (data in contentList) {
                    try {
                        // start and end are taken before appending so the spans cover exactly this
                        // segment. For example, with 5 characters already built and text "VIP",
                        // the spans cover 5 to 8.
                        val start = stringBuilder.length
                        val end = start + (data.text?.length ?: 0)
                        stringBuilder.append(data.text)
                        val color: Int
                        // Type "1" segments get the primary colour and a click span; every other
                        // type gets the grey colour and no click.
                        if (data.type == "1") {
                            color = ContextCompat.getColor(
                                itemView.context,
                                R.color.gift_color_primary
                            )
                            stringBuilder.setSpan(
                                object : ClickableSpan() {
                                    override fun onClick(widget: View) {
                                        // A tracking point is recorded only for URLs naming
                                        // VipActivity or SalableCardActivity, but the URL is
                                        // opened in every case.
                                        if (data.url != null && data.url!!.contains("VipActivity")) {
                                            BuryingPointManager.basePoint(
                                                "u_VIP_Source",
                                                1,
                                                "2"
                                            )
                                        } else if (data.url != null && data.url!!
                                                .contains("SalableCardActivity")
                                        ) {
                                            BuryingPointManager.basePoint(
                                                "u_Chat_card_Source",
                                                1,
                                                "1"
                                            )
                                        }
                                        RouterManager.openUrlActivity(data.url)
                                    }
                                },
                                start,
                                end,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        } else {
                            color = ContextCompat.getColor(itemView.context, R.color.c_afb6c4)
                        }

                        // The colour span is set over the same range as any click span.
                        // EXCLUSIVE_EXCLUSIVE keeps text appended later from inheriting either
                        // span.
                        stringBuilder.setSpan(
                            ForegroundColorSpan(color),
                            start,
                            end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // The line break is appended after the spans are set, so it stays outside
                        // the coloured range.
                        if (data.type1 == "1") {
                            stringBuilder.append("\r\n")
                        }
                    } catch (e: Exception) {
                    }
                }
            }
            // Without LinkMovementMethod the ClickableSpan never receives taps.
            tvTips.movementMethod = LinkMovementMethod.getInstance()
            tvTips.text = stringBuilder
        }
    }

    init {
        // The TextView is looked up once per holder and reused on every bind.
        tvTips = itemView.findViewById(R.id.tv_tip)
    }
}
