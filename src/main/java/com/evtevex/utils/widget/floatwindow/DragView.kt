/*
 * Follows finger drags by moving translationX/Y by the change in raw screen coordinates between
 * events. The number TextView is created and added on the first setNum. setCallback resolves the
 * "iv_close" id by name at runtime and wires that child's tap to the callback.
 */
package com.evtevex.utils.widget.floatwindow

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

/**
 * A floating badge the user can drag around its parent. It shows a number ([setNum]); a child
 * with the id "iv_close" (when the layout gives one) removes it through the [DragCallback].
 */
class DragView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    interface DragCallback {
        fun delete()
    }

    private var callback: DragCallback? = null
    private var lastX = 0f
    private var lastY = 0f
    /**
     * lazy: the TextView is added only when a number is first set.
     */
    private val numView: TextView by lazy {
        TextView(context).also { addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)) }
    }

    fun setCallback(callback: DragCallback?) {
        this.callback = callback
        // When the layout has no such child, ?. skips the wiring. The listener reads
        // this.callback, so a later setCallback replaces the target.
        findViewById<View?>(resources.getIdentifier("iv_close", "id", context.packageName))
            ?.setOnClickListener { this.callback?.delete() }
    }

    fun setNum(num: Int) {
        numView.text = num.toString()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.rawX
                lastY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                // Raw coordinates are used because translating the view would shift view-local
                // ones. Example: down at rawX 100 and a move to 130 adds 30.
                translationX += event.rawX - lastX
                translationY += event.rawY - lastY
                lastX = event.rawX
                lastY = event.rawY
            }
        }
        // Consuming every event, DOWN included, keeps the MOVE events of the gesture coming to
        // this view.
        return true
    }
}
