/*
 * One process-wide instance holds a single IWXAPI, created and registered on first use, and the
 * callback of the pay call in flight. pay fills a PayReq from the server's order and stores the
 * callback before sending. onPayResp is reached through EventHandlerProvider and takes the
 * callback out under the lock, so each callback fires at most once. Only the latest pay call's
 * callback is kept.
 */
package wxpay;

import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.evtevex.utils.bean.PayOrder;
import com.garsaren.citymet.R;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付：用服务端下单返回的参数拉起微信支付，结果由 WXPayEntryActivity 经
 * EventHandlerProvider 送回 onPayResp。
 * Only WeChat's answer ERR_OK counts as paid; a request WeChat does not take, or any other answer,
 * is a failure. The server still verifies the payment (PAY_RESULT) before crediting.
 */
public class WxPayHelper {

    private static final WxPayHelper INSTANCE = new WxPayHelper();

    private IWXAPI wxApi;
    private String appId;
    private PayCallback pendingCallback;

    private WxPayHelper() {
    }

    public static WxPayHelper getInstance() {
        return INSTANCE;
    }

    public synchronized IWXAPI getWxApi(Context context) {
        if (wxApi == null) {
            // appId comes from the app's resources, not from the order, and this is the value
            // success reports.
            appId = context.getString(R.string.we_chat_app_id);
            // The application context is passed, so the cached api keeps no reference to an
            // activity.
            wxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
            wxApi.registerApp(appId);
        }
        return wxApi;
    }

    public void pay(PayOrder order, PayCallback callback) {
        IWXAPI api = getWxApi(Utils.getApp());
        PayReq req = new PayReq();
        req.appId = order.appid;
        req.partnerId = order.partnerid;
        req.prepayId = order.prepayid;
        req.nonceStr = order.noncestr;
        req.timeStamp = order.timestamp;
        req.packageValue = order.packageValue;
        req.sign = order.sign;
        // The callback is stored before sendReq, so it is already in place whenever onPayResp
        // runs.
        synchronized (this) {
            pendingCallback = callback;
        }
        // false means WeChat never took the request and no answer will follow, so the callback is
        // cleared and told of the failure at once.
        if (!api.sendReq(req)) {
            synchronized (this) {
                pendingCallback = null;
            }
            callback.onFailure();
        }
    }

    /** WeChat's answer to the last pay call. */
    public void onPayResp(BaseResp resp) {
        PayCallback callback;
        synchronized (this) {
            callback = pendingCallback;
            pendingCallback = null;
        }
        // An answer that finds no pending callback is ignored, for example a second answer after
        // the first one, or an answer with no pay in flight.
        if (callback == null) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // The caller gets the resource appId cached by getWxApi, not the appid carried in the
            // order.
            callback.success(appId);
        } else {
            callback.onFailure();
        }
    }

    public interface PayCallback {

        void success(String appID);

        void onFailure();
    }
}
