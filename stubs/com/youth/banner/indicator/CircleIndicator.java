// Stands in for com.youth.banner.indicator.CircleIndicator of the youth5201314 Banner library
// (2.1-era API; the served 2.2.3 has generics the app's code cannot compile against).
package com.youth.banner.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/** A row of round dots; the current page's dot uses the selected width and color. */
public class CircleIndicator extends BaseIndicator {

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // One page or none: nothing to indicate.
        if (count <= 1) {
            setMeasuredDimension(0, 0);
            return;
        }
        int normal = config.getNormalWidth();
        int selected = config.getSelectedWidth();
        int width = (count - 1) * (normal + config.getSpace()) + selected;
        setMeasuredDimension(width, Math.max(normal, selected));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count <= 1) {
            return;
        }
        int normal = config.getNormalWidth();
        int selected = config.getSelectedWidth();
        float centerY = Math.max(normal, selected) / 2f;
        float left = 0;
        for (int i = 0; i < count; i++) {
            boolean current = i == currentPosition;
            int diameter = current ? selected : normal;
            paint.setColor(current ? config.getSelectedColor() : config.getNormalColor());
            canvas.drawCircle(left + diameter / 2f, centerY, diameter / 2f, paint);
            left += diameter + config.getSpace();
        }
    }
}
