/*
 * Inspects running tasks and processes through ActivityManager to tell whether this app has a task
 * or is in the foreground, and starts the app's launcher activity from a non-Activity context.
 * Package comparisons use AppUtils.getAppPackageName(), except getCurrentTask, which uses
 * context.packageName. openApp builds a launch intent from PackageManager and starts it itself
 * with NEW_TASK, while openAndroid11 and openForge pass their intent to ActivityUtils.
 * openForgeIfBackstage adds a check before openForge.
 */
package com.evtevex.utils.util

import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.os.Bundle

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.evtevex.utils.common.ComAppAFManager

/**
 * 功能：获取 APP 启动 和 顶层的状态
 **/
object FProcessUtil {

    //是否存在本应用的任务栈
    fun getCurrentTask(context: Context): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val list = am.getRunningTasks(Int.MAX_VALUE)
        // A task matches if either its base or its top activity belongs to this package; null
        // components never match.
        for (info in list) {
            if (context.packageName == info.baseActivity?.packageName
                || context.packageName == info.topActivity?.packageName
            ) {
                return true
            }
        }
        return false
    }

    fun getTopActivity(): Activity {
        // Prefers the activity tracked by ComAppAFManager and otherwise falls back to
        // ActivityUtils.m().
        return ComAppAFManager.getInstance().currentActivity()
            ?: ActivityUtils.m()
    }

    /**
     * 程序是否在前台运行
     */
    fun isAppOnForeground(): Boolean {
        // Returns a list of application processes that are running on the
        // device
        val activityManager = Utils.a().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val packageName = AppUtils.getAppPackageName()
        // A null process list is treated as not in the foreground.
        val appProcesses = activityManager.runningAppProcesses ?: return false
        // Only a process named exactly like the package is checked, and only IMPORTANCE_FOREGROUND
        // counts, so visible or service importance returns false.
        for (appProcess in appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName == packageName
                && appProcess.importance
                == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            ) {
                return true
            }
        }
        return false
    }


    /**
     * @param bundle 传递参数
     */
    fun openApp(context: Context, bundle: Bundle?) {
        val packageManager = context.packageManager
        val launchIntent = packageManager.getLaunchIntentForPackage(AppUtils.getAppPackageName())
            ?: return
        // NEW_TASK is required because context may not be an Activity.
        launchIntent.flags =
            (Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                    or Intent.FLAG_ACTIVITY_NEW_TASK)
        // The bundle travels as a nested extra under the key bund.
        launchIntent.putExtra("bund", bundle)
        context.startActivity(launchIntent)
    }

    /*1  前台 ,2 后台 */
    fun isAppAlive(context: Context): Int {

        val packageName = AppUtils.getAppPackageName()
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Only the first 20 tasks are inspected and the first is treated as the front task: a
        // match there returns 1, a match in a later task returns 2, and no match returns 0.
        val appProcesses = activityManager.getRunningTasks(20)
        // An empty task list gives no top activity and falls through to 0.
        val componentInfo = appProcesses.firstOrNull()?.topActivity
        if (componentInfo?.packageName == packageName) {
            return 1
        }
        for (appProcess in appProcesses) {
            val taskTopActivity = appProcess.topActivity
            if (taskTopActivity?.packageName == packageName) {
                //处于后台
                return 2
            }
        }
        return 0
    }


    fun openAndroid11() {
        val packageManager = Utils.a().packageManager
        val intent = Intent(Intent.ACTION_MAIN, null)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.setPackage(AppUtils.getAppPackageName())
        val infoList = packageManager.queryIntentActivities(intent, 0)
        // Returns without doing anything if this package has no launcher activity.
        if (infoList.size == 0) {
            return
        }
        var resolveinfo: ResolveInfo? = null
        val iterator = infoList.iterator()
        // The loop takes only the first resolved activity and exits.
        while (iterator.hasNext()) {
            resolveinfo = iterator.next()
            break
        }
        if (resolveinfo != null) {
            val packagname = resolveinfo.activityInfo.name
            val startIntent = Intent(Intent.ACTION_MAIN)
            startIntent.addCategory(Intent.CATEGORY_LAUNCHER)
            startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The component is set explicitly from the package and class name instead of reusing
            // the queried intent.
            val cn = ComponentName(AppUtils.getAppPackageName(), packagname)
            startIntent.component = cn
            ActivityUtils.x(startIntent)
        }
    }

    fun openForge() {
        val context = Utils.a()
        val packageManager = context.packageManager
        val launchIntent = packageManager.getLaunchIntentForPackage(AppUtils.getAppPackageName())
            ?: return
        ActivityUtils.x(launchIntent)

    }

    //启动APP
    fun openForgeIfBackstage() {
        // openForge runs only when AppUtils.h() returns false, after logging a message.
        val isAppOnForeground = AppUtils.h()
        if (!isAppOnForeground) {
            L.d("后台唤起")
            openForge()
        }
    }
}
