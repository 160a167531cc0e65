/*
 * Moves a view in a straight-line animation from startPoint to endPoint by rewriting its
 * RelativeLayout margins on each frame. A ValueAnimator produces Point values through
 * HandlerFloatTypeEvaluator, and an update listener turns each Point into left and top margins.
 */
package com.tencent.qcloud.meet_tim.uikit.common

import android.animation.ValueAnimator
import android.graphics.Point
import android.widget.RelativeLayout
import android.view.animation.LinearInterpolator
import com.tencent.qcloud.meet_tim.uikit.modules.chat.base.HandlerFloatTypeEvaluator
import com.yalantis.ucrop.util.ScreenUtils

fun startObtainGiftAnim(
    view: RelativeLayout,
    startPoint: Point,
    endPoint: Point
) {
    // Screen size is read once before the animation starts, so every frame uses the same width and
    // height.
    val mScreenWidth: Int = ScreenUtils.getScreenWidth(view.getContext())
    val mScreenHeight: Int = ScreenUtils.getScreenHeight(view.getContext())
    val animator: ValueAnimator = ValueAnimator.ofObject(
        HandlerFloatTypeEvaluator(),
        startPoint,
        endPoint
    )
    // The linear interpolator makes the position advance evenly over time, with no easing at the
    // ends.
    animator.setInterpolator(LinearInterpolator())
    animator.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation: ValueAnimator ->
        val moveFloatPoint: Point = animation.getAnimatedValue() as Point
        val layoutParams: RelativeLayout.LayoutParams =
            view.getLayoutParams() as RelativeLayout.LayoutParams
        layoutParams.leftMargin = moveFloatPoint.x
        // The right margin is whatever is left of the screen width after the left margin and the
        // view width, e.g. 1080 - 100 - 200 = 780. The bottom margin is set the same way from the
        // height.
        layoutParams.rightMargin =
            mScreenWidth - layoutParams.leftMargin - layoutParams.width
        layoutParams.topMargin = moveFloatPoint.y
        layoutParams.bottomMargin =
            mScreenHeight - layoutParams.topMargin - layoutParams.height
        view.setLayoutParams(layoutParams)
    })
    // A repeat count of 0 makes the animation run once.
    animator.setRepeatCount(0)
    animator.start()
}
