/*
 * Starts an Alipay or WeChat payment from one shared instance and sends the outcome to NetCommon,
 * BuryingPointManager and PayListenerUtils. Callers first load the order data and pid into the
 * instance's fields, through the chained setters or hikeWay, then trigger payAli or payWeChat,
 * which read those fields when they run. The Alipay path calls PayTask.payV2 on a new thread and
 * posts the returned map to mHandler. mHandler and the WeChat callbacks then either pass the order
 * id and pid to NetCommon.payResult or record a zero "u_user_pay" point and notify the listener of
 * failure or cancellation.
 */
package com.galrilix.meet.utils.allpayUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.g0_2;
import com.blankj.utilcode.util.s_2;
import com.evtevex.utils.bean.PayOrder;
import com.evtevex.utils.bean.PayResult;
import com.evtevex.utils.constant.SpKeyConfig;
import com.evtevex.utils.dialog.DialogMaker;
import com.evtevex.utils.inter.PayListenerUtils;
import com.evtevex.utils.manager.BuryingPointManager;
import com.evtevex.utils.manager.RouterManager;
import com.evtevex.utils.net.NetCommon;
import com.evtevex.utils.util.FProcessUtil;

import java.util.Map;

import wxpay.WxPayHelper;

/**
 * Every caller shares the instance from getInstance, so each setter or hikeWay call replaces the
 * order left by the previous one, and a payment uses whatever values are present when it reads
 * them.
 */
public class PayUtils {

    private static final String TAG = "PayUtils";
    public static final int PAY_TYPE_WX = 1;//微信
    public static final int PAY_TYPE_ALI = 2; //阿里支付
    public static final int PAY_TYPE_MINI = 3; //小程序
    public static final int PAY_TYPE_WX_SHOW = 4; //展示微信支付
    public static final String PAY_TYPE_MINI_APPID = "YOUR_MINI_PROGRAM_APP_ID"; //小程序AppID
    public static final String PAY_TYPE_MINI_HEADER = "pages/fromapp/fromapp?data="; //小程序header
    public static final String PAY_TYPE_MINI_USERNAME = "YOUR_MINI_PROGRAM_USERNAME"; //小程序用户名
    /**
     * Used as msg.what by payAli and matched in mHandler, which handles no other value.
     */
    public static final int SDK_PAY_FLAG = 1;

    //阿里支付结果
    private String payAliResult;
    //微信支付结果
    private PayOrder payWechatResult;
    //小程序支付结果
    private String payMiniPath;

    private Context mContext;
    private String mPid;

    public static PayUtils getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The holder class is initialised only on the first getInstance call, so the instance is
     * created lazily and exactly once.
     */
    private static final class InstanceHolder {
        private static final PayUtils instance = new PayUtils();
    }

    public PayUtils setContext(Context context) {
        this.mContext = context;
        return this;
    }

    public PayUtils setPid(String pid) {
        this.mPid = pid;
        return this;
    }

    public PayUtils setPayAliResult(String payAliResult) {
        this.payAliResult = payAliResult;
        return this;
    }

    public PayUtils setPayWeChatResult(PayOrder payWechatResult) {
        this.payWechatResult = payWechatResult;
        return this;
    }

    public PayUtils setPayMiniResult(String payMiniPath) {
        this.payMiniPath = payMiniPath;
        return this;
    }

    public void hikeWay(String payAliResult, String pid, PayOrder payWechatResult, String status) {
        // The context is replaced with the top activity because payAli casts mContext to Activity
        // for PayTask.
        this.mContext = FProcessUtil.INSTANCE.getTopActivity();
        this.payAliResult = payAliResult;
        this.mPid = pid;
        this.payWechatResult = payWechatResult;
        // Only "1" selects WeChat; any other string, including "2", takes the Alipay path.
        if (status.equals("1")) {
            payWeChat();
        } else {
            payAli();
        }
    }

    /**
     * Only PAY_TYPE_ALI and PAY_TYPE_WX start a payment; types 3 and 4, or any other int, do
     * nothing.
     */
    public void payment(int type) {
        switch (type) {
            case PAY_TYPE_ALI:
                payAli();
                break;
            case PAY_TYPE_WX:
                payWeChat();
                break;
        }
    }


