/*
 * Switches the parent's autoplay on at construction and reduces its three-callback state listener
 * to a single start callback.
 */
package com.galrilix.meet.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The full-screen video of the overlay: plays its url at once and says when playback starts. */
public class FullTextureView extends VTextureView {

    public interface OnPlayStart {
        void onStart();
    }

    public FullTextureView(Context context) {
        this(context, null);
    }

    public FullTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Autoplay is set before a surface exists, so playback starts in the parent's
        // onSurfaceTextureAvailable.
        setIsCanAutoplay(1);
    }

    public void setVideoStatus(OnPlayStart listener) {
        // Replaces any earlier state listener; onReady and stop are ignored.
        setVideoStatus(new VideoStateListener() {
            @Override
            public void onReady() {
            }

            @Override
            public void start() {
                listener.onStart();
            }

            @Override
            public void stop() {
            }
        });
    }
}
