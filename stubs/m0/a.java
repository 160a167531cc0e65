// Plain stand-in for m0.a, the obfuscated OneKeyLoginManager of the Shanyan (Chuanglan) one-key
// carrier login SDK, which is not served and needs the carrier network. Every request reports
// CODE_UNAVAILABLE with "one-key login SDK unavailable" to its listener at once, so callers take
// their failure paths; no auth page is ever shown.
// Obfuscated members the first commit calls: c() = getInstance(), b() = finishAuthActivity(),
// g() = removeAllListener(), h(listener) = setActionListener, j(checked) = setCheckBoxValue.
// Members the app's own wrappers call keep the SDK's readable names: init, getPhoneInfo,
// openLoginAuth, setLoadingVisibility.
package m0;

import android.content.Context;

public final class a {

    /** Result code the stand-in gives every request. */
    public static final int CODE_UNAVAILABLE = -1;
    private static final String UNAVAILABLE = "one-key login SDK unavailable";

    private static final a INSTANCE = new a();

    private a() {
    }

    public static a c() {
        return INSTANCE;
    }

    public void init(Context context, String appId, ResultListener listener) {
        listener.onResult(CODE_UNAVAILABLE, UNAVAILABLE);
    }

    public void getPhoneInfo(ResultListener listener) {
        listener.onResult(CODE_UNAVAILABLE, UNAVAILABLE);
    }

    /** openListener gets the result of opening the auth page, loginListener the one-key result. */
    public void openLoginAuth(boolean finishOnLogin, ResultListener openListener, ResultListener loginListener) {
        openListener.onResult(CODE_UNAVAILABLE, UNAVAILABLE);
    }

    /** No auth page is shown, so there is no loading view to change. */
    public void setLoadingVisibility(boolean visible) {
    }

    /** finishAuthActivity(): no auth page is ever open. */
    public void b() {
    }

    /** removeAllListener(): the stand-in keeps no listener. */
    public void g() {
    }

    /** setActionListener: the auth page's (type, code, message) events; none occur here. */
    public void h(ActionListener listener) {
    }

    /** setCheckBoxValue: the agreement box of the auth page, which is never shown. */
    public void j(boolean checked) {
    }

    public interface ResultListener {
        void onResult(int code, String result);
    }

    public interface ActionListener {
        void onAction(int type, int code, String message);
    }
}
