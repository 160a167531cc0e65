/*
 * Presents a developer menu of fixed labels in a single-choice dialog on the top activity, then
 * runs the action that matches the chosen label. It can also show or hide a server label on a
 * given TextView. The static list holds the labels in display order and is passed to DialogUtils.
 * The dialog callback switches on the label string itself, so the index it receives is not used.
 * Two of the menu entries call testNotification, which reaches MessageNotification by reflection.
 */
package com.evtevex.utils.manager;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.tencent.qcloud.meet_tim.utils.MessageNotification;
import com.galrilix.meet.mvvm.view.TestActivity;
import com.evtevex.utils.bean.UserInfoBean;
import com.evtevex.utils.constant.AppConstants;
import com.evtevex.utils.dialog.DialogUtils;
import com.evtevex.utils.net.websocket.JWebSocketHelper;
import com.evtevex.utils.util.FProcessUtil;
import com.evtevex.utils.util.L;

import java.util.ArrayList;

public class TestManager {


    /**
     * Labels shown in the menu. Each one must equal a case string in showDialog exactly, or
     * choosing it does nothing. The static block fills the list once, and nothing changes it
     * afterwards.
     */
    private static ArrayList<String> list = new ArrayList<>();

    static {
        list.add("activity_test");
        list.add("下载七牛");
        list.add("ip Test");
        list.add("大转盘");
        list.add("崩溃测试");
        list.add("重连socket");
        list.add("断开socket");
        list.add("通知测试1");
        list.add("通知测试2");
        list.add("高德");
        list.add("dialog");
        list.add("h5_test");
        list.add("同性别男");
        list.add("清除日志缓存");

    }


    public static void showDialog() {

        // The dialog is anchored on whatever activity FProcessUtil reports as topmost at the
        // moment of the call.
        DialogUtils.showSelectSingleMultiple(
                FProcessUtil.INSTANCE.getTopActivity(),
                list,
                (item, index) -> {
                    // Actions are chosen by label text, so reordering the list changes only the
                    // display order, not which action runs.
                    switch (item) {
                        case "清除日志缓存":
                            CacheManager.INSTANCE.clearHistoryLogFile();
                            break;
                        case "activity_test":
                            try {
                                // 加载并初始化测试页的类
                                Class.forName(TestActivity.class.getName());
                                ActivityUtils.v(TestActivity.class);
                            } catch (ClassNotFoundException e) {
                            }
                            break;
                        case "下载七牛":
                            CacheManager.INSTANCE.cacheMomoResource();
                            break;
                        case "高德":
                            break;
                        case "通知测试1":
                            testNotification((byte) 1);
                            break;
                        case "通知测试2":
                            testNotification((byte) 2);
                            break;
                        case "ip Test":
                            // Each result is passed to L.INSTANCE.d with the same IP_TEST::
                            // prefix, so every line of this probe shares one searchable tag.
                            L.INSTANCE.d("IP_TEST::" + NetworkUtils.b());
                            L.INSTANCE.d("IP_TEST::" + NetworkUtils.c(""));
                            L.INSTANCE.d("IP_TEST::" + NetworkUtils.g());
                            L.INSTANCE.d("IP_TEST::" + NetworkUtils.d());
                            L.INSTANCE.d("IP_TEST::" + NetworkUtils.i());
                            L.INSTANCE.d("IP_TEST::" + NetworkUtils.h());
                            L.INSTANCE.d("IP_TEST::" + NetworkUtils.k());
                            L.INSTANCE.d("IP_TEST::" + NetworkUtils.e(false));
                            L.INSTANCE.d("IP_TEST::" + NetworkUtils.e(true));
                            // The two f calls hand their value to a lambda, which applies the same
                            // prefix as the direct calls above.
                            NetworkUtils.f(false,(value)->{
                                L.INSTANCE.d("IP_TEST::" + value);
                            });
                            NetworkUtils.f(true,(value)->{
                                L.INSTANCE.d("IP_TEST::" + value);
                            });
                            break;
                        case "大转盘":
                            RouterManager.Companion.openTurntable();
                            break;
                        case "崩溃测试":
                            // Integer division by zero throws ArithmeticException here, and
                            // nothing in this callback catches it.
                            int xx = 1 / 0;
                            break;
                        case "断开socket":
                            // Flips forceClose. Starting from false, it becomes true and
                            // disconnect() is called; choosing the entry again turns it false and
                            // calls setCloce(false) instead.
                            JWebSocketHelper.INSTANCE.setForceClose(!JWebSocketHelper.INSTANCE.getForceClose());
                            if (!JWebSocketHelper.INSTANCE.getForceClose()) {
                                JWebSocketHelper.INSTANCE.setCloce(false);
                            } else {
                                JWebSocketHelper.INSTANCE.disconnect();

                            }
                            break;
                        case "重连socket":
                            JWebSocketHelper.INSTANCE.reconnect();
                            break;
                        case "dialog":
                            DialogUtils.showTest(FProcessUtil.INSTANCE.getTopActivity(), null);
                            break;
                        case "h5_test":
                            RouterManager.Companion.openUrlActivity("yffs://meet.com/YFFS/WebH5Activity?url=app/inviteuser/index.html&mStatusBarColor=2131100100&mBgColor=2131100100&type=99&mHasTitle=false");
                            break;
                        case "同性别男":
                            // Only uid is set on the bean, to the fixed value "718"; every other
                            // field keeps its default.
                            UserInfoBean userInfoBean=new UserInfoBean();
                            userInfoBean.uid="718";
                            RouterManager.Companion.openPersonalActivity2(userInfoBean);
                            break;

                    }

                }
        );

    }

    /**
     * Shows "dev_server" or "local_host" for the two development server types and hides the view
     * for any other type. A null view is ignored.
     */
    public static void showTestView(TextView textView) {

        if (textView == null) {
            return;
        }
        String pname = AppConstants.Companion.serverType();
        if (pname.equals(AppConstants.ServeType.DEVELOP.getPname())) {
            textView.setVisibility(View.VISIBLE);
            textView.setText("dev_server");
        } else if (pname.equals(AppConstants.ServeType.DEVELOP_LOCAL.getPname())) {
            textView.setVisibility(View.VISIBLE);
            textView.setText("local_host");
        } else {
            textView.setVisibility(View.GONE);
        }

    }

    public static void testNotification(byte type) {
        try {
            String id = MessageNotification.NOTIFICATION_CHANNEL_COMMON;// The id of the channel.
            // The null receiver passed to invoke suits a static method. Any exception from the
            // lookup or the call is caught here.
            MessageNotification.class.getMethod("clickCallNotification").invoke(null);
        } catch (Exception e) {
        }

    }


}
