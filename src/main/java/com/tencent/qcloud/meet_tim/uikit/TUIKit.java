package com.tencent.qcloud.meet_tim.uikit;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.b0_2;
import com.blankj.utilcode.util.g0_2;
import com.blankj.utilcode.util.j_2;
import com.blankj.utilcode.util.s_2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.message.MessageBaseElement;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMManagerImpl;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageListGetOption;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.meet_tim.uikit.base.IMEventListener;
import com.tencent.qcloud.meet_tim.uikit.common.ChatCustomAudioMessage;
import com.tencent.qcloud.meet_tim.uikit.common.ChatCustomGiftMessage;
import com.tencent.qcloud.meet_tim.uikit.common.ChatCustomImageMessage;
import com.tencent.qcloud.meet_tim.uikit.common.ChatCustomMessageBase;
import com.tencent.qcloud.meet_tim.uikit.common.ChatCustomVideoMessage;
import com.tencent.qcloud.meet_tim.uikit.common.ChatPassThroughMessage;
import com.tencent.qcloud.meet_tim.uikit.common.IMCommonUtil;
import com.tencent.qcloud.meet_tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.meet_tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.meet_tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.meet_tim.uikit.utils.TUIKitConstants;
import com.evtevex.utils.bean.CoinDialogBean;
import com.evtevex.utils.bean.IMC2CCheckCoinBean;
import com.evtevex.utils.bean.IMC2CCoinAndMsgTypeBean;
import com.evtevex.utils.bean.ImBean;
import com.evtevex.utils.bean.ImQmInfo;
import com.evtevex.utils.bean.InitBean;
import com.evtevex.utils.bean.MonthCardInfo;
import com.evtevex.utils.bean.RegisterPerfectBean;
import com.evtevex.utils.bean.SignInBean;
import com.evtevex.utils.dialog.DialogUtils;
import com.evtevex.utils.gift.DownloadCallbackAdapter;
import com.evtevex.utils.inter.AnyListener2;
import com.evtevex.utils.inter.IUIKitCallBack;
import com.evtevex.utils.inter.ListListener;
import com.evtevex.utils.listener.ModelListener;
import com.evtevex.utils.manager.IMManager;
import com.evtevex.utils.manager.LogManager;
import com.evtevex.utils.manager.UserManager;
import com.evtevex.utils.net.NetCommon;
import com.evtevex.utils.net.websocket.JWebSocketHelper;
import com.evtevex.utils.util.FProcessUtil;
import com.evtevex.utils.util.L;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Static entry point. Lifecycle and login calls forward to TUIKitImpl, and the rest reads and
 * writes message payloads.
 */
public class TUIKit {

    public static final boolean CHECK_SEND_ABLE = true;
    public static final boolean CHECK_HIDE_GROUP = true;

    public static void init(Context context, int imSDKAppId, TUIKitConfigs configs) {
        TUIKitImpl.init(context, imSDKAppId, configs);
    }

    public static void unInit() {
        TUIKitImpl.unInit();
    }

    public static void unInitSdk() {
        // Calls the SDK directly, unlike unInit, which goes through TUIKitImpl.
        V2TIMManagerImpl.getInstance().unInitSDK();
    }

    public static Context getAppContext() {
        return TUIKitImpl.getAppContext();
    }

    public static TUIKitConfigs getConfigs() {
        return TUIKitImpl.getConfigs();
    }

    public static void login(String userId, String userSig, final IUIKitCallBack callBack) {
        TUIKitImpl.login(userId, userSig, callBack);
    }

    public static void logout(final IUIKitCallBack callBack) {
        TUIKitImpl.logout(callBack);
    }

    public static void addIMEventListener(IMEventListener listener) {
        TUIKitImpl.addIMEventListener(listener);
    }

    public static void removeIMEventListener(IMEventListener listener) {
        TUIKitImpl.removeIMEventListener(listener);
    }

    /**
     * Ids join the current millis, the current user id and the sender with "_". At 1000 ms, with
     * user "42" and from_id "7", this gives "1000_42_7". A null from_id becomes "0". Two calls in
     * the same millisecond with the same ids produce the same id.
     */
    public static String generateMsgId(String from_id) {
        if (from_id == null) {
            from_id = "0";
        }
        return System.currentTimeMillis() + "_" + UserManager.INSTANCE.getUserId() + "_" + from_id;
    }

