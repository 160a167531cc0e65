/*
 * Builds and posts Android status-bar notifications for incoming IM messages and for audio/video
 * call signalling, through one instance created when the class loads. The constructor gets the
 * NotificationManager and registers the chat and call channels. notify(V2TIMMessage) filters each
 * message and sends call signalling to notifyCalling; other messages become a chat notification
 * keyed by sender, throttled to one per 20-second window. Call notifications are always posted
 * under one fixed tag and ID, so each replaces the last. The static list senderIds holds the
 * string forms of posted notification IDs and is shared by the posting, clearing and cancelling
 * code.
 */
package com.tencent.qcloud.meet_tim.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.g0_2;
import com.blankj.utilcode.util.j_2;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.liteav.TimRingVibrateHelper;
import com.tencent.liteav.model.CallModel;
import com.tencent.qcloud.meet_tim.R;
import com.tencent.qcloud.meet_tim.chat.ChatActivity;
import com.tencent.qcloud.meet_tim.helper.IBaseLiveListener;
import com.tencent.qcloud.meet_tim.helper.TUIKitLiveListenerManager;
import com.tencent.qcloud.meet_tim.uikit.TUIKit;
import com.tencent.qcloud.meet_tim.uikit.common.ChatCustomPrivatePhotoMessage;
import com.tencent.qcloud.meet_tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.meet_tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.meet_tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.meet_tim.uikit.utils.TUIKitUtils;
import com.evtevex.utils.bean.IMC2CCheckCoinBean;
import com.evtevex.utils.bean.LocalSettingSp;
import com.evtevex.utils.constant.MC;
import com.evtevex.utils.manager.UserManager;
import com.evtevex.utils.util.FProcessUtil;
import com.evtevex.utils.util.L;
import com.evtevex.utils.util.VoiceUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import event.EventCenter;

/**
 * Because sNotification is created during class initialisation, Utils.getApp() must already return
 * the application when this class is first touched.
 */
public class MessageNotification {
    /**
     * Each channel ID is also used as the tag for notify and cancel, so a posted notification is
     * identified by the pair of tag and numeric ID.
     */
    public static final String NOTIFICATION_CHANNEL_COMMON = "com_galrilix_meet_tuikit_common_msg";
    public static final String NOTIFICATION_CHANNEL_CALL_HIGHT = "com_galrilix_meet_tuikit_call_msg_hight";
    public static final String NOTIFICATION_CHANNEL_CALL_MUTE = "com_galrilix_meet_tuikit_call_msg_mute";
    private static final String TAG = MessageNotification.class.getSimpleName();
    private static final int NOTIFICATION_ID_COMMON = 520;
    /**
     * Fixed IDs for the two call notifications; clickCallNotification scans active notifications
     * for these numbers, and their string forms are what the clear methods remove from senderIds.
     */
    private static final int NOTIFICATION_ID_CALL_HIGHT = 521;
    private static final int NOTIFICATION_ID_CALL_MUTE = 522;
    private static final int DIALING_DURATION = 30 * 1000; // 呼叫方超时时间
    private static MessageNotification sNotification = new MessageNotification();
    /**
     * The no-argument Handler binds to the looper of the thread that runs class initialisation, so
     * that thread must have a Looper. Only the removal calls in cancelTimeout and the static
     * notifyCalling touch it.
     */
    private Handler mHandler = new Handler();
    private Context mContext;
    private NotificationManager mManager;
    /**
     * Holds IDs as strings, such as "100234" for a chat from that sender or "522" for the call
     * notification. getSenderIds hands out this same list, not a copy.
     */
    private static List<String> senderIds = new ArrayList<>();
    private static String currentExistedSenderId;
    public static boolean isJiesuo = false;

    private MessageNotification() {
        mContext = Utils.getApp();
        mManager = (NotificationManager) mContext.getSystemService(mContext.NOTIFICATION_SERVICE);
        // On failure the channels are never registered, and every method that uses mManager checks
        // it for null before doing so.
        if (mManager == null) {
            DemoLog.e(TAG, "get NotificationManager failed");
            return;
        }
        // Registers the chat channel and then both call channels; below API 26 both calls do
        // nothing.
        createNotificationChannel(false);
        createNotificationChannel(true);
        isShowMsgNotification = true;
    }

