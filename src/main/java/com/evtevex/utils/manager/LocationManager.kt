/*
 * Gets the device location for callers once location permission is granted and the location
 * service is on. requestLocation runs from the top activity. If permission is missing, it asks for
 * it and runs again only after a full grant. If GPS or the location service is off, it shows a
 * dialog and runs again once both are on. When every check passes, the listener is added to the
 * shared mLocationL list. A new LocationUtils registration then starts unless type is 1.
 */
package com.evtevex.utils.manager

import android.Manifest
import android.annotation.SuppressLint
import android.view.View
import com.evtevex.utils.R
import com.evtevex.utils.dialog.DialogUtils
import com.evtevex.utils.inter.AnyListener2
import com.evtevex.utils.util.FProcessUtil
import com.evtevex.utils.util.L
import com.evtevex.utils.util.LocationUtils
import com.evtevex.utils.util.PermissionUtil

object LocationManager {

    /**
     * The same array goes to both the check and the request, so both permissions are checked and
     * asked for together.
     */
    private val mPermissionList = listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * When this is 1, requestLocation stops after queuing the listener and starts no LocationUtils
     * registration. Any other value starts one.
     */
    var type = 0
    var locationType = 0
    internal val mLocationL = mutableListOf<AnyListener2<DoubleArray?>>()

    fun initLocationType(type: Int, locationType: Int) {
        this.type = type
        this.locationType = locationType
    }

    fun requestLocation(listener: AnyListener2<DoubleArray?>?) {
        val activity = FProcessUtil.getTopActivity()
        val pm = mPermissionList.toTypedArray()
        val granted = PermissionUtil.checkPermission(activity, *pm)
        if (granted) {
            if (!LocationUtils.isGpsEnabled() || !LocationUtils.isLocationEnabled()) {
                // The second callback checks both services again and reruns requestLocation with
                // the same listener only when both are now on.
                DialogUtils.showChoseDialog(FProcessUtil.getTopActivity(), "附近人需要开启定位", "", "取消", "去开启", true, { dialog, v: View ->
                    when (v.id) {
                        R.id.dia_tv_sure -> {
                            LocationUtils.openGpsSettings()
                        }
                        R.id.dia_tv_cancel -> {
                            if (dialog != null) {
                                dialog.onCancel()
                            }
                        }
                    }
                }, { b ->
                    if (LocationUtils.isGpsEnabled() && LocationUtils.isLocationEnabled()) {
                        requestLocation(listener)
                    } else {
                        L.d("位置没有打开")
                    }
                })
                // Returning here keeps the listener out of mLocationL until a later pass gets
                // through the checks.
                return
            }
            // Listeners are appended on every successful call, and duplicates are not filtered
            // here. Each gets the next location once (LocationRequestCallback).
            if (listener != null) mLocationL.add(listener)
            if (type == 1) {
                return
            } else {
                requestLocationAndroid()
                return
            }
        } else {
            PermissionUtil.requestPermission(FProcessUtil.getTopActivity(), object : BasePermissionCallback {
                override fun hasPermission(any: Any, hasAllGranted: Boolean, runPermission: String) {
                    // A partial grant does nothing, and the listener is never called.
                    if (hasAllGranted) requestLocation(listener)
                }
            }, "", *pm)
        }

    }

    @SuppressLint("MissingPermission")
    private fun requestLocationAndroid() {
        // Each call registers a new LocationRequestCallback, so repeated requests add more
        // registrations.
        LocationUtils.register(1000, 1, LocationRequestCallback())
    }
}