    /**
     * 处理透传消息[系统消息]
     *
     * @param message 消息
     * @return 是透传消息时返回 true
     */
    public static boolean consumeSystemMsg(V2TIMMessage message) {
        // Any message that is not pass-through returns false so the caller handles it as normal
        // chat.
        ChatPassThroughMessage msg = MessageInfoUtil.isTransparentMsg(message);
        if (msg == null) {
            return false;
        }
        // A pass-through message without event_type is still consumed, but it skips the text
        // prompt below.
        if (msg.event_type == null) {
            return true;
        }
        switch (msg.event_type) {
            case "server_pull_log":
                LogManager.INSTANCE.uploadLocalLogToServer();
                break;
            case "im_call_over": //结束会话
                // The current user is taken out of the list. The call is finished only when
                // exactly one other uid is left, so lists naming none or several others do
                // nothing.
                List<String> uidList = msg.uidList;
                if (uidList != null) {
                    List<String> uid_list = new ArrayList<>();
                    for (String uid : uidList) {
                        if (!g0_2.a(uid, UserManager.INSTANCE.getUserId())) {
                            uid_list.add(uid);
                        }
                    }
                    if (uid_list.size() == 1) {
                        IMManager.INSTANCE.finishImCall(uid_list.get(0), msg.room_id, true);
                    }
                }
                break;
            case "hold_type": // 守护
                // Values are read before posting so the lambdas see fixed strings. hold_type "2"
                // passes an empty cancel text and makes confirm only close the dialog. Any other
                // value sends guard type "3" on confirm.
                final String hold_type = j_2.c(msg.hold_type);
                final String to_uid = j_2.c(msg.to_uid);
                ThreadUtils.n(() -> {
                    DialogUtils.showChoseDialog(FProcessUtil.INSTANCE.getTopActivity(),
                            j_2.c(msg.title), j_2.c(msg.content), hold_type.equals("2") ? "" : "取消", j_2.c(msg.consume),
                            true, (dialog, view) -> {
                                int viewId = view.getId();
                                if (viewId == com.evtevex.utils.R.id.dia_tv_sure) {
                                    dialog.dismiss();
                                    if (!hold_type.equals("2")) {
                                        guard("3", to_uid);
                                    }
                                } else if (viewId == com.evtevex.utils.R.id.dia_tv_cancel) {
                                    dialog.dismiss();
                                }
                            }, null, true);
                });
                break;
            case "quick_gift":
                // The gift goes out only after the receiver's profile loads, since its nickname is
                // part of the send. On success the sent message is also handed to the C2C chat
                // manager as if received. A send error or a missing profile shows a toast.
                IMCommonUtil.INSTANCE.userInfo(msg.to_uid, o -> {
                    if (o != null) {
                        String name = ((V2TIMUserFullInfo) o).getNickName();
                        TUIKitTips.sendGiftFast_ToRealName(msg.to_uid, name, msg.gift_id, msg.gift_name, msg.giftUrl, msg.giftUrlSVGA, new V2TIMValueCallback<V2TIMMessage>() {
                            @Override
                            public void onSuccess(final V2TIMMessage message) {
                                C2CChatManagerKit.getInstance().onRecvNewMessage(message);
                            }

                            @Override
                            public void onError(int errorCode, String errorMsg) {
                                ToastUtils.E("发送失败");
                            }
                        });
                    } else {
                        ToastUtils.E("发送失败");
                    }
                });
                break;
            case "user_pay":
                // status must be an integer string. Integer.parseInt throws otherwise, and the
                // exception leaves this method and skips the text prompt. Payment channels other
                // than the two listed are ignored.
                String payment_channel = j_2.c(msg.payplat_no);
                String status = j_2.c(msg.status);
                if (payment_channel.equals("C60e6bcabbd136")) {
                    b0_2.c().m("C60e6bcabbd136", Integer.parseInt(status));
                } else if (payment_channel.equals("C60b1b7d79e1da")) {
                    b0_2.c().m("C60b1b7d79e1da", Integer.parseInt(status));
                }
                break;
            case "insufficient_coins": //余额不足，弹出充值框
                JWebSocketHelper.INSTANCE.showRechargeDialog(msg.id1, msg.id2);
                break;
            case "app_check_version": //检查app版本
                JWebSocketHelper.INSTANCE.checkVersion();
                break;
            case "card":
                String month_type = j_2.c(msg.month_type);
                MonthCardInfo info = new MonthCardInfo();
                info.month_type = month_type;
                info.content = j_2.c(msg.content);
                if (!g0_2.g(msg.coin)) {
                    info.coin = j_2.c(msg.coin);
                }
                if (!g0_2.g(msg.id)) {
                    info.id = j_2.c(msg.id);
                }
                // Queued as dialog type 2 carrying the month card details.
                CoinDialogBean cardBean = new CoinDialogBean();
                cardBean.dialogType = 2;
                cardBean.cardInfo = info;
                DialogUtils.addCoinBean(cardBean);
                Log.d("XJJ", "弹框推送数据 = " + cardBean.toString());
                break;

            case "15"://签到 sign

                // Queued as dialog type 4. A sign list that fails to parse, or is null or empty,
                // queues nothing, and parse errors are swallowed.
                try {
                    List<SignInBean> result = new Gson().fromJson(msg.sign, new TypeToken<List<SignInBean>>() {
                    }.getType());
                    if (result != null && result.size() > 0) {

                        //此处去弹框填充数据
                        CoinDialogBean signInDialog = new CoinDialogBean();
                        signInDialog.dialogType = 4;
                        signInDialog.signInBeanList = result;
                        DialogUtils.addCoinBean(signInDialog);
                        Log.d("XJJ", "弹框推送数据 = " + signInDialog.toString());
                    }
                } catch (Exception e) {
                }

                break;

            case "16": //注册完善信息弹窗
                try {
                    // Queued as dialog type 8. Gson returns null for null data, so the dialog may
                    // be queued with a null bean.
                    RegisterPerfectBean registerPerfectBean = new Gson().fromJson(msg.data, RegisterPerfectBean.class);
                    CoinDialogBean registerPerfectDialog = new CoinDialogBean();
                    registerPerfectDialog.dialogType = 8;
                    registerPerfectDialog.registerPerfectBean = registerPerfectBean;
                    DialogUtils.addCoinBean(registerPerfectDialog);
                    Log.d("XJJ", "弹框推送数据 = " + registerPerfectDialog.toString());
                } catch (Exception e) {

                }

                break;
            default:
        }

        /***********文字提示******************/
        if ("1".equals(msg.event_msg_show)) {
            ToastUtils.E(msg.event_msg);
        } else if ("2".equals(msg.event_msg_show)) {
            ToastUtils.B(msg.event_msg);
        }
        return true;
    }

