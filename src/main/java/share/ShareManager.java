package share;

import com.blankj.utilcode.util.Utils;
import com.evtevex.utils.util.Commom;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import wxpay.WxPayHelper;

/**
 * Shares links to WeChat through its OpenSDK (the app's registered WeChat api). Scene 0 sends the
 * link to a chat, 1 to Moments. Without WeChat on the device nothing is sent and the user is told.
 */
public class ShareManager {

    private static final ShareManager INSTANCE = new ShareManager();

    private ShareManager() {
    }

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    /** @return whether WeChat took the request */
    public boolean shareWeb(String url, String title, String summary, int scene) {
        IWXAPI api = WxPayHelper.getInstance().getWxApi(Utils.getApp());
        if (!api.isWXAppInstalled()) {
            Commom.INSTANCE.toast("请先安装微信");
            return false;
        }
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = title;
        message.description = summary;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        return api.sendReq(req);
    }
}
