package com.evtevex.utils.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import com.blankj.utilcode.util.Utils

/**
 * Location settings checks and location updates over Android's LocationManager.
 */
object LocationUtils {

    /** Told the last known location once, then each new location. */
    interface OnLocationChangeListener {
        fun getLastKnownLocation(location: Location)
        fun onLocationChanged(location: Location)
        fun onStatusChanged(provider: String?, status: Int, extras: Bundle?)
    }

    private var updates: LocationListener? = null

    private fun manager(): LocationManager =
        Utils.getApp().getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /** Whether the GPS provider is switched on. */
    @JvmStatic
    fun isGpsEnabled(): Boolean = manager().isProviderEnabled(LocationManager.GPS_PROVIDER)

    /** Whether any location source (network or GPS) is switched on. */
    @JvmStatic
    fun isLocationEnabled(): Boolean {
        val lm = manager()
        return lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /** Opens the system location settings. */
    @JvmStatic
    fun openGpsSettings() {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        Utils.getApp().startActivity(intent)
    }

    /**
     * Starts location updates every [minTime] ms / [minDistance] m on the best enabled provider,
     * replacing earlier ones. The caller must hold the location permission. False when no
     * provider is available.
     */
    @SuppressLint("MissingPermission")
    @JvmStatic
    fun register(minTime: Long, minDistance: Long, listener: OnLocationChangeListener): Boolean {
        val lm = manager()
        val provider = lm.getBestProvider(Criteria().apply { accuracy = Criteria.ACCURACY_FINE }, true)
            ?: return false
        unregister()
        lm.getLastKnownLocation(provider)?.let { listener.getLastKnownLocation(it) }
        val l = object : LocationListener {
            override fun onLocationChanged(location: Location) = listener.onLocationChanged(location)

            @Deprecated("Deprecated in Java")
            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) =
                listener.onStatusChanged(provider, status, extras)

            override fun onProviderEnabled(provider: String) {}

            override fun onProviderDisabled(provider: String) {}
        }
        updates = l
        lm.requestLocationUpdates(provider, minTime, minDistance.toFloat(), l, Looper.getMainLooper())
        return true
    }

    /** Stops the updates started by [register]. */
    @JvmStatic
    fun unregister() {
        updates?.let { manager().removeUpdates(it) }
        updates = null
    }
}