    /**
     * Applies for guarding with the given type and shows the server's reply as a dialog, but only
     * when getUserSex() is "1". A null reply ends silently. Any type except "3" stops with a toast
     * when hold_type is already 2.
     */
    private static void guard(String type, String uid) {
        NetCommon.INSTANCE.applyGuard(uid, type, hold_type_bean -> {
            if (hold_type_bean == null) {
                return;
            }
            if ("1".equals(UserManager.INSTANCE.getUserSex())) {
                if (!type.equals("3") && hold_type_bean.hold_type == 2) {
                    ToastUtils.E("您已是该主播的守护者");
                    return;
                }
                DialogUtils.showChoseDialog(FProcessUtil.INSTANCE.getTopActivity(), hold_type_bean.title,
                        hold_type_bean.content,
                        hold_type_bean.hold_type == 2 ? "" : "取消", hold_type_bean.consume,
                        true, (dialog, view) -> {
                            int viewId = view.getId();
                            if (viewId == com.evtevex.utils.R.id.dia_tv_sure) {
                                dialog.dismiss();
                                // Confirm calls guard again with type "3" unless hold_type is 2,
                                // so the dialog can repeat until the server reports 2.
                                if (hold_type_bean.hold_type != 2) {
                                    guard("3", uid);
                                }
                            } else if (viewId == com.evtevex.utils.R.id.dia_tv_cancel) {
                                dialog.dismiss();
                            }
                        }, null, true);
            }
        }, 2);
    }


    /**
     * 获取历史消息
     *
     * @param count 请求条数
     */
    private static void requestMsgByID(boolean isFirst, V2TIMMessage lastMsg, int count, V2TIMValueCallback callback) {
        // A null lastMsg returns without calling back, so a caller waiting on callback hears
        // nothing.
        if (lastMsg == null) return;
        V2TIMMessageListGetOption option = new V2TIMMessageListGetOption();
        option.setCount(count);
        option.setGetType(1);
        // When isFirst is true, lastMsg only picks the conversation and is not the paging anchor.
        if (!isFirst) {
            option.setLastMsg(lastMsg);
        }
        // C2C messages query by user id, and everything else by group id.
        if (lastMsg.getMessage().getMessageType() == Message.MESSAGE_TYPE_C2C) {
            option.setUserID(lastMsg.getUserID());
        } else {
            option.setGroupID(lastMsg.getGroupID());
        }
        V2TIMManager.getMessageManager().getHistoryMessageList(option, callback);
    }


    /**
     * IM 只发送数据到本地，不发送到线上
     *
     * @param msg      消息
     * @param receiver 接收方
     * @param callBack 回调
     */
    public static void sendLocalMsg(V2TIMMessage msg, String receiver, final V2TIMValueCallback<V2TIMMessage> callBack) {
        // Stored as sent by the current user to receiver. Nothing goes to the server.
        V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(msg, receiver, UserManager.INSTANCE.getUserId(), callBack);
    }


    /**
     * 发送 系统 消息
     *
     * @param v2TIMMessage 消息
     * @param userId       接收方
     * @param callBack     回调
     */
    public static String sendSystemMsgC2C(V2TIMMessage v2TIMMessage, final String userId, final V2TIMValueCallback<V2TIMMessage> callBack) {
        // The null group id makes this a one-to-one send to userId. The returned id comes back
        // before delivery. callBack may be null, and progress is only logged.
        return V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, userId, null, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int progress) {
                L.INSTANCE.d("IM_SEND_ONPROGRESS:" + progress);
            }

