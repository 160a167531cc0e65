package onekey;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.evtevex.utils.bean.UserLogin;
import com.evtevex.utils.dialog.DialogMaker;
import com.evtevex.utils.inter.AnyListener;

import loginsdk.LoginSdkManager;
import shanyan.ShanyanLoginHelper;

/**
 * 登录页的一键登录：预取号与一键登录。
 */
public class OneKeyLoginHelper {

    /** 闪验预取号成功码 */
    private static final int CODE_PRE_LOGIN_SUCCESS = 1022;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Asks the SDK whether one-key login can be used now. The listener gets the Int 1 when it can
     * and 0 when it cannot (SDK not initialised, no mobile network, carrier refused), on the main
     * thread.
     */
    public void preLogin(AnyListener listener) {
        if (!LoginSdkManager.getInstance().isInitialized()) {
            deliver(listener, 0);
            return;
        }
        m0.a.c().getPhoneInfo((code, result) -> deliver(listener, code == CODE_PRE_LOGIN_SUCCESS ? 1 : 0));
    }

    /**
     * Runs the one-key login. Only a UserLogin reaches the listener; on failure this hides the
     * auth page's loading view and the progress dialog and tells the user.
     */
    public void startLogin(Activity activity, AnyListener listener) {
        new ShanyanLoginHelper().quickLogin(activity, result -> {
            if (result instanceof UserLogin) {
                listener.result(result);
            } else {
                LoginSdkManager.getInstance().setLoadingVisible(false);
                DialogMaker.dismissProgressDialog();
                Toast.makeText(activity, "一键登录失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void deliver(AnyListener listener, Object value) {
        mainHandler.post(() -> listener.result(value));
    }
}