    /**
     * Called first by notifyCalling, and again with the mute variant when a call ends. The cached
     * ID is removed even when there is no manager.
     */
    public static void clearCallNotificationHight() {
        L.INSTANCE.m(MC.M_IM,"音视频通知： 清除(有音)");
        if (getInstance().mManager != null) {
            getInstance().mManager.cancel(NOTIFICATION_CHANNEL_CALL_HIGHT, NOTIFICATION_ID_CALL_HIGHT);
            L.INSTANCE.m(MC.M_IM,"音视频通知： 已清除(有音)");
        }
        L.INSTANCE.m(MC.M_IM,"音视频通知： 清除缓存(有音)");
        // senderIds stores strings, so the int ID is turned into the same text form the posting
        // code adds, here "521"; remove(Object) drops only the first equal entry.
        senderIds.remove(NOTIFICATION_ID_CALL_HIGHT+"");
    }

    /**
     * Cancels the notification that notifyCalling actually posts, because the call notification
     * always goes out under the mute tag and ID.
     */
    public static void clearCallNotificationMute() {
        L.INSTANCE.m(MC.M_IM,"音视频通知： 清除(静音)");
        if (getInstance().mManager != null) {
            getInstance().mManager.cancel(NOTIFICATION_CHANNEL_CALL_MUTE, NOTIFICATION_ID_CALL_MUTE);
            L.INSTANCE.m(MC.M_IM,"音视频通知： 已清除(静音)");
        }
        L.INSTANCE.m(MC.M_IM,"音视频通知： 清除缓存(静音)");
        senderIds.remove(NOTIFICATION_ID_CALL_MUTE+"");
    }

