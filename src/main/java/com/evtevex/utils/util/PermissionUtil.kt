package com.evtevex.utils.util

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Runtime permissions: [checkPermission] tests, [requestPermission] asks the user and reports
 * the answer through [IPermissionListener]. The request runs through a headless fragment, so the
 * activity must be a FragmentActivity (every page of the app is).
 */
object PermissionUtil {
    private const val FRAGMENT_TAG = "PermissionUtil.request"
    private const val REQUEST_CODE = 0x5E1

    interface IPermissionListener {
        fun permissionGranted()
        fun permissionDenied()
    }

    /** True when every one of [permissions] is granted. */
    @JvmStatic
    fun checkPermission(context: Context?, vararg permissions: String): Boolean {
        if (context == null) return false
        return permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Asks for [permissions]. Already granted → permissionGranted at once. Otherwise the system
     * dialog is shown; all granted → permissionGranted, else [deniedTip] is toasted (when not
     * empty) and permissionDenied is called.
     */
    @JvmStatic
    fun requestPermission(
        activity: Activity?,
        listener: IPermissionListener?,
        deniedTip: String?,
        vararg permissions: String
    ) {
        if (checkPermission(activity, *permissions)) {
            listener?.permissionGranted()
            return
        }
        if (activity !is FragmentActivity || activity.isFinishing) {
            listener?.permissionDenied()
            return
        }
        val fragment = RequestFragment()
        fragment.permissions = arrayOf(*permissions)
        fragment.listener = listener
        fragment.deniedTip = deniedTip
        activity.supportFragmentManager.beginTransaction()
            .add(fragment, FRAGMENT_TAG)
            .commitAllowingStateLoss()
    }

    /** Headless fragment that asks for the permissions and hands the result on. */
    class RequestFragment : Fragment() {
        internal var permissions: Array<String> = emptyArray()
        internal var listener: IPermissionListener? = null
        internal var deniedTip: String? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            if (savedInstanceState != null || permissions.isEmpty()) {
                // Re-created by the system: the listener is gone, nothing waits for an answer.
                remove()
                return
            }
            @Suppress("DEPRECATION")
            requestPermissions(permissions, REQUEST_CODE)
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            @Suppress("DEPRECATION")
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            if (requestCode != REQUEST_CODE) return
            val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            val l = listener
            val tip = deniedTip
            val ctx = context
            remove()
            if (granted) {
                l?.permissionGranted()
            } else {
                if (!tip.isNullOrEmpty() && ctx != null) Toast.makeText(ctx, tip, Toast.LENGTH_SHORT).show()
                l?.permissionDenied()
            }
        }

        private fun remove() {
            listener = null
            if (isAdded) parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }
}
