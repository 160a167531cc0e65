package com.evtevex.utils.manager

import android.location.Location
import android.os.Bundle
import com.blankj.utilcode.util.SPUtils
import com.evtevex.utils.util.LocationUtils

/**
 * Keeps the position that LocationManager's location updates report: the last one as
 * [lastLocation] (latitude, longitude) and in SP "key_location" ("latitude,longitude"), for the
 * nearby lists, and hands it to the listeners LocationManager queued.
 */
class LocationRequestCallback : LocationUtils.OnLocationChangeListener {

    override fun getLastKnownLocation(location: Location) = keep(location)

    override fun onLocationChanged(location: Location) = keep(location)

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

    private fun keep(location: Location) {
        lastLocation = doubleArrayOf(location.latitude, location.longitude)
        SPUtils.getInstance().put(SP_KEY, "${location.latitude},${location.longitude}")
        LocationManager.mLocationL.toList().also { LocationManager.mLocationL.clear() }.forEach { it.result(lastLocation) }
    }

    companion object {
        const val SP_KEY = "key_location"

        @JvmStatic
        var lastLocation: DoubleArray? = null
            private set
    }
}
