/*
 * Checks Android runtime permissions for the camera, microphone and storage using preset
 * permission groups, and sends the user to the system settings screens when access is refused.
 * Each check wrapper hands one group to checkPermission, which tests the group against the
 * activity from FProcessUtil.getTopActivity(). If any permission is missing, checkPermission
 * starts a request and reports the outcome later through PermissionInterface. The two settings
 * dialogs both run checkCameraAndRecored when they close, so dismissing either one leads to a
 * camera and audio check. All callers share the preset arrays.
 */
package com.evtevex.utils.util

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.provider.Settings

import androidx.core.app.ActivityCompat

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.evtevex.utils.R
import com.evtevex.utils.bean.PermissionBean
import com.evtevex.utils.dialog.DialogUtils
import com.evtevex.utils.manager.RouterManager

object PermissionUtilF {
    /**
     * Each PermissionBean pairs a display name with a manifest permission. Only the names appear
     * in the denial message, and they are listed in array order.
     */
    val PERMISSION_CAMERA_RECORD = arrayOf(
        PermissionBean(name = "相机", permission = Manifest.permission.CAMERA),
        PermissionBean(name = "录音", permission = Manifest.permission.RECORD_AUDIO)
    )

    val PERMISSION_CAMERA = arrayOf(
        PermissionBean(name = "相机", permission = Manifest.permission.CAMERA)
    )

    val PERMISSION_RECORD = arrayOf(
        PermissionBean(name = "录音", permission = Manifest.permission.RECORD_AUDIO)
    )

    /**
     * Storage is always requested as a read and write pair, so a denial message names both
     * entries.
     */
    val PERMISSION_RECORD_STORAGE = arrayOf(
        PermissionBean(name = "录音", permission = Manifest.permission.RECORD_AUDIO),
        PermissionBean(name = "存储读", permission = Manifest.permission.READ_EXTERNAL_STORAGE),
        PermissionBean(name = "写", permission = Manifest.permission.WRITE_EXTERNAL_STORAGE)
    )

    val PERMISSION_CAMERA_STORAGE = arrayOf(
        PermissionBean(name = "相机", permission = Manifest.permission.CAMERA),
        PermissionBean(name = "存储读", permission = Manifest.permission.READ_EXTERNAL_STORAGE),
        PermissionBean(name = "写", permission = Manifest.permission.WRITE_EXTERNAL_STORAGE)
    )

    val PERMISSION_STORAGE = arrayOf(
        PermissionBean(name = "存储读", permission = Manifest.permission.READ_EXTERNAL_STORAGE),
        PermissionBean(name = "写", permission = Manifest.permission.WRITE_EXTERNAL_STORAGE)
    )

    val PERMISSION_CAMERA_RECORD_STORAGE = arrayOf(
        PermissionBean(name = "相机", permission = Manifest.permission.CAMERA),
        PermissionBean(name = "录音", permission = Manifest.permission.RECORD_AUDIO),
        PermissionBean(name = "存储读", permission = Manifest.permission.READ_EXTERNAL_STORAGE),
        PermissionBean(name = "写", permission = Manifest.permission.WRITE_EXTERNAL_STORAGE)
    )

    /**
     * 视频通话权限判断
     */
    fun checkVideoCallPermission(listener: PermissionInterface?): Boolean {
        // The label becomes the start of the denial message, for example "视频通话需要开启相机、录音权限".
        return checkPermission("视频通话", listener, *PERMISSION_CAMERA_RECORD)
    }

    /**
     * 音频通话权限判断
     */
    fun checkAudioCallPermission(listener: PermissionInterface?): Boolean {
        return checkPermission("音频通话", listener, *PERMISSION_RECORD)
    }

    /**
     * 语音录制相关权限判断
     */
    fun checkRecordStoragePermission(listener: PermissionInterface?): Boolean {
        // With an empty label the denial message starts directly with "需要开启".
        return checkPermission("", listener, *PERMISSION_RECORD_STORAGE)
    }

