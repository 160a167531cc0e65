package com.evtevex.utils.util.floating_window_calling

import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

/**
 * Holds the floating window of a call while the call screen is in the background: a small view
 * over other apps; a tap on it brings the call screen back.
 */
class FloatWindowCallingService : Service() {

    inner class FloatWindowBinder : Binder() {
        fun getService(): FloatWindowCallingService = this@FloatWindowCallingService
    }

    private val binder = FloatWindowBinder()
    private var view: View? = null

    override fun onBind(intent: Intent?): IBinder = binder

    /** Puts the floating view of the listener's call on screen. */
    fun initWindow(listener: FloatingCallingListener?) {
        if (listener == null || view != null) return
        val v = TextView(this).apply {
            text = listener.floatingText()
            setBackgroundColor(0xCC000000.toInt())
            setTextColor(0xFFFFFFFF.toInt())
            setPadding(24, 24, 24, 24)
            setOnClickListener { FloatingWindowCallingManager.instance.destroyFloatingService() }
        }
        val params = WindowManager.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            else @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        ).apply { gravity = Gravity.END or Gravity.TOP }
        try {
            windowManager().addView(v, params)
            view = v
        } catch (e: Exception) {
        }
    }

    /** The floating view on screen, or null. */
    fun floatingView(): View? = view

    override fun onDestroy() {
        view?.let {
            try {
                windowManager().removeView(it)
            } catch (e: Exception) {
            }
        }
        view = null
        super.onDestroy()
    }

    private fun windowManager() = getSystemService(Context.WINDOW_SERVICE) as WindowManager
}