            @Override
            public void onError(int code, String error) {
                if (callBack != null) {
                    callBack.onError(code, error);
                }
            }

            @Override
            public void onSuccess(V2TIMMessage message) {
                s_2.N("TIMHelper", "sendMessage onSuccess:" + message.getMsgID());
                if (callBack != null) {
                    callBack.onSuccess(message);
                }
            }
        });
    }

    public static boolean setMsgType2(V2TIMMessage timMessage) {
        IMC2CCoinAndMsgTypeBean imc2CCoinAndMsgTypeBean = null;
        try {
            if (timMessage == null || timMessage.getMessage() == null) return false;
            imc2CCoinAndMsgTypeBean = new IMC2CCoinAndMsgTypeBean();
            List<MessageBaseElement> messageBaseElements = timMessage.getMessage().getMessageBaseElements();

            // Returns false for an empty element list or a null first element. Only the first
            // element decides the type.
            if (messageBaseElements.size() <= 0 || messageBaseElements.get(0) == null)
                return false;

            MessageBaseElement oneElement = messageBaseElements.get(0);
            int elementType = oneElement.getElementType();

            // 自定义消息按 messageType 换算类型，其它类型原样保存
            if (elementType == 2) {
                String string = j_2.c(new String(((CustomElement) oneElement).getData()));
                ChatCustomMessageBase chatCustomMessageBase = JSON.parseObject(string, ChatCustomMessageBase.class);
                String messageType1 = chatCustomMessageBase.messageType;
                // Custom elements are re-typed from their messageType. "3" becomes 12 for gift
                // type "2", 11 for gift type "3", and otherwise stays 2. "1", "2" and "4" become
                // 13, "5" becomes 15 and "7" becomes 17. Anything else stays 2. A missing
                // messageType or unparsable data throws into the catch, which returns false and
                // leaves the message unchanged.
                switch (messageType1) {
                    case "3":
                        ChatCustomGiftMessage chatCustomGiftMessage = JSON.parseObject(string, ChatCustomGiftMessage.class);
                        if ("2".equals(chatCustomGiftMessage.type)) {
                            elementType = 12;
                        } else if ("3".equals(chatCustomGiftMessage.type)) {
                            elementType = 11;
                        } else {
                            elementType = 2;
                        }
                        break;
                    case "1":
                    case "2":
                    case "4":
                        elementType = 13;
                        break;
                    case "5":
                        elementType = 15;
                        break;
                    case "7":
                        elementType = 17;
                        break;
                    default:
                        elementType = 2;
                        break;
                }
            }

            // The bean here is always new, so this replaces any cloud custom data already on the
            // message and drops a coin bean, template id or xj_msg_id set earlier. Call this
            // before the other setters, which merge into the existing data.
            imc2CCoinAndMsgTypeBean.imMsgType = new ImBean("" + elementType);
            String toJson = new Gson().toJson(imc2CCoinAndMsgTypeBean);
            timMessage.setCloudCustomData(toJson);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    //设置模板消息ID
    public static boolean setTemplateId(V2TIMMessage timMessage, String templateId) {
        // Same merge pattern: the existing data is parsed and only templateMsgId changes, with a
        // missing bean or imMsgType created on the way. Returns false when parsing throws, leaving
        // the data unchanged.
        IMC2CCoinAndMsgTypeBean imMsgTypeBean = null;
        try {
            String cloudCustomData = timMessage.getCloudCustomData();
            if (!g0_2.g(cloudCustomData)) {
                imMsgTypeBean = new Gson().fromJson(j_2.c(cloudCustomData), IMC2CCoinAndMsgTypeBean.class);
            }
            if (imMsgTypeBean == null) {
                imMsgTypeBean = new IMC2CCoinAndMsgTypeBean();
            }
            if (imMsgTypeBean.imMsgType == null) {
                imMsgTypeBean.imMsgType = new ImBean();
            }
            imMsgTypeBean.imMsgType.templateMsgId = templateId;
            String toJson = new Gson().toJson(imMsgTypeBean);
            timMessage.setCloudCustomData(toJson);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Merges cb into the existing cloud data and keeps its other fields. A null cb does nothing.
     * Data that fails to parse is left as it is, and cb is not stored.
     */
    public static void setMsgCoinOrIntegral(V2TIMMessage timMessage, IMC2CCheckCoinBean cb) {
        if (cb == null) return;
        IMC2CCoinAndMsgTypeBean imc2CCoinAndMsgTypeBean = null;
        String cloudCustomData = timMessage.getCloudCustomData();
        if (g0_2.g(cloudCustomData)) {
            imc2CCoinAndMsgTypeBean = new IMC2CCoinAndMsgTypeBean();
        } else {
            try {
                imc2CCoinAndMsgTypeBean = new Gson().fromJson(j_2.c(cloudCustomData), IMC2CCoinAndMsgTypeBean.class);
            } catch (Exception e) {
                return;
            }
        }
        imc2CCoinAndMsgTypeBean.coinBean = cb;
        String toJson = new Gson().toJson(imc2CCoinAndMsgTypeBean);
        timMessage.setCloudCustomData(toJson);
    }


    /**
     * Returns null when the message has no cloud data or it fails to parse, so callers must
     * null-check.
     */
    public static IMC2CCoinAndMsgTypeBean getMsgCloudCustomData(V2TIMMessage timMessage) {
        IMC2CCoinAndMsgTypeBean imc2CCoinAndMsgTypeBean = null;
        try {
            String cloudCustomData = timMessage.getCloudCustomData();
            if (!g0_2.g(cloudCustomData)) {
                imc2CCoinAndMsgTypeBean = new Gson().fromJson(j_2.c(cloudCustomData), IMC2CCoinAndMsgTypeBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imc2CCoinAndMsgTypeBean;
    }

    /**
     * Cloud custom data wins. The custom-element fallback is read only when that data is absent,
     * fails to parse or has no coinBean. Parse failures of the cloud data are only printed and
     * never returned.
     */
    public static IMC2CCheckCoinBean getMsgCoinOrIntegral(V2TIMMessage timMessage) {
        IMC2CCoinAndMsgTypeBean imc2CCoinAndMsgTypeBean = null;
        IMC2CCheckCoinBean cb = null;
        try {
            String cloudCustomData = timMessage.getCloudCustomData();
            if (!g0_2.g(cloudCustomData)) {
                imc2CCoinAndMsgTypeBean = new Gson().fromJson(j_2.c(cloudCustomData), IMC2CCoinAndMsgTypeBean.class);
                cb = imc2CCoinAndMsgTypeBean.coinBean;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cb != null) {
                return cb;
            }
            // cloudCustomData 中没有时，再从自定义消息元素中取
            List<MessageBaseElement> messageBaseElements = timMessage.getMessage().getMessageBaseElements();
            for (int i = 0; i < messageBaseElements.size(); i++) {
                MessageBaseElement messageBaseElement = messageBaseElements.get(i);
                // Only the first custom element described as "IM_BEAN_CONSUMPTION_BEAN" is used
                // and later ones are ignored. A parse error there makes the whole method return
                // null.
                if (messageBaseElement instanceof CustomElement) {
                    CustomElement customElement = (CustomElement) messageBaseElement;
                    String desc = customElement.getDescription();
                    if (desc != null && desc.equals("IM_BEAN_CONSUMPTION_BEAN")) {
                        String string = j_2.c(new String(customElement.getData()));
                        cb = JSON.parseObject(string, IMC2CCheckCoinBean.class);
                        return cb;
                    }
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }


    /*消息ID start*/

    /**
     * 设置消息自定义ID
     *
     * @param timMessage
     * @param msgId
     */
    public static void setMsgCustomID(V2TIMMessage timMessage, String msgId) {
        IMC2CCoinAndMsgTypeBean Bean = null;
        if (g0_2.e(msgId)) {
            msgId = "";
        }
        // Merges xj_msg_id into the existing cloud data. Unparsable data is left untouched and the
        // id is dropped without notice.
        String cloudCustomData = timMessage.getCloudCustomData();
        if (g0_2.g(cloudCustomData)) {
            Bean = new IMC2CCoinAndMsgTypeBean();
        } else {
            try {
                Bean = new Gson().fromJson(j_2.c(cloudCustomData), IMC2CCoinAndMsgTypeBean.class);
            } catch (Exception e) {
                return;
            }
        }
        Bean.xj_msg_id = msgId;
        String toJson = new Gson().toJson(Bean);
        timMessage.setCloudCustomData(toJson);
    }

    /**
     * Returns "" for a null message, absent data, or data that fails to parse or parses to null. A
     * parsed bean without xj_msg_id returns null.
     */
    public static String getMsgCustomId(V2TIMMessage timMessage) {
        if (timMessage == null) return "";
        String cloudCustomData = timMessage.getCloudCustomData();
        L.INSTANCE.d("消息:::TUIKit:::" + cloudCustomData);
        if (g0_2.g(cloudCustomData)) {
            return "";
        } else {
            try {
                IMC2CCoinAndMsgTypeBean Bean = new Gson().fromJson(j_2.c(cloudCustomData), IMC2CCoinAndMsgTypeBean.class);
                return Bean.xj_msg_id;
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
    }
    /*消息ID end*/

    /*文件文件类消息start*/
    // 文件类消息
    public static boolean isFileMessage(V2TIMMessage messageV2TIM, String type) {
        // The first custom element whose data parses to a non-null base decides the result, and
        // elements that fail to parse are logged and skipped. A null message or inner message
        // lands in the outer catch and returns false.
        try {
            List<MessageBaseElement> messageBaseElements = messageV2TIM.getMessage().getMessageBaseElements();

            for (int i = 0; i < messageBaseElements.size(); i++) {
                MessageBaseElement messageBaseElement = messageBaseElements.get(i);
                if (messageBaseElement instanceof CustomElement) {
                    CustomElement customElement = (CustomElement) messageBaseElement;
                    try {
                        String json = j_2.c(new String(customElement.getData()));
                        ChatCustomMessageBase customMessageBase = JSON.parseObject(json, ChatCustomMessageBase.class);
                        if (customMessageBase != null) {
                            // When g0_2.g(type) holds, any of "7", "8" or "9" counts. Otherwise
                            // messageType must equal type exactly, which is how the wrappers below
                            // ask for "7", "9", "8" or "1".
                            if (g0_2.g(type)) {
                                if ("7".equals(customMessageBase.messageType) ||
                                        "8".equals(customMessageBase.messageType) ||
                                        "9".equals(customMessageBase.messageType)
                                ) {
                                    return true;
                                } else {
                                    return false;
                                }
                            } else {
                                return type.equals(customMessageBase.messageType);
                            }
                        }
                    } catch (Exception e) {
                        L.INSTANCE.d("invalid json: " + new String(customElement.getData()) + " " + e.getMessage());
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static boolean isFileMessageAudio(V2TIMMessage messageV2TIM) {
        return isFileMessage(messageV2TIM, "7");
    }

    public static boolean isFileMessageVideo(V2TIMMessage messageV2TIM) {
        return isFileMessage(messageV2TIM, "9");
    }

    public static boolean isFileMessageImage(V2TIMMessage messageV2TIM) {
        return isFileMessage(messageV2TIM, "8");
    }

    public static boolean isTopUserInfoMsg(V2TIMMessage message) {
        return isFileMessage(message, "1");
    }

    public static void setFileMessageUuid(V2TIMMessage messageV2TIM, String uuid) {
        if (g0_2.g(uuid)) return;
        try {
            // Only the first custom element of type 7, 8 or 9 is rewritten, and the loop stops
            // after it. Other custom elements are left alone.
            List<MessageBaseElement> messageBaseElements = messageV2TIM.getMessage().getMessageBaseElements();
            for (int i = 0; i < messageBaseElements.size(); i++) {
                MessageBaseElement messageBaseElement = messageBaseElements.get(i);
                if (messageBaseElement instanceof CustomElement) {
                    CustomElement customElement = (CustomElement) messageBaseElement;
                    try {
                        String json = j_2.c(new String(customElement.getData()));
                        ChatCustomMessageBase customMessageBase = JSON.parseObject(json, ChatCustomMessageBase.class);
                        if (customMessageBase != null) {
                            if ("7".equals(customMessageBase.messageType)) {
                                // Parsing into the typed class and writing it back drops any JSON
                                // fields that class does not declare.
                                ChatCustomAudioMessage audioMessage = JSON.parseObject(j_2.c(new String(customElement.getData())),
                                        ChatCustomAudioMessage.class);
                                audioMessage.audioUuid = uuid;

                                // For audio the local file is named after the uuid under
                                // RECORD_DOWNLOAD_DIR. An existing file is reused and becomes path
                                // at once. Otherwise a download starts, and path is set and
                                // written back to the element when it completes.
                                if (g0_2.g(audioMessage.path) && !g0_2.g(audioMessage.url)) {
                                    final String fileName = TUIKitConstants.RECORD_DOWNLOAD_DIR + audioMessage.audioUuid;
                                    File file = new File(fileName);
                                    if (!file.exists()) {
                                        FileDownloader.d()
                                                .c(InitBean.imgAddPrefix(audioMessage.url))
                                                .setPath(fileName)
                                                .d(true)
                                                .H(new DownloadCallbackAdapter() {
                                                    @Override
                                                    protected void completed(BaseDownloadTask task) {
                                                        audioMessage.path = fileName;
                                                        customElement.setData(JSON.toJSONString(audioMessage).getBytes());
                                                    }
                                                }).start();
                                    } else {
                                        audioMessage.path = fileName;
                                    }
                                }

                                json = JSON.toJSONString(audioMessage);
                                customElement.setData(json.getBytes());
                                break;
                            } else if ("8".equals(customMessageBase.messageType)) {
                                ChatCustomImageMessage imageMessage = JSON.parseObject(j_2.c(new String(customElement.getData())),
                                        ChatCustomImageMessage.class);
                                imageMessage.imageUuid = uuid;
                                json = JSON.toJSONString(imageMessage);
                                customElement.setData(json.getBytes());
                                break;
                            } else if ("9".equals(customMessageBase.messageType)) {
                                ChatCustomVideoMessage videoMessage = JSON.parseObject(j_2.c(new String(customElement.getData())),
                                        ChatCustomVideoMessage.class);
                                videoMessage.videoUuid = uuid;
                                json = JSON.toJSONString(videoMessage);
                                customElement.setData(json.getBytes());
                                break;
                            }
                        }
                    } catch (Exception e) {
                        L.INSTANCE.d("invalid json: " + new String(customElement.getData()) + " " + e.getMessage());
                    }
                }
            }
        } catch (Exception e) {
        }
    }


    public static void setFileMessageUrl(V2TIMMessage messageV2TIM, String url) {
        if (g0_2.g(url)) return;
        try {
            // Same walk as setFileMessageUuid: only the first custom element of type 7, 8 or 9
            // gets the url, re-serialized from its typed class.
            List<MessageBaseElement> messageBaseElements = messageV2TIM.getMessage().getMessageBaseElements();
            for (int i = 0; i < messageBaseElements.size(); i++) {
                MessageBaseElement messageBaseElement = messageBaseElements.get(i);
                if (messageBaseElement instanceof CustomElement) {
                    CustomElement customElement = (CustomElement) messageBaseElement;
                    try {
                        String json = j_2.c(new String(customElement.getData()));
                        ChatCustomMessageBase customMessageBase = JSON.parseObject(json, ChatCustomMessageBase.class);
                        if (customMessageBase != null) {
                            if ("7".equals(customMessageBase.messageType)) {
                                ChatCustomAudioMessage audioMessage = JSON.parseObject(j_2.c(new String(customElement.getData())),
                                        ChatCustomAudioMessage.class);
                                audioMessage.url = url;
                                json = JSON.toJSONString(audioMessage);
                                customElement.setData(json.getBytes());
                                break;
                            } else if ("8".equals(customMessageBase.messageType)) {
                                ChatCustomImageMessage imageMessage = JSON.parseObject(j_2.c(new String(customElement.getData())),
                                        ChatCustomImageMessage.class);
                                imageMessage.url = url;
                                json = JSON.toJSONString(imageMessage);
                                customElement.setData(json.getBytes());
                                break;
                            } else if ("9".equals(customMessageBase.messageType)) {
                                ChatCustomVideoMessage videoMessage = JSON.parseObject(j_2.c(new String(customElement.getData())),
                                        ChatCustomVideoMessage.class);
                                videoMessage.url = url;
                                json = JSON.toJSONString(videoMessage);
                                customElement.setData(json.getBytes());
                                break;
                            }
                        }
                    } catch (Exception e) {
                        L.INSTANCE.d("invalid json: " + new String(customElement.getData()) + " " + e.getMessage());
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns "" when no custom element is a file message. A file message whose JSON has no path
     * returns null.
     */
    public static String getFileMessagePath(V2TIMMessage messageV2TIM) {
        try {
            List<MessageBaseElement> messageBaseElements = messageV2TIM.getMessage().getMessageBaseElements();
            for (int i = 0; i < messageBaseElements.size(); i++) {
                MessageBaseElement messageBaseElement = messageBaseElements.get(i);
                if (messageBaseElement instanceof CustomElement) {
                    CustomElement customElement = (CustomElement) messageBaseElement;
                    try {
                        String json = j_2.c(new String(customElement.getData()));
                        ChatCustomMessageBase customMessageBase = JSON.parseObject(json, ChatCustomMessageBase.class);
                        if (customMessageBase != null) {
                            if ("7".equals(customMessageBase.messageType)) {
                                ChatCustomAudioMessage audioMessage = JSON.parseObject(j_2.c(new String(customElement.getData())),
                                        ChatCustomAudioMessage.class);
                                return audioMessage.path;
                            } else if ("8".equals(customMessageBase.messageType)) {
                                ChatCustomImageMessage imageMessage = JSON.parseObject(j_2.c(new String(customElement.getData())),
                                        ChatCustomImageMessage.class);
                                return imageMessage.path;
                            } else if ("9".equals(customMessageBase.messageType)) {
                                ChatCustomVideoMessage videoMessage = JSON.parseObject(j_2.c(new String(customElement.getData())),
                                        ChatCustomVideoMessage.class);
                                return videoMessage.path;
                            }
                        }
                    } catch (Exception e) {
                        L.INSTANCE.d("invalid json: " + new String(customElement.getData()) + " " + e.getMessage());
                    }
                }
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Returns the typed subclass for the first file element, or null when there is none.
     */
    public static ChatCustomMessageBase getFileMessageData(V2TIMMessage messageV2TIM) {
        try {
            List<MessageBaseElement> messageBaseElements = messageV2TIM.getMessage().getMessageBaseElements();
            for (int i = 0; i < messageBaseElements.size(); i++) {
                MessageBaseElement messageBaseElement = messageBaseElements.get(i);
                if (messageBaseElement instanceof CustomElement) {
                    CustomElement customElement = (CustomElement) messageBaseElement;
                    try {
                        String json = j_2.c(new String(customElement.getData()));
                        ChatCustomMessageBase customMessageBase = JSON.parseObject(json, ChatCustomMessageBase.class);
                        if (customMessageBase != null) {
                            if ("7".equals(customMessageBase.messageType)) {
                                ChatCustomAudioMessage audioMessage = JSON.parseObject(j_2.c(new String(customElement.getData())),
                                        ChatCustomAudioMessage.class);
                                return audioMessage;
                            } else if ("8".equals(customMessageBase.messageType)) {
                                String imageData = new String(customElement.getData());
                                L.INSTANCE.d("aaaaaaaaaaaaaa:" + imageData);
                                ChatCustomImageMessage imageMessage = JSON.parseObject(j_2.c(imageData),
                                        ChatCustomImageMessage.class);
                                return imageMessage;
                            } else if ("9".equals(customMessageBase.messageType)) {
                                ChatCustomVideoMessage videoMessage = JSON.parseObject(j_2.c(new String(customElement.getData())),
                                        ChatCustomVideoMessage.class);
                                return videoMessage;
                            }
                        }
                    } catch (Exception e) {
                        L.INSTANCE.d("invalid json: " + new String(customElement.getData()) + " " + e.getMessage());
                    }
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /*文件文件类消息end*/

    /**
     * 获取Gift的数据
     */
    public static ChatCustomGiftMessage getGiftBeanByV2TIMMessage(V2TIMMessage message) {
        // Only the message's custom elem is read, and only messageType "3" counts as a gift.
        // Anything else, bad JSON included, returns null. message must not be null.
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            V2TIMCustomElem customElem = message.getCustomElem();
            if (customElem != null && customElem.getData() != null) {
                ChatCustomGiftMessage Bean = null;
                try {
                    String json = j_2.c(new String(customElem.getData()));
                    Bean = JSON.parseObject(json, ChatCustomGiftMessage.class);
                } catch (Exception e) {
                    L.INSTANCE.d("invalid json: " + new String(customElem.getData()) + " " + e.getMessage());
                }
                if (Bean != null) {
                    if ("3".equals(Bean.messageType)) {
                        return Bean;
                    }
                }
            }
        }
        return null;
    }

    public static void unreadMessageUserList(final long nextSeq, final ArrayList<String> arrayList, final ListListener<String> userListListener) {
        // Pages through conversations 100 at a time, calling itself with the next seq and the same
        // list until finished. A conversation counts only if it is C2C, isChatToService is false
        // for it, and it has at least one unread message.
        V2TIMManager.getConversationManager().getConversationList(nextSeq, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                List<V2TIMConversation> v2TIMConversationList = v2TIMConversationResult.getConversationList();
                boolean isFinished = v2TIMConversationResult.isFinished();
                ArrayList<String> userList = arrayList;
                if (arrayList == null) {
                    userList = new ArrayList();
                }
                for (V2TIMConversation v2TIMConversation : v2TIMConversationList) {
                    if (v2TIMConversation == null) continue;
                    if (v2TIMConversation.getType() == V2TIMConversation.V2TIM_C2C
                            && !UserManager.isChatToService(v2TIMConversation.getUserID())) {
                        if (v2TIMConversation.getUnreadCount() >= 1)
                            userList.add(v2TIMConversation.getUserID());
                    }
                }
                if (isFinished) {
                    if (userListListener != null) {
                        userListListener.success(userList);
                    }
                } else {
                    TUIKit.unreadMessageUserList(v2TIMConversationResult.getNextSeq(), userList, userListListener);
                }
            }

            @Override
            public void onError(int i, String s) {
                // An error on any page reports an empty list and drops users gathered on earlier
                // pages.
                if (userListListener != null) {
                    userListListener.success(new ArrayList());
                }
            }
        });
    }

    /**
     * 请求关系
     *
     * @param like_uid
     * @param listenerFun
     */
    public static void requestRelationByUid(String like_uid, final AnyListener2<ImQmInfo> listenerFun) {
        // Only success is forwarded. No failure callback is added here, so listenerFun may never
        // hear back.
        NetCommon.INSTANCE.imConversationRelationByUid(like_uid, new ModelListener<ImQmInfo>() {
            @Override
            public void onSuccess(ImQmInfo data) {
                if (listenerFun != null) listenerFun.result(data);
            }

        });
    }
}
