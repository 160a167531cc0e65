// Stands in for com.youth.banner.indicator.BaseIndicator of the youth5201314 Banner library
// (2.1-era API; the served 2.2.3 has generics the app's code cannot compile against).
package com.youth.banner.indicator;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.youth.banner.config.IndicatorConfig;

/** A view that shows how many pages a Banner has and which one is current. */
public abstract class BaseIndicator extends View {
    protected final IndicatorConfig config = new IndicatorConfig();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int count;
    protected int currentPosition;

    public BaseIndicator(Context context) {
        this(context, null);
    }

    public BaseIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IndicatorConfig getIndicatorConfig() {
        return config;
    }

    /** Called by the Banner when its data changes. */
    public void onPageChanged(int count, int currentPosition) {
        this.count = count;
        this.currentPosition = currentPosition;
        requestLayout();
        invalidate();
    }

    /** Called by the Banner with the real position of the newly selected page. */
    public void onPageSelected(int position) {
        currentPosition = position;
        invalidate();
    }
}
