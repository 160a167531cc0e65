package com.evtevex.utils.util.update

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.core.content.pm.PackageInfoCompat
import com.evtevex.utils.bean.InitBean

/**
 * Version check against the server's version data (InitBean.versiondata from the common init):
 * a newer version_code shows the update dialog, whose button opens the package URL. With
 * enforce "1" the dialog cannot be closed.
 */
object UpdateDialog {

    interface CheckVersionResult {
        /** The check has run (either outcome follows). */
        fun checkResult()

        /** A newer version exists; the update dialog is shown. */
        fun onCheckVersion(versionCode: Int, forceUpdate: Boolean)

        /** The installed version is the newest. */
        fun isLatestVersion()
    }

    @JvmStatic
    fun checkVersion(activity: Activity?, result: CheckVersionResult?) {
        if (activity == null || activity.isFinishing) return
        val data = InitBean.getInitBean()?.versiondata
        val serverCode = data?.version_code?.trim()?.toIntOrNull() ?: 0
        val localCode = PackageInfoCompat.getLongVersionCode(
            activity.packageManager.getPackageInfo(activity.packageName, 0)
        )
        result?.checkResult()
        if (data == null || serverCode <= localCode) {
            result?.isLatestVersion()
            return
        }
        val force = data.enforce == "1"
        result?.onCheckVersion(serverCode, force)
        show(activity, data, force)
    }

    private fun show(activity: Activity, data: InitBean.VersionData, force: Boolean) {
        val builder = AlertDialog.Builder(activity)
            .setTitle("发现新版本")
            .setMessage(data.upgradetext ?: "")
            .setCancelable(!force)
            .setPositiveButton("立即更新", null)
        if (!force) builder.setNegativeButton("以后再说", null)
        val dialog = builder.show()
        // Set after show so that a forced dialog stays open after the tap.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            openPackage(activity, data.package_name)
            if (!force) dialog.dismiss()
        }
    }

    private fun openPackage(activity: Activity, url: String?) {
        if (url.isNullOrEmpty()) return
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
        }
    }
}
