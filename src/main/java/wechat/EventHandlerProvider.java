package wechat;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import wxpay.WxPayHelper;

/**
 * The one handler the WeChat entry activities (wxapi.WXEntryActivity, WXPayEntryActivity) give to
 * IWXAPI.handleIntent. Payment results go to WxPayHelper, which answers the pending pay call;
 * requests from WeChat and other responses need no handling here.
 */
public class EventHandlerProvider {

    private static final IWXAPIEventHandler HANDLER = new IWXAPIEventHandler() {
        @Override
        public void onReq(BaseReq req) {
        }

        @Override
        public void onResp(BaseResp resp) {
            if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
                WxPayHelper.getInstance().onPayResp(resp);
            }
        }
    };

    private EventHandlerProvider() {
    }

    public static IWXAPIEventHandler get() {
        return HANDLER;
    }
}