    public static void clearNotifyVibrateAndSound() {
        // Channels exist only from API 26. If the high-importance call channel was never
        // registered, the method returns without doing anything.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O && getInstance().mManager != null) {
            NotificationChannel notificationChannel =
                    (NotificationChannel) getInstance().mManager.getNotificationChannel(NOTIFICATION_CHANNEL_CALL_HIGHT);
            if (notificationChannel == null) return;
            notificationChannel.enableVibration(false);
            notificationChannel.setSound(null, null);
        }
    }

    /**
     * Acts as if the user tapped the call notification: it fires the content intent that
     * notifyCalling built, a broadcast to ClickCallNotificationBroadcastReceiver.
     * getActiveNotifications needs API 23. It returns after the first match, so at most one intent
     * is sent.
     */
    public static void clickCallNotification() {
        if (getInstance().mManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarNotification[] notifications = getInstance().mManager.getActiveNotifications();
            for (StatusBarNotification notification : notifications) {
                int id = notification.getId();
                // Only the numeric ID is compared here; the tag is not checked.
                if (id == NOTIFICATION_ID_CALL_HIGHT || id == NOTIFICATION_ID_CALL_MUTE) {
                    PendingIntent pendingIntent = notification.getNotification().contentIntent;
                    try {
                        pendingIntent.send();
                    } catch (PendingIntent.CanceledException e) {
                        e.printStackTrace();
                    }
                    return;
                }
            }
        }
    }

    // 创建通知渠道
    private void createNotificationChannel(boolean isCallNotification) {
        if (mManager == null) return;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // 通知渠道的id
            if (isCallNotification) {
                String id = NOTIFICATION_CHANNEL_CALL_HIGHT;
                // 用户可以看到的通知渠道的名字.
                CharSequence nameHight = Utils.getApp().getString(R.string.call_notification);
                // 用户可以看到的通知渠道的描述
                String descriptionHight = Utils.getApp().getString(R.string.background_tip);
                int importanceHight = NotificationManager.IMPORTANCE_HIGH;
                //最高等级，发出声音和视觉刷新，并有heads-up通知。
                NotificationChannel mChannelHight = new NotificationChannel(id, nameHight, importanceHight);
                // 配置通知渠道的属性
                mChannelHight.setDescription(descriptionHight);
                // setting and LED ringtone,Vibration,whether or not to use the default vibration time.
                mChannelHight.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE), null);
                // Android reads the pattern as alternating wait and vibrate times: start at once,
                // vibrate 1 s, pause 1 s, vibrate 1 s, pause 1 s.
                long[] vibratePattern = new long[]{0, 1000, 1000, 1000, 1000};
                // set vibration pattern
                mChannelHight.setVibrationPattern(vibratePattern);
                mChannelHight.enableVibration(true);
                // 在 lights 上可用
                mChannelHight.enableLights(true);
                // lights color
                mChannelHight.setLightColor(Color.RED);
                // Android does not change the sound or vibration of a channel ID that is already
                // registered, so changes to these settings reach only new installs or a new
                // channel ID.
                mManager.createNotificationChannel(mChannelHight);

                String idMute = NOTIFICATION_CHANNEL_CALL_MUTE;
                // 用户可以看到的通知渠道的名字.
                CharSequence nameMute = Utils.getApp().getString(R.string.call_notification);
                // 用户可以看到的通知渠道的描述
                String descriptionMute = Utils.getApp().getString(R.string.background_tip);
                // Low importance with no sound or vibration. On API 26 and above, notifyCalling
                // posts every call notification to this channel.
                int importanceMute = NotificationManager.IMPORTANCE_LOW;
                //低等级，不要发出声音或视觉刷新。
                NotificationChannel mChannelMute = new NotificationChannel(idMute, nameMute, importanceMute);
                // 配置通知渠道的属性
                mChannelMute.setDescription(descriptionMute);
                // setting and LED ringtone,Vibration,whether or not to use the default vibration time.
                mChannelMute.setSound(null, null);
                mChannelMute.setVibrationPattern(null);
                mChannelMute.enableVibration(false);
                // 在 lights 上可用
                mChannelMute.enableLights(true);
                // lights color
                mChannelMute.setLightColor(Color.RED);
                mManager.createNotificationChannel(mChannelMute);
            } else {
                // High importance, and no setSound call, so the channel keeps the platform's
                // default notification sound.
                String id = NOTIFICATION_CHANNEL_COMMON;
                // 用户可以看到的通知渠道的名字.
                CharSequence name = Utils.getApp().getString(R.string.new_msg_notification);
                // 用户可以看到的通知渠道的描述
                String description = Utils.getApp().getString(R.string.background_tip);
                int importance = NotificationManager.IMPORTANCE_HIGH;
                //最高等级，发出声音和视觉刷新，并有heads-up通知。
                NotificationChannel mChannel = new NotificationChannel(id, name, importance);
                // 配置通知渠道的属性
                mChannel.setDescription(description);
                mChannel.enableVibration(true);
                // 在 lights 上可用
                mChannel.enableLights(true);
                // lights color
                mChannel.setLightColor(Color.RED);
                mManager.createNotificationChannel(mChannel);
            }
        }
    }

    public static MessageNotification getInstance() {
        return sNotification;
    }

    public static List<String> getSenderIds() {
        return senderIds;
    }

    /**
     * Drops every pending callback and message on mHandler, the same clearing that notifyCalling
     * does before it builds a call notification.
     */
    public void cancelTimeout() {
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Gate for chat notifications. notify sets it to false and schedules msgShowAbleRunnable 20 s
     * later. Example: messages at 0 s, 5 s and 21 s give notifications at 0 s and 21 s only.
     * Messages that return before the gate do not use up the window.
     */
    private static boolean isShowMsgNotification = true;
    private static final long SHOW_MSG_TIME_INTERVAL = 20000;// 消息通知显示时间间隔
    /**
     * One shared instance, scheduled again for each notification that passes the gate.
     */
    private static Runnable msgShowAbleRunnable = new Runnable() {
        @Override
        public void run() {
            isShowMsgNotification = true;
        }
    };

    /**
     * 是否是特殊消息
     */
    public boolean filter(V2TIMMessage message) {
        // The custom data is decoded with the platform default charset, passed through j_2.c, then
        // parsed as ChatCustomPrivatePhotoMessage. Any exception while reading or parsing makes
        // the method return false, so the message is handled as an ordinary one.
        try {
            String customData = new String(message.getCustomElem().getData());
            customData = j_2.c(customData);
            ChatCustomPrivatePhotoMessage customPhotoMessage =
                    JSON.parseObject(customData, ChatCustomPrivatePhotoMessage.class);
            // All three must hold: getUserSex() returns "1", messageType is "12" and type is 4.
            if (UserManager.INSTANCE.getUserSex().equals("1") && "12".equals(customPhotoMessage.messageType) && customPhotoMessage.type == 4) {
                return true;
            }
        } catch (Exception e){
        }
        return false;
    }
    /**
     * 收到新消息
     */
    public void notify(V2TIMMessage message) {
        L.INSTANCE.m(MC.M_IM,"新消息：INNER 1");
        // Without a manager, nothing is posted and call messages are not routed either.
        if (mManager == null) {
            return;
        }
        L.INSTANCE.m(MC.M_IM,"新消息：INNER 2");

        L.INSTANCE.d("消息：MessageNotification.notify");
        if (TUIKitUtils.ignoreNotification(message)) {
            return;
        }
        L.INSTANCE.m(MC.M_IM,"新消息：INNER 3");
        //是否是音视频消息
        IBaseLiveListener baseCallListener = TUIKitLiveListenerManager.getInstance().getBaseCallListener();
        // Call signalling is routed before the self-sender and private-content checks, so those
        // checks never apply to call messages.
        if(baseCallListener != null){
            L.INSTANCE.m(MC.M_IM,"新消息：INNER 4");
            boolean callMessage = baseCallListener.isCallMessage(message);
            if(callMessage){
                notifyCalling(message);
                return;
            }
        }
        L.INSTANCE.m(MC.M_IM,"新消息：INNER 5");
        //是否是自己的消息
        if(UserManager.INSTANCE.getUserId().equals(message.getSender())) return;
        //是否是私密消息
        if(filter(message)) return;

        // If the top activity is a ChatActivity and g0_2.a(message user ID, its chat ID) returns
        // true, the user only feels a vibration. No event is posted, no notification is built, and
        // the 20-second window stays open.
        Activity topActivity = FProcessUtil.INSTANCE.getTopActivity();
        if(topActivity instanceof ChatActivity){
            String currentChatId = ((ChatActivity) topActivity).getChatId();
            if(g0_2.a(message.getUserID(), currentChatId)){
                //如果是在聊天界面，只震动，不发声音和通知
                VoiceUtil.INSTANCE.newMsgVibrator();
                return;
            }
        }
        //页面收到消息
        EventCenter.getDefault().post("tag_page_im_new_msg_home",message);

        FProcessUtil.INSTANCE.isAppOnForeground();
        // 是否需要通知
        if (!isShowMsgNotification) {
            return;
        }
        //20s 内不再弹通知
        isShowMsgNotification = false;
        ThreadUtils.runOnUiThreadDelayed(msgShowAbleRunnable, SHOW_MSG_TIME_INTERVAL);

        // Example: sender "100234" gives ID 100234. "abc" or "9999999999" makes Integer.valueOf
        // throw, so the ID stays 0, and all such senders then replace one another's notification.
        int notifyId = 0;
        if (!g0_2.g(message.getSender())) {
            try {
                notifyId = Integer.valueOf(message.getSender());
            } catch (Exception e) {

            }
        }

        Notification.Builder builder;
        String channelId = NOTIFICATION_CHANNEL_COMMON;
        // Channel-aware builder on API 26 and above; older versions read sound and vibration from
        // the defaults set further down.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            builder = new Notification.Builder(mContext, channelId);
        } else {
            builder = new Notification.Builder(mContext);
        }

        builder.setTicker(Utils.getApp().getString(R.string.new_msg)).setWhen(System.currentTimeMillis());

        String title = null;
        String content = null;
        LocalSettingSp localSpBean = LocalSettingSp.getLocalSpBean();
        boolean msgDetailNewMessage = localSpBean.msgDetailNewMessage;

        V2TIMOfflinePushInfo offlinePushInfo = message.getOfflinePushInfo();
        // Title falls back in order: offline push title, group ID, friend remark, nickname, user
        // ID. Content falls back from the push description to the extra text of the converted
        // MessageInfo.
        if (offlinePushInfo != null) {
            title = offlinePushInfo.getTitle();
            content = offlinePushInfo.getDesc();
        }
        if (TextUtils.isEmpty(title)) {
            if (!TextUtils.isEmpty(message.getGroupID())) {
                title = message.getGroupID();
            } else {
                if (!TextUtils.isEmpty(message.getFriendRemark())) {
                    title = message.getFriendRemark();
                } else if (!TextUtils.isEmpty(message.getNickName())) {
                    title = message.getNickName();
                } else {
                    title = message.getUserID();
                }
            }
        }
        if (TextUtils.isEmpty(content)) {
            L.INSTANCE.d("消息：MessageNotification.notify");
            MessageInfo messageInfoSystem = MessageInfoUtil.createMessageInfo(message);
            content = messageInfoSystem.getExtra().toString();

            IMC2CCheckCoinBean msgCoinOrIntegral = TUIKit.getMsgCoinOrIntegral(messageInfoSystem.getTimMessage());
            // For a message the user did not send that TUIKit flags with illegal "1", the shown
            // text is replaced by illegal_content.
            if(!message.isSelf() && msgCoinOrIntegral != null && "1".equals(msgCoinOrIntegral.illegal)) {
                content = msgCoinOrIntegral.illegal_content;
            }
        }

        // When the detail setting is off, the title is generic and no content text is set, so the
        // message text never appears.
        String contentTitle =  msgDetailNewMessage ? title : "有一条新消息";

        if (msgDetailNewMessage) {
            if (g0_2.g(content)){
                builder.setContentText("发来一条新消息");
            } else {
                builder.setContentText(content);
            }
        }
        L.INSTANCE.m(MC.M_IM,content + "hhhh");
        builder.setContentTitle(contentTitle);
        builder.setSmallIcon(R.mipmap.yffs_ic_launcher_round);
        //自定义下滑取消通知
        Intent intentDelete = new Intent(getInstance().mContext, CancelNotificationBroadcastReceiver.class);
        intentDelete.setAction("notification_cancelled");
        intentDelete.putExtra("notification_tag", NOTIFICATION_CHANNEL_COMMON);
        intentDelete.putExtra("notification_id", notifyId);
        intentDelete.putExtra("msg", (Serializable) message);
        // PendingIntents with the same intent and request code are shared, and FLAG_UPDATE_CURRENT
        // would overwrite their extras. A request code taken from uptimeMillis keeps each
        // notification's extras apart.
        builder.setDeleteIntent(PendingIntent.getBroadcast(getInstance().mContext, (int) SystemClock.uptimeMillis(), intentDelete, PendingIntent.FLAG_UPDATE_CURRENT));

        // Opening target for ClickMessageNotificationBroadcastReceiver: a group conversation when
        // the group ID is set, otherwise a C2C conversation with the user ID.
        ChatInfo chatInfo = new ChatInfo();
        if (!TextUtils.isEmpty(message.getGroupID())) {
            String groupId = message.getGroupID();
            chatInfo.setId(groupId);
            chatInfo.setType(V2TIMConversation.V2TIM_GROUP);
        } else {
            String userId = message.getUserID();
            chatInfo.setId(userId);
            chatInfo.setType(V2TIMConversation.V2TIM_C2C);
        }
        chatInfo.setChatName(title);
        Intent info = new Intent(mContext, ClickMessageNotificationBroadcastReceiver.class);
        info.setAction("notification_message");
        info.putExtra("chatInfo", (Serializable) chatInfo);

        builder.setContentIntent(PendingIntent.getBroadcast(mContext, (int) SystemClock.uptimeMillis(), info, PendingIntent.FLAG_UPDATE_CURRENT)).setAutoCancel(true);
        //设置通知声音规则
        if (!localSpBean.msgAudioNewMessageOnline) {
            builder.setSound(null);
        }else {
            TimRingVibrateHelper.getInstance().startMessageRing();
        }
        //设置通知震动规则
        if (!localSpBean.msgVibrationNewMessageOnline){
            builder.setVibrate(null);
        }else {
            TimRingVibrateHelper.getInstance().startMessageVibrator();
        }

        Notification notification = builder.build();
        // Assigning flags replaces anything the builder set. FLAG_ONLY_ALERT_ONCE keeps later
        // updates to the same tag and ID from alerting again.
        notification.flags = Notification.FLAG_ONLY_ALERT_ONCE | Notification.FLAG_AUTO_CANCEL;

        // Example: sound on and vibration off gives DEFAULT_LIGHTS | DEFAULT_SOUND.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            notification.defaults = Notification.DEFAULT_LIGHTS;
            if (localSpBean.msgAudioNewMessageOnline) notification.defaults |= Notification.DEFAULT_SOUND;
            if (localSpBean.msgVibrationNewMessageOnline) notification.defaults |= Notification.DEFAULT_VIBRATE;
        }

        // Matches are gathered in tempList and removed after the loop, because removing inside a
        // for-each over senderIds would throw ConcurrentModificationException. Example:
        // ["100234","522"] with a new message from 100234 cancels common/100234 and becomes
        // ["522","100234"]. An empty sender skips the cancel, so another "0" is appended.
        List<String> tempList = new ArrayList<>();
        for (String s : senderIds) {
            if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(message.getSender()) && s.equals(notifyId + "")) {
                try {
                    mManager.cancel(NOTIFICATION_CHANNEL_COMMON, Integer.valueOf(s));
                } catch (Exception e) {
                }
                tempList.add(s);
            }
        }
        L.INSTANCE.m(MC.M_IM,"音视频通知：清除通知："+tempList.toString());
        senderIds.removeAll(tempList);
        senderIds.add(notifyId + "");
        mManager.notify(NOTIFICATION_CHANNEL_COMMON, notifyId, notification);
    }

    public void notifyCalling(V2TIMMessage message) {
        // The signalling action decides the state: 1 gives 1 (waiting), 2 to 6 give 0, 7 gives 3
        // (in call), and any other action gives -1. State 2 is never produced here.
        CallModel callModel = CallModel.convert2VideoCallData(message);
        L.INSTANCE.m(MC.M_IM,"音视频通知：信令 action："+"----"+" callType："+ callModel.callType);
        //只在 C2C 场景下拉起
        if (!TextUtils.isEmpty(message.getGroupID())) {
            L.INSTANCE.m(MC.M_IM,"音视频通知：信令 action："+"----"+" group");
            return;
        }

        String userId = message.getUserID();
        String userName = message.getNickName();
        boolean isVideo = false;
        byte state;
        // 信令 action 对应的通知类型
        switch (callModel.action) {
            case 1:
                state = 1;
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                state = 0;
                break;
            case 7:
                state = 3;
                break;
            default:
                state = -1;
                break;
        }
        // callType 2 means video. Any type other than 1 or 2 goes on only with state 0 or -1, and
        // that clears both call notifications. Example: action 7 with callType 1 shows the
        // voice-in-call text; action 3 with callType 5 clears.
        if (callModel.callType == 2) {
            isVideo = true;
        } else if (callModel.callType != 1 && state != 0 && state != -1) {
            return;
        }
        notifyCalling(userName, userId, isVideo, state, callModel);
    }


    //type 1:等待接听 2:收到邀请 3:通话中 其他:清除所有通知
    public static void notifyCalling(String name, String uid, boolean video, byte type, CallModel msg) {
        // type 1, 2 and 3 select the text; any other value, including the 0 and -1 from the
        // message overload, cancels both call notifications and returns.
        if (getInstance().mManager == null) {
            return;
        }
        L.INSTANCE.m(MC.M_IM,"音视频通知： name： "+name+"  uid: "+uid + " video:"+video + " type:"+type);
        //首先清除通知
        clearCallNotificationHight();

        // Drops anything pending on the shared handler before a new call state is shown.
        getInstance().mHandler.removeCallbacksAndMessages(null);

        Notification.Builder builder;
        String tips;
        String channelId;

        switch (type) {
            case 1:
                tips = "等待接听";
                break;
            case 2:
                tips = video ? "发来视频邀请" : "发来语音邀请";
                break;
            case 3:
                tips = video ? "视频通话中" : "语音通话中";
                break;
            default:
                clearCallNotificationHight();
                clearCallNotificationMute();
                L.INSTANCE.m(MC.M_IM,"音视频通知： 清除所有通知-------");
                return;
        }

        FProcessUtil.INSTANCE.isAppOnForeground();

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            L.INSTANCE.m(MC.M_IM,"音视频通知： 创建 安卓8以上");
            // Posts to the low-importance channel, so the call notification itself stays silent on
            // API 26 and above.
            channelId = NOTIFICATION_CHANNEL_CALL_MUTE;
            builder = new Notification.Builder(getInstance().mContext, channelId);
            builder.setChannelId(channelId);
            // Public visibility shows the full title and text on the lock screen.
            builder.setVisibility(Notification.VISIBILITY_PUBLIC);
        } else {
            L.INSTANCE.m(MC.M_IM,"音视频通知： 创建 安卓8以下");
            builder = new Notification.Builder(getInstance().mContext);
        }

        builder.setTicker(tips).setWhen(System.currentTimeMillis());
        builder.setContentTitle(name);
        builder.setContentText(tips);
        builder.setSmallIcon(R.mipmap.yffs_ic_launcher_round);
        //自定义下滑取消通知
        Intent intentDelete = new Intent(getInstance().mContext, CancelNotificationBroadcastReceiver.class);
        intentDelete.setAction("notification_cancelled");
        intentDelete.putExtra("notification_tag", NOTIFICATION_CHANNEL_CALL_MUTE);
        intentDelete.putExtra("notification_id", NOTIFICATION_ID_CALL_MUTE);
        intentDelete.putExtra("call_uid", uid);
        builder.setDeleteIntent(PendingIntent.getBroadcast(getInstance().mContext, (int) SystemClock.uptimeMillis(), intentDelete, PendingIntent.FLAG_UPDATE_CURRENT));

        // Tapping the notification hands every call detail, including the CallModel, to
        // ClickCallNotificationBroadcastReceiver; clickCallNotification fires this same intent.
        Intent info = new Intent(getInstance().mContext, ClickCallNotificationBroadcastReceiver.class);
        info.setAction("notification_call");
        info.putExtra("call_uid", uid);
        info.putExtra("call_name", name);
        info.putExtra("call_is_video", video);
        info.putExtra("call_type", type);
        info.putExtra("msg", msg);

        builder.setContentIntent(PendingIntent.getBroadcast(getInstance().mContext, (int) SystemClock.uptimeMillis(), info, PendingIntent.FLAG_UPDATE_CURRENT)).setAutoCancel(false).setOngoing(true);
        Notification notification = builder.build();
        // Replaces the builder's flags with FLAG_NO_CLEAR alone, which keeps clear-all from
        // removing the call notification.
        notification.flags = Notification.FLAG_NO_CLEAR;

        // Below API 26 the notification fields supply the sound and vibration, so nulling them
        // keeps the call notice silent there too.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            notification.sound = null;
            notification.vibrate = null;
        }

        // The check keeps "522" from being listed twice, because this tag and ID are reused for
        // every call state.
        if (!senderIds.contains(NOTIFICATION_ID_CALL_MUTE + "")) senderIds.add(NOTIFICATION_ID_CALL_MUTE + "");
        getInstance().mManager.notify(NOTIFICATION_CHANNEL_CALL_MUTE, NOTIFICATION_ID_CALL_MUTE, notification);
    }
}
