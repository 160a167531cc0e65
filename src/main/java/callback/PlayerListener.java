package callback;

/** Hears a player's state: isLive tells the live player from the on-demand one. */
public interface PlayerListener {
    void onStarted(boolean isLive);

    void onStopped(boolean isLive);

    void onLoading(boolean isLive);

    void onError(boolean isFailed, String msg);

    void onPrepared(boolean isLive);

    void onPaused(boolean isLive);

    void onResumed(boolean isLive);

    void onCompleted(boolean isLive);
}
