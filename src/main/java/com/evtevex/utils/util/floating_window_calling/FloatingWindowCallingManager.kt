/*
 * Keeps one shared binding to FloatWindowCallingService for the calling floating window, held in a
 * lazily created instance that all callers share. initFloatingSerVice stores the listener, checks
 * overlay permission against the top activity, then binds the service. When the connection
 * arrives, the service's initWindow gets the stored listener and isFloating turns true.
 * destroyFloatingService lets the listener reopen its activity, unbinds if a bind was requested or
 * connected, resets both flags and drops the listener.
 */
package com.evtevex.utils.util.floating_window_calling

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.blankj.utilcode.util.ServiceUtils
import com.evtevex.utils.bean.FloatingBean
import com.evtevex.utils.util.FProcessUtil
import com.evtevex.utils.util.L
import com.evtevex.utils.util.floating_window.TimPermissionUtil

/**
 * Desc :悬浮窗
 */
class FloatingWindowCallingManager private constructor() :
    FloatingCallingInter {

    /**
     * Turns true only in onServiceConnected, so until the connection arrives isFloating reports
     * false.
     */
    private var isBinding = false
    /**
     * Set as soon as bindService is called, so destroyFloatingService can unbind even before
     * onServiceConnected has run.
     */
    private var isBindRequested = false
    override var mFListener: FloatingCallingListener? = null
    private var mBinder: FloatWindowCallingService.FloatWindowBinder? = null
    private val mConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, binder: IBinder) {
            //服务与活动成功绑定
            L.d("悬浮：onServiceConnected")
            // The cast requires the service's binder to be a FloatWindowBinder; any other IBinder
            // throws ClassCastException here.
            mBinder = binder as FloatWindowCallingService.FloatWindowBinder
            isBinding = true
            mBinder?.run {
                // The listener is read at connection time, so the one stored by the latest
                // initFloatingSerVice call is passed.
                this.getService().initWindow(mFListener)
            }
        }

        // Neither flag is reset here, so isFloating keeps returning true after a disconnect until
        // destroyFloatingService runs.
        override fun onServiceDisconnected(name: ComponentName) {
            //服务与活动断开
            L.d("悬浮：onServiceDisconnected")
        }
    }

    override fun destroyFloatingService(): Boolean {
        L.d("悬浮：destroyFloatingService")
        // openActivity runs on every destroy call, even when nothing was bound, and before the
        // listener is cleared.
        mFListener?.run {
            this.openActivity()
        }
        var unbind = false
        if (isBinding || isBindRequested) {
            ServiceUtils.unbindService(mConnection)
            isBinding = false
            isBindRequested = false
            unbind = true
        }
        mFListener = null
        return unbind
    }

    override fun floatingBean(): FloatingBean? {
        return mFListener?.bean
    }

    override fun initFloatingSerVice(
        context: Context?,
        floatListener: FloatingCallingListener?
    ): Boolean {
        // The listener is stored before the checks, so a false return still leaves it set and
        // floatingBean still returns its bean.
        mFListener = floatListener
        if (context == null) return false
        if (!TimPermissionUtil.canDrawOverlays(FProcessUtil.getTopActivity(), true)) {
            return false
        }
        val i = Intent(context,
            FloatWindowCallingService::class.java)
        ServiceUtils.bindService(i, mConnection, Context.BIND_AUTO_CREATE)
        isBindRequested = true
        return true
    }

    override fun isFloating(): Boolean {
        return isBinding
    }

    companion object {
        val instance: FloatingWindowCallingManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            FloatingWindowCallingManager()
        }
    }

}
