/*
 * Keeps one shared one-second ticker that drives many independent countdowns, each listener
 * holding its own remaining time. addListener registers a listener and, on first use, creates and
 * starts a 24-hour CountDownTicker. Every tick subtracts 1000 ms from each listener, reports the
 * new value, and drops listeners that reach zero after calling their onFinish. The listener list,
 * the timer and the running flag are shared state: the ticker cancels itself when the list is
 * empty, restarts after its 24 hours while listeners remain, and removeListener only takes a
 * listener out of the list.
 */
package com.galrilix.meet.utils

import android.annotation.SuppressLint
import android.os.CountDownTimer
import com.blankj.utilcode.util.ThreadUtils
import com.evtevex.utils.util.L

@SuppressLint("LogNotTimber")
object CountDownUtil{
        interface CountDownListener {
                /**
                 * 开始
                 */
                fun initCountDownTime(currentTimeInMillis: Long? = 0L)

                /**
                 * 间隔1000ms触发一次回调
                 */
                fun onTick(remainTimeInMillis: Long)

                /**
                 * 倒计时结束
                 */
                fun onFinish()
                /**
                 * 当前剩余时间
                 */
                fun getRemainingTime(): Long
                fun setRemainingTime(remainingTime: Long)
                /**
                 * 回调TAG
                 */
                fun getTag(): String
        }

        val listeners = mutableListOf<CountDownListener>()
        lateinit var countDownTimer: CountDownTimer
        var running = false
        fun addListener(l: CountDownListener) {
                // Calls from other threads are rejected because the list and flag are not
                // synchronized and the timer is created here.
                if (!ThreadUtils.isMainThread())throw RuntimeException("暂未不能再多线程中使用")
                // A listener already in the list is ignored, so adding it twice does not double
                // its decrement.
                if (!listeners.contains(l)) {
                        listeners.add(l)
                        // The ticker is built once and then reused for every later listener.
                        if (!::countDownTimer.isInitialized) {
                                L.d("CountDownUtil_initialized")
                                countDownTimer = CountDownTicker(24 * 60 * 60 * 1000L)
                        }
                        // Keeps start() from being called on a timer that is already ticking. The
                        // flag is cleared when the ticker cancels itself for lack of listeners or
                        // reaches the end of its span.
                        if (!running) {
                                countDownTimer.start()
                                running = true
                        }
                }
        }

        /**
         * With a fixed 1000 ms interval, each tick removes exactly 1000 ms from every listener;
         * millisUntilFinished is ignored.
         */
        class CountDownTicker(millisInFuture: Long) : CountDownTimer(millisInFuture, 1_000) {
                /**
                 * When the 24-hour span ends, the ticker restarts if listeners remain, so
                 * countdowns longer than a day keep going.
                 */
                override fun onFinish() {
                        running = false
                        if (listeners.size > 0) {
                                countDownTimer.start()
                                running = true
                        }
                }

                override fun onTick(millisUntilFinished: Long) {
                        if (listeners.size < 1) {
                                countDownTimer.cancel()
                                running = false
                        } else {
                                // The loop walks backwards so that removing the current listener
                                // does not shift the ones not yet visited. For example, a listener
                                // at 2500 ms becomes 1500, then 500, then -500 on the third tick;
                                // that tick reports 0, calls onFinish and removes it.
                                for (i in listeners.size - 1 downTo 0) {
                                        listeners[i].let {
                                                it.setRemainingTime(it.getRemainingTime() - 1_000)
                                                if (it.getRemainingTime() <= 0) {
                                                        it.onTick(0L)
                                                        it.onFinish()
                                                        listeners.remove(it)
                                                } else {
                                                        it.onTick(it.getRemainingTime())
                                                }
                                        }
                                }

                        }
                }
        }
        /**
         * Builds the text with l's tag, the list size and all tags, and passes it to s_2.j. Then
         * it removes l and returns whether it was present; a null or unknown l changes nothing.
         */
        fun removeListener(l: CountDownListener?) =
com.blankj.utilcode.util.s_2.j("RRRRR:::CountDownUtil.removeListener():${l?.getTag()}" +",  size:::${listeners.size}, list:{${listeners.joinToString { it.getTag() }}}").let{ listeners.remove(l)}
}
