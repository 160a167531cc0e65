package shanyan;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evtevex.utils.bean.BaseEntity;
import com.evtevex.utils.bean.UserLogin;
import com.evtevex.utils.inter.AnyListener;
import com.evtevex.utils.listener.ModelListenerImpl;
import com.evtevex.utils.net.ApiURL;
import com.evtevex.utils.net.NetHelper;
import com.evtevex.utils.net.rx.Rx;
import com.evtevex.utils.net.rx.RxRequestFunction;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.e_2;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 闪验一键登录：拉起授权页，取得运营商 token 后到服务端换取登录结果。
 * The listener gets the UserLogin on success. Any failure (the auth page cannot open, the user
 * leaves it, no token, the server refuses) gives the string "1", which tells the caller to hide the
 * auth page's loading view; the server errors are also toasted by ModelListenerImpl.
 */
public class ShanyanLoginHelper {

    /** 授权页拉起成功码 */
    private static final int CODE_OPEN_SUCCESS = 1000;
    /** 一键登录取 token 成功码 */
    private static final int CODE_LOGIN_SUCCESS = 1000;
    private static final String RESULT_FAILED = "1";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void quickLogin(Activity activity, AnyListener listener) {
        m0.a.c().openLoginAuth(false,
                (code, result) -> {
                    if (code != CODE_OPEN_SUCCESS) {
                        deliver(listener, RESULT_FAILED);
                    }
                },
                (code, result) -> {
                    String token = code == CODE_LOGIN_SUCCESS ? tokenOf(result) : null;
                    if (TextUtils.isEmpty(token)) {
                        deliver(listener, RESULT_FAILED);
                    } else {
                        mainHandler.post(() -> loginOnServer(token, listener));
                    }
                });
    }

    private void loginOnServer(String token, AnyListener listener) {
        NetHelper.getInstance().create(OneKeyLoginApi.class)
                .shanyanLogin(token)
                .p(new RxRequestFunction<>())
                .c(Rx.io())
                .D(new ModelListenerImpl<UserLogin>() {
                    @Override
                    public void onSuccess(UserLogin result) {
                        listener.result(result);
                    }

                    @Override
                    public void onFailed() {
                        listener.result(RESULT_FAILED);
                    }
                });
    }

    private static String tokenOf(String result) {
        try {
            return new JSONObject(result).optString("token");
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    private void deliver(AnyListener listener, Object value) {
        mainHandler.post(() -> listener.result(value));
    }

    /** LOGIN_BY_ONE_KEY: the carrier token in, the account's login result out. */
    public interface OneKeyLoginApi {
        @FormUrlEncoded
        @POST(ApiURL.LOGIN_BY_ONE_KEY)
        e_2<BaseEntity<UserLogin>> shanyanLogin(@Field("token") String token);
    }
}
