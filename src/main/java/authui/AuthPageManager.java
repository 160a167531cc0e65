package authui;

/**
 * 一键登录授权页（闪验 SDK 提供的页面）的控制。
 */
public class AuthPageManager {

    private static final AuthPageManager INSTANCE = new AuthPageManager();

    private AuthPageManager() {
    }

    public static AuthPageManager getInstance() {
        return INSTANCE;
    }

    /** Shows or hides the loading view of the auth page, e.g. after a failed one-key login. */
    public void setLoadingVisibility(boolean visible) {
        m0.a.c().setLoadingVisibility(visible);
    }
}
