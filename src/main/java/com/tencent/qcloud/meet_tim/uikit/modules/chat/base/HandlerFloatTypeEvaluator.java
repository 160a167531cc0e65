package com.tencent.qcloud.meet_tim.uikit.modules.chat.base;

import android.animation.TypeEvaluator;
import android.graphics.Point;

/**
 * Moves a point along the straight line from start to end.
 */
public class HandlerFloatTypeEvaluator implements TypeEvaluator<Point> {
    @Override
    public Point evaluate(float fraction, Point startValue, Point endValue) {
        return new Point((int) (startValue.x + fraction * (endValue.x - startValue.x)),
                (int) (startValue.y + fraction * (endValue.y - startValue.y)));
    }
}
