/*
 * Provides a base FrameLayout that inflates a subclass layout and runs a per-second countdown
 * while an item is bound. Each tick passes the remaining seconds to mListener and to the view's
 * own onTick, and completion calls mListener.onFinish. pause cancels the timer, and resume
 * restarts it from the full length.
 */
package com.galrilix.meet.widget.autoscroll

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

abstract class AutoScrollViewInter<T> : FrameLayout, AutoScrollCallback {
    var mBean: T? = null
    var mListener: AutoScrollListener? = null
    var countDownDisposable: Disposable? = null

    constructor(context: Context) : super(context) {
        // initView runs during super-construction. Subclass overrides therefore run before the
        // subclass's own property initializers and must not depend on them.
        addView(LayoutInflater.from(context).inflate(getLayoutId(), this, false))
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addView(LayoutInflater.from(context).inflate(getLayoutId(), this, false))
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        addView(LayoutInflater.from(context).inflate(getLayoutId(), this, false))
        initView()
    }

    abstract fun getLayoutId(): Int
    abstract fun initView()
    abstract fun onBind(bean: T?)
    abstract fun getCountDownSeconds(): Long

    fun pause() {
        cancelCountDown()
    }

    fun resume() {
        startCountDown()
    }

    fun clearBean() {
        onBind(null)
    }

    fun startCountDown() {
        // A missing item or a non-positive length cancels any running timer instead of starting
        // one.
        if (mBean == null) {
            cancelCountDown()
            return
        }
        val lockTime = getCountDownSeconds()
        if (lockTime <= 0) {
            cancelCountDown()
            return
        }
        try {
            // Disposing the old subscription first stops a restart from leaving two timers
            // ticking.
            countDownDisposable?.dispose()
            // Emits 0..lockTime once per second, starting immediately. With lockTime=3, the view
            // gets 3,2,1,0 over three seconds, and then completion fires onFinish. observeOn keeps
            // these callbacks on the main thread.
            countDownDisposable = Observable
                .intervalRange(
                    0,
                    lockTime + 1,
                    0,
                    1,
                    TimeUnit.SECONDS
                )
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { onCountDownTick(lockTime, this, it) }
                .doOnComplete { onCountDownFinished(this) }
                .subscribe()
        } catch (e: Exception) {

        }
    }

    fun cancelCountDown() {
        countDownDisposable?.dispose()
        countDownDisposable = null
    }


    private fun onCountDownTick(lockTime: Long, inter: AutoScrollViewInter<T>, it: Long) {
        val leftTime = lockTime - it
        inter.mListener?.onTick(leftTime)
        inter.onTick(leftTime)
    }

    private fun onCountDownFinished(inter: AutoScrollViewInter<T>) {
        inter.mListener?.onFinish()
    }
}
