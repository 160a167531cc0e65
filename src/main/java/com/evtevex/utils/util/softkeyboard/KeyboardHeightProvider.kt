/*
 * Measures the soft keyboard height with an invisible popup window that is zero wide and full
 * height and resizes with the input method. On each global layout of the popup's content, it takes
 * the display height minus the visible frame height and may subtract the status bar height. It
 * then clamps small results to zero and reports the height, whether the keyboard is open, and the
 * orientation to the listener. The popup is shown after the parent view's pending work runs and is
 * dismissed when the activity is destroyed.
 */
package com.evtevex.utils.util.softkeyboard

import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.evtevex.utils.util.L

class KeyboardHeightProvider constructor(
    activity: FragmentActivity,
    parentView: View,
    listener: KeyboardHeightListener?,
    ignoreStatusBarHeight: Boolean = false,
) : PopupWindow(activity) {
    init {
        val popView = LinearLayout(activity)
        popView.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        popView.viewTreeObserver.addOnGlobalLayoutListener {
            val metrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(metrics)

            val rect = Rect()
            popView.getWindowVisibleDisplayFrame(rect)
            // Example: with a display 2340 tall and a visible frame of 1400, this gives 940, and
            // subtracting an 80 pixel status bar leaves 860.
            var keyboardHeight = metrics.heightPixels - (rect.bottom - rect.top)

            var d =
                activity.resources.getIdentifier("status_bar_height", "dimen", "android")
            // getIdentifier returns 0 when the resource is not found, so no status bar height is
            // subtracted then.
            if (d > 0 && !ignoreStatusBarHeight)
                keyboardHeight -= activity.resources.getDimensionPixelSize(d)

            // 小于100像素视为键盘未弹出
            if(keyboardHeight<100){
                keyboardHeight = 0
            }

            // A square display counts as portrait, because only a width strictly greater than the
            // height means landscape.
            val isLandscape = metrics.widthPixels > metrics.heightPixels

            listener?.onKeyboardHeightChanged(keyboardHeight, keyboardHeight > 0, isLandscape)
        }

        contentView = popView
        // With ADJUST_RESIZE the popup window shrinks when the keyboard shows, and that change in
        // the visible frame is what the listener above measures.
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        // Zero width gives the popup no visible area, while full height lets its frame follow the
        // vertical resize.
        width = 0
        height = WindowManager.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable(0))

        // If the activity is already destroyed, the popup is never shown and no destroy observer
        // is added.
        if(!activity.isDestroyed){
            // Posting defers showAtLocation until the parent view has handled its queued work,
            // because showing a popup needs the parent's window token.
            parentView.post { showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0) }

            activity.lifecycle.addObserver(object:LifecycleObserver{
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy(){
                    L.d("KeyboardHeightProvider", "KeyboardHeightProvider onDestroy")
                    dismiss()
                }
            })
        }
    }

    /**
     * As a fun interface, the listener can be passed as a lambda.
     */
    fun interface KeyboardHeightListener {
        fun onKeyboardHeightChanged(keyboardHeight: Int, keyboardOpen: Boolean, isLandscape: Boolean)
    }
}
