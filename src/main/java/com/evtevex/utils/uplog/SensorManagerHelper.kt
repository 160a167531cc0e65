/*
 * Reports shakes from the accelerometer. The constructor registers the object as its own listener
 * through start. Each reading's overall acceleration is divided by Earth's gravity and compared
 * with SHAKE_G. Readings above it reach the listener at most once per SHAKE_GAP_MS. stop
 * unregisters, and start can register again.
 */
package com.evtevex.utils.uplog

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.SystemClock
import kotlin.math.sqrt

/**
 * Shake detection with the accelerometer: listening starts when it is made and ends with
 * [stop]. A shake (more than 2.7 g) calls the listener, at most once a second.
 */
class SensorManagerHelper(context: Context) : SensorEventListener {

    fun interface OnShakeListener {
        fun onShake()
    }

    private val sensorManager = context.applicationContext.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
    private var listener: OnShakeListener? = null
    private var lastShake = 0L

    init {
        start()
    }

    fun setOnShakeListener(listener: OnShakeListener?) {
        this.listener = listener
    }

    fun start() {
        // Without a sensor service or an accelerometer, start does nothing and no shake is ever
        // reported.
        val sm = sensorManager ?: return
        val accelerometer = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) ?: return
        sm.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME)
    }

    fun stop() {
        sensorManager?.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        val x = event.values[0]
        val y = event.values[1]
        val z = event.values[2]
        // This is the length of the acceleration vector in g; a phone at rest reads about 1, so
        // passing 2.7 takes a hard shake.
        val gForce = sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH
        if (gForce < SHAKE_G) return
        val now = SystemClock.elapsedRealtime()
        if (now - lastShake < SHAKE_GAP_MS) return
        lastShake = now
        listener?.onShake()
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    private companion object {
        const val SHAKE_G = 2.7f
        const val SHAKE_GAP_MS = 1000L
    }
}