    /**
     * 照相和内存读写相关权限判断
     */
    fun checkCameraAndStoragePermission(listener: PermissionInterface?): Boolean {
        return checkPermission("", listener, *PERMISSION_CAMERA_STORAGE)
    }

    /**
     * 录音及相机及内存读写权限判断
     */
    fun checkCameraRecordAndStoragePermission(listener: PermissionInterface?): Boolean {
        return checkPermission("", listener, *PERMISSION_CAMERA_RECORD_STORAGE)
    }

    /**
     * 照相权限判断
     */
    fun checkCameraPermission(listener: PermissionInterface?): Boolean {
        return checkPermission("", listener, *PERMISSION_CAMERA)
    }

    /**
     * 内存读写权限判断
     */
    fun checkStoragePermission(listener: PermissionInterface?): Boolean {
        return checkPermission("", listener, *PERMISSION_STORAGE)
    }

    /**
     * 权限回调接口
     */
    interface PermissionInterface {
        /**
         * Runs when the user taps the dialog's authorize button, just before the app details
         * settings page opens.
         */
        fun granting()
        /**
         * Runs only after an asynchronous request succeeds. If the permissions were already held,
         * checkPermission returns true and no callback runs.
         */
        fun granted()
        /**
         * Runs only when the user taps cancel in the denial dialog, not at the moment the system
         * request is refused.
         */
        fun denied()
    }

