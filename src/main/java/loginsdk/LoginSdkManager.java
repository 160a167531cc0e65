package loginsdk;

import android.content.Context;
import android.util.Log;

/**
 * 一键登录 SDK（闪验）的初始化与授权页 loading 控制。
 * init must run before OneKeyLoginHelper.preLogin; until the SDK reports a successful init,
 * preLogin answers "not available".
 */
public class LoginSdkManager {

    /** 闪验应用 id，发布时替换为正式值 */
    private static final String APP_ID = "YOUR_SHANYAN_APP_ID";
    /** 闪验初始化成功码 */
    private static final int CODE_INIT_SUCCESS = 1022;

    private static final LoginSdkManager INSTANCE = new LoginSdkManager();

    private volatile boolean initialized;

    private LoginSdkManager() {
    }

    public static LoginSdkManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        m0.a.c().init(context.getApplicationContext(), APP_ID, (code, result) -> {
            initialized = code == CODE_INIT_SUCCESS;
            Log.i("LoginSdkManager", "闪验初始化：" + code + " " + result);
        });
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** Shows or hides the loading view of the SDK's auth page. */
    public void setLoadingVisible(boolean visible) {
        m0.a.c().setLoadingVisibility(visible);
    }
}
