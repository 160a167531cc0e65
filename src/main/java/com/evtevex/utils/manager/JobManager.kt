/*
 * Keeps two independent timers: a java.util.Timer that repeats a caller-supplied job, and an
 * RxJava Disposable whose callback calls JWebSocketHelper.reconnect. countDownManager cancels any
 * existing Timer and task before scheduling a new one, and socketReconnectJob replaces the
 * Disposable under the object's lock; clear cancels only the socket timer.
 */
package com.evtevex.utils.manager

import com.evtevex.utils.net.websocket.JWebSocketHelper
import com.evtevex.utils.util.L

import io.reactivex.disposables.Disposable
import io.reactivex.e_2

import schedulers.SchedulerProvider

import java.util.Date
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

object JobManager {
    class MyTimerTask(val job: () -> Unit) : TimerTask() {
        override fun run() {
            job()
        }
    }

    var socketCountDownTimer: Disposable? = null
    private var countDownTimer: Timer? = null
    private var countDownTask: MyTimerTask? = null

    /**
     * Disposes the socket timer but keeps the reference and leaves the countdown Timer running.
     */
    fun clear() {
        socketCountDownTimer?.dispose()
    }

    /**
     * 倒计时器
     * timerTime 设置的时间
     * job 设置的任务
     */
    fun countDownManager(timerTime: Long, job: (() -> Unit)?) {
        // A null job only stops the current timer and schedules nothing.
        if (job == null) {
            countDownTimer?.cancel()
            countDownTimer = null
            countDownTask = null
            return
        }
        if (countDownTask?.job == job || countDownTask?.job != null) {
            countDownTimer?.cancel()
            countDownTimer = null
            countDownTask = null
        }
        countDownTimer = Timer()
        val task = MyTimerTask(job)
        countDownTask = task
        // The first run is immediate and repeats every timerTime seconds, e.g. 5 gives a 5000 ms
        // period; zero or negative values make Timer.schedule throw IllegalArgumentException.
        countDownTimer?.schedule(task, Date(), 1000 * timerTime)
    }

    @Synchronized
    fun socketReconnectJob() {
        // Disposing the earlier subscription first keeps repeated calls from stacking reconnects.
        if (socketCountDownTimer != null && !socketCountDownTimer!!.isDisposed) {
            socketCountDownTimer?.dispose()
        }
        socketCountDownTimer = null
        socketCountDownTimer =
            e_2.m(10, TimeUnit.SECONDS).q(SchedulerProvider.scheduler()).i {
                L.d("##### 10秒定时任务 ##### Socket重连")
                JWebSocketHelper.reconnect()
            }.w()
    }
}