    /**
     * Both permissions are checked against the current top activity.
     */
    private fun checkCameraAndRecored() {
        if (!PermissionUtil.checkPermission(
                FProcessUtil.getTopActivity(), *arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO
                ) //权限集合
            )
        ) {
            // Opens the routed page only when either the camera or the audio permission is
            // missing.
            RouterManager.openUrlActivity("yffs://meet.com/YFFS/MainActivity?p=11")
        }
    }

    /**
     * Returns true at once when every permission in the group is held. Otherwise it starts a
     * request and returns false, so callers must wait for the listener instead of relying on the
     * return value. A null s1 is treated as an empty label.
     */
    fun checkPermission(
        s1: String?,
        listener: PermissionInterface?,
        vararg permission: PermissionBean
    ): Boolean {
        return if (PermissionUtil.checkPermission(
                FProcessUtil.getTopActivity(),
                *(permission.map { it.permission }.toTypedArray())
            )
        ) {
            true
        } else {
            // The same permission strings used for the check are requested here, so the request
            // and the check always cover the same set.
            PermissionUtil.requestPermission(
                FProcessUtil.getTopActivity(),
                object : PermissionUtil.IPermissionListener {
                    override fun permissionGranted() {
                        listener?.granted()
                    }

                    override fun permissionDenied() {
                        // For PERMISSION_CAMERA_STORAGE with an empty label, the joined names give
                        // "需要开启相机、存储读、写权限" followed by the manual-setting hint. The last two
                        // arguments are false and null.
                        DialogUtils.showChoseDialog(
                            FProcessUtil.getTopActivity(),
                            "",
                            "${s1 ?: ""}需要开启${permission.map { it.name }.joinToString("、")}权限，\n鉴于您禁用相关权限，请手动设置开启",
                            "取消",
                            "去授权",
                            false,
                            { dialog, v ->
                                when (v.id) {
                                    // Cancel closes the dialog and then reports denied().
                                    R.id.dia_tv_cancel -> {
                                        dialog?.dismiss()
                                        listener?.denied()
                                    }
                                    // The dialog is dismissed before granting() runs and the
                                    // settings page opens, so the listener sees it already closed.
                                    R.id.dia_tv_sure -> {
                                        dialog?.dismiss()
                                        listener?.granting()
                                        // The "package:" URI makes the settings screen open on
                                        // this app's details page.
                                        val packName = AppUtils.getAppPackageName()
                                        val uri = Uri.parse("package:$packName")
                                        ActivityUtils.startActivity(
                                            Intent(
                                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                                uri
                                            )
                                        )
                                    }
                                }
                            },
                            null
                        )
                    }
                }, "", *(permission.map { it.permission }.toTypedArray())
            )
            false
        }
    }


    /**
     * 判断权限是否拒绝弹出提示
     */
    fun judgePermission(context: Context?, permission: String?): Boolean {
        // Returns the system's rationale flag for one permission. The context must be an Activity
        // and the permission non-null, otherwise the forced casts throw.
        return ActivityCompat.shouldShowRequestPermissionRationale((context as Activity?)!!,
                permission!!)
    }


    /**
     * 动态申请权限对话框
     */
    fun showPermissionDialog(context: Context, content: String = "") {
        // An empty content string leaves the message as "需要开启权限".
        val builder = AlertDialog.Builder(context)
                .setMessage("使用该功能，需要开启" + content + "权限，鉴于您禁用相关权限，请手动设置开启权限")
                .setPositiveButton("设置") { dialog, _ ->
                    dialog.cancel()
                    // Uses the given context's package and starts settings from that same context,
                    // so the caller should pass a context that can start activities.
                    val packName = context.getPackageName()
                    val uri = Uri.parse("package:$packName")
                    context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            uri))
                } .setNegativeButton("取消",
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        dialog.cancel()
                    }
                })
                .setOnDismissListener {
                    // Cancelling through either button, or by pressing back, dismisses the dialog
                    // and triggers the camera and audio check.
                    checkCameraAndRecored()
                }
                .create()
        builder.show()
    }


    fun showPermissionDialogNotification(context: Context) {
        // The positive button builds a notification settings intent that depends on the SDK level.
        val builder = AlertDialog.Builder(context)
                .setMessage("开启消息通知，随时获取最新消息，交友成功率提升10倍")
                .setPositiveButton("设置") { dialog, _ ->
                    val intent = Intent()
                    // From 8.0 the package is passed under the
                    // "android.provider.extra.APP_PACKAGE" key. Between 5.0 and 8.0 it is passed
                    // as "app_package".
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //8.0以上
                        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                        intent.putExtra("android.provider.extra.APP_PACKAGE",
                                Utils.getApp().packageName)
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //5.0以上小于8.0
                        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                        intent.putExtra("app_package", Utils.getApp().packageName)
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) { //4.0以上小于5.0
                        // The oldest branch opens the app details page, with the package given as
                        // URI data.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                        intent.data = Uri.fromParts(
                                "package",
                                Utils.getApp().packageName,
                                null
                        )
                    }
                    // The uid extra is added whatever branch was taken.
                    intent.putExtra("app_uid", Utils.getApp().applicationInfo.uid)
                    ActivityUtils.startActivity(intent)
                    // The dialog is cancelled only after the settings activity has been started.
                    dialog.cancel()
                } .setNegativeButton("取消",
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        dialog.cancel()
                    }
                })
                .setOnDismissListener {
                    checkCameraAndRecored()
                }
                .create()
        builder.show()
        // getButton returns the buttons only after show() has created them, so the text colour
        // must be set after this call.
        builder.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#333333"))
        builder.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#333333"))
    }

    /**
     * 跳转到权限设置界面
     * @param context
     */
    fun toAppSetting(context: Context) {
        val intent = Intent()
        // NEW_TASK lets the settings screen start from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // On API 9 and above the app details page is opened with a "package" URI built from the
        // caller's package name.
        if (Build.VERSION.SDK_INT >= 9) { // android 2.3
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.data = Uri.fromParts("package", context.packageName, null)
        } else if (Build.VERSION.SDK_INT <= 8) { //androdi 2.2以前 "pkg"可以直接使用被检测的包名
            // For API 8 and below an explicit component name is used, and the package name is
            // passed as an extra.
            intent.action = Intent.ACTION_VIEW
            intent.setClassName(
                "com.android.settings", "com.android.settings.InstalledAppDetails"
            )
            intent.putExtra("com.android.settings.ApplicationPkgName", context.packageName)
        }
        // Any intent that no activity can handle makes startActivity throw here.
        context.startActivity(intent)
    }
}
