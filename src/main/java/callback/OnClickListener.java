package callback;

import android.view.View;

/**
 * The click callback of data-bound layouts (what the data-binding build step generates): passes
 * the click on to its binding with the number the binding gave the view.
 */
public final class OnClickListener implements View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener.onClickCallback(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void onClickCallback(int sourceId, View callbackArg_0);
    }
}
