package com.evtevex.utils.util.floating_window

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.evtevex.utils.base.MyContentProvider
import com.evtevex.utils.util.L
import java.lang.ref.WeakReference

/**
 * The floating window of the speed-matching pages. [initFloatingSerVice] shrinks the page: its
 * [FloatingListener.mFloatingView] is put over other windows and the page's task goes to the
 * back. A tap on the floating view, or [moveActivityToFront], brings the page back;
 * [destroyFloatingService] ends the floating state for good.
 */
class FloatingWindowManager private constructor() {

    private var listener: FloatingListener? = null
    private var pageRef: WeakReference<Activity>? = null
    private var floatingView: View? = null

    /** Class names of the pages that are floating now. */
    val activityList = mutableListOf<String>()

    /** Whether a page is shown as a floating window now. */
    val isFloating: Boolean
        get() = floatingView != null

    /** The floating page's type, UNKNOWN when nothing floats. */
    val typeFloating: ENUM_FLOATING_WINDOW_TYPE
        get() = if (isFloating) listener?.floatingPageType() ?: ENUM_FLOATING_WINDOW_TYPE.UNKNOWN
        else ENUM_FLOATING_WINDOW_TYPE.UNKNOWN

    fun floatingType(): ENUM_FLOATING_WINDOW_TYPE = typeFloating

    /**
     * Shrinks [activity] (the page, with its [floatListener]) into the floating window. With null
     * arguments the page registered before is shrunk again (e.g. when a call comes in). Returns
     * false when there is no page or the overlay permission is missing (its settings page is
     * then opened).
     */
    fun initFloatingSerVice(activity: Activity?, floatListener: FloatingListener?): Boolean {
        if (floatListener != null) {
            listener = floatListener
            pageRef = activity?.let { WeakReference(it) }
        }
        val l = listener ?: return false
        val page = pageRef?.get() ?: return false
        if (isFloating) return true
        if (!TimPermissionUtil.canDrawOverlays(page, true)) return false
        val view = l.mFloatingView ?: return false
        (view.parent as? ViewGroup)?.removeView(view)
        try {
            windowManager().addView(view, layoutParams())
        } catch (e: Exception) {
            L.d("FloatingWindowManager", "addView failed: $e")
            return false
        }
        view.setOnClickListener { moveActivityToFront() }
        floatingView = view
        activityList.add(page.javaClass.name)
        l.initFloatingViewUI(view)
        page.moveTaskToBack(true)
        return true
    }

    /**
     * Ends the floating window and forgets the page. [destroyPage] asks the page to end itself
     * as well (through [FloatingListener.floatingViewDestroy]).
     */
    @JvmOverloads
    fun destroyFloatingService(destroyPage: Boolean = false) {
        val view = removeWindow()
        val l = listener
        listener = null
        pageRef = null
        activityList.clear()
        l?.floatingViewDestroy(view, l.bean, destroyPage)
    }

    /** Brings the floating page back to the front and removes its floating window. */
    fun moveActivityToFront() {
        if (!isFloating) return
        val page = pageRef?.get()
        val view = removeWindow()
        activityList.clear()
        if (page != null && !page.isFinishing) {
            val ctx: Context = MyContentProvider.applicationContext
            ctx.startActivity(
                Intent(ctx, page.javaClass)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            )
        }
        listener?.let { it.floatingViewDestroy(view, it.bean, false) }
    }

    /**
     * Called when a page opened during a call or match (e.g. payment) closes: the page that was
     * shrunk for it comes back to the front.
     */
    fun moveActivityToFrontCalling() {
        moveActivityToFront()
    }

    private fun removeWindow(): View? {
        val view = floatingView ?: return null
        floatingView = null
        view.setOnClickListener(null)
        try {
            windowManager().removeView(view)
        } catch (e: Exception) {
        }
        return view
    }

    private fun windowManager(): WindowManager =
        MyContentProvider.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    private fun layoutParams(): WindowManager.LayoutParams = WindowManager.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        else @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
        PixelFormat.TRANSLUCENT
    ).apply {
        gravity = Gravity.END or Gravity.CENTER_VERTICAL
    }

    companion object {
        private val shared by lazy { FloatingWindowManager() }

        @JvmStatic
        fun getInstance(): FloatingWindowManager = shared
    }
}