    /**
     * Created in the field initialiser, this Handler uses the Looper of the thread that first
     * calls getInstance, and payment results are handled on that thread.
     */
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String json = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    s_2.k("status", resultStatus + "==========reslut" + payResult.getMemo());
                    // 判断resultStatus 为9000则代表支付成功
                    if (g0_2.a(resultStatus, "9000")) {
                        // 支付成功
                        PayResult.PayResultOrder payOrderBean = JSON.parseObject(json, PayResult.PayResultOrder.class);
                        // Even with status 9000, a missing response object or out_trade_no is
                        // reported as a failure, and no result call is made.
                        if (payOrderBean.alipay_trade_app_pay_response == null || g0_2.g(payOrderBean.alipay_trade_app_pay_response.out_trade_no)) {
                            //支付失败
                            BuryingPointManager.INSTANCE.basePoint("u_user_pay", 0, "0");
                            PayListenerUtils.INSTANCE.addPayResultFailure();
                            return;
                        }

                        // Passes true together with the Alipay trade number, while the WeChat
                        // success callback passes false with the stored prepay id.
                        NetCommon.INSTANCE.payResult(payOrderBean.alipay_trade_app_pay_response.out_trade_no, true, mPid);
                    } else if (g0_2.a(resultStatus, "6001")) {
                        s_2.k("status", "6001");
                        //支付取消
                        BuryingPointManager.INSTANCE.basePoint("u_user_pay", 0, "0");
                        PayListenerUtils.INSTANCE.addPayResultCancel();
                    } else {
                        s_2.k("status", "other");
                        //支付失败
                        BuryingPointManager.INSTANCE.basePoint("u_user_pay", 0, "0");
                        PayListenerUtils.INSTANCE.addPayResultFailure();
                    }
                    break;
                }
            }
        }
    };

    /**
     * 支付宝支付
     */
    private void payAli() {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // The cast requires mContext to be an Activity, so any context given through
                // setContext must be one.
                PayTask alipay = new PayTask((Activity) mContext);
                Map<String, String> result = alipay.payV2(payAliResult, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The worker thread hands the result to mHandler instead of reporting it directly.
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付
     */
    private void payWeChat() {
        // The install check runs first, so an order is never sent to WxPayHelper without the
        // WeChat app.
        if (!WxPayHelper.getInstance().getWxApi(FProcessUtil.INSTANCE.getTopActivity()).isWXAppInstalled()) {
            ToastUtils.E( "未安装微信");
            DialogMaker.dismissProgressDialog();
            return;
        }
        if (payWechatResult == null) {
            ToastUtils.E( "支付失败.");
            DialogMaker.dismissProgressDialog();
            return;
        }

        // An h5PayCode of "2" opens a transparent web page instead of the SDK, and it needs both
        // h5PayUrl and h5PayReferer to be present.
        if ("2".equals(payWechatResult.h5PayCode)) {
            if (g0_2.e(payWechatResult.h5PayUrl) || g0_2.e(payWechatResult.h5PayReferer)) {
                DialogMaker.dismissProgressDialog();
                ToastUtils.E("支付失败");
                return;
            }
            RouterManager.Companion.h5TransparentActivity(payWechatResult.h5PayUrl, payWechatResult.h5PayReferer, "微信支付", mPid);
            // Returning here means WxPayHelper.pay is not called for the H5 route.
            return;
        }
        WxPayHelper.getInstance().pay(payWechatResult,new WxPayHelper.PayCallback(){

            @Override
            public void success(String appID) {
                // Reports the prepay id stored in SpKeyConfig, not the appID passed to this
                // callback.
                NetCommon.INSTANCE.payResult(SpKeyConfig.INSTANCE.prepayId(), false, mPid);
            }

            @Override
            public void onFailure() {
                // Same reporting as an Alipay failure, and it also closes the progress dialog the
                // caller may have shown.
                BuryingPointManager.INSTANCE.basePoint("u_user_pay", 0, "0");
                PayListenerUtils.INSTANCE.addPayResultFailure();
                DialogMaker.dismissProgressDialog();
            }
        });

    }
}
