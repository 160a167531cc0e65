/*
 * Draws RINGS filled circles centred in the view, driven by a repeating linear 0..1 animator. Each
 * ring's phase is offset by a third, so the rings grow from the centre to half the shorter side
 * while fading. startRippleAnimation creates the animator, whose updates store phase and redraw.
 * stopRippleAnimation cancels it, resets phase and redraws empty, and detaching calls it too.
 * onDraw paints nothing unless the animator is running.
 */
package com.evtevex.utils.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The ripple behind the avatar of the quick-matching page: rings grow out from the centre and fade
 * while matching runs.
 */
public class Radar2View extends View {
    private static final int RINGS = 3;
    private static final long PERIOD_MS = 2400;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float phase;

    public Radar2View(Context context) {
        this(context, null);
    }

    public Radar2View(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFFF7EA5);
    }

    public boolean isRippleAnimationRunning() {
        return animator != null && animator.isRunning();
    }

    public void startRippleAnimation() {
        // A second start while running is ignored, so two animators never write phase at once.
        if (isRippleAnimationRunning()) return;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(PERIOD_MS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopRippleAnimation() {
        if (animator != null) {
            animator.cancel();
            // With the animator gone, isRippleAnimationRunning turns false and the invalidate
            // below redraws the view without rings.
            animator = null;
        }
        phase = 0f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isRippleAnimationRunning()) return;
        float max = Math.min(getWidth(), getHeight()) / 2f;
        for (int i = 0; i < RINGS; i++) {
            // Example with phase 0.8: t is 0.8, 0.133 and 0.467 after wrapping at 1, so the first
            // ring sits at 80% of max with alpha (int)(120 × 0.2) = 24.
            float t = (phase + (float) i / RINGS) % 1f;
            paint.setAlpha((int) (120 * (1 - t)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, max * t, paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the endless animator before the view leaves the window, so it no longer
        // invalidates a detached view.
        stopRippleAnimation();
        super.onDetachedFromWindow();
    }
}
