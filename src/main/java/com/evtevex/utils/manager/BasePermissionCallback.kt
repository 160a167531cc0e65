package com.evtevex.utils.manager

import com.evtevex.utils.util.PermissionUtil

/**
 * A permission answer as one call: [hasPermission] with whether all asked permissions were
 * granted.
 */
interface BasePermissionCallback : PermissionUtil.IPermissionListener {

    fun hasPermission(any: Any, hasAllGranted: Boolean, runPermission: String)

    override fun permissionGranted() = hasPermission(this, true, "")

    override fun permissionDenied() = hasPermission(this, false, "")
}
