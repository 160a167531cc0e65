/*
 * Keeps crash reports and a local log file for the app. getCrashReport builds a report from
 * device, user and network details plus the throwable's message and stack trace, and stores it as
 * one string in SPUtils under a fixed key. getCrashContent reads that string back and
 * clearCrashContent blanks it. Separately, writeToFile and readToFile use one text file in the
 * cache directory chosen by getCachePath. The shared instance comes from the private Singleton
 * object, created on first access.
 */
package com.evtevex.utils.uplog

import android.annotation.SuppressLint
import android.os.Build
import android.os.Environment
import android.util.Log
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.c0_2
import com.blankj.utilcode.util.d
import com.blankj.utilcode.util.g0_2
import com.blankj.utilcode.util.i_2
import com.blankj.utilcode.util.x_2
import com.evtevex.utils.base.MyContentProvider
import com.evtevex.utils.manager.UserManager
import com.evtevex.utils.net.config.NetConfig
import com.evtevex.utils.util.FNetUtils
import com.evtevex.utils.util.SystemUtils
import com.evtevex.utils.util.ZZUtils
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.text.SimpleDateFormat
import java.util.Date

class LogUtils {
    private val FILE_ROOT = "point"
    private val FILE_NAME = "point.txt"
    private val LOG_CRASH_CONTENT = "log_crash_content"
    private object Singleton {
        val instance = LogUtils()
    }

    companion object {
        val instance: LogUtils
            get() = Singleton.instance
    }

    /**
     * 获取 保存日志 文件根目录
     */
    private fun getCachePath(): File {
        // External cache is used when storage is mounted, or when it is built in and not
        // removable; the point subfolder is created if it does not exist.
        return if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()) {
            File(MyContentProvider.applicationContext.externalCacheDir, FILE_ROOT).apply {
                if (!exists()) {
                    mkdirs()
                }
            }
        } else {
            // In this fallback the file sits directly in cacheDir, without the point subfolder.
            MyContentProvider.applicationContext.cacheDir
        }
    }

    /**
     * 获取 保存日志 文件
     */
    @Throws(IOException::class)
    private fun makeFile(): File {
        // createNewFile can throw IOException, which is declared for callers; writeToFile catches
        // it.
        val file = File(getCachePath().path + File.separator + FILE_NAME)
        if (!file.exists()) {
            file.createNewFile()
        }
        return file
    }

    /**
     * 清空日志缓存
     */
    fun clearCrashContent() {
        // Stores an empty string rather than removing the key, so getCrashContent then returns an
        // empty string.
        SPUtils.getInstance().put(LOG_CRASH_CONTENT, "")

    }

    /**
     * 获取日志缓存
     */
    fun getCrashContent(): String {
        // Returns an empty string when no report has been stored.
        val content = SPUtils.getInstance().getString(LOG_CRASH_CONTENT, "")
        return content
    }

    /**
     * 设置日志缓存
     */
    @SuppressLint("SimpleDateFormat")
    fun getCrashReport(ex: Throwable) {
        // Each field becomes one "name: value" line that ends with a space and a newline.
        val result = StringBuilder()
        result.append(
            "time: " + SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(
                Date(
                    System.currentTimeMillis()
                )
            ) + " \n"
        )
        // Writes -1 instead of the uid when g0_2.g returns true for it.
        result.append("uid: " + (if (g0_2.g(UserManager.user?.uid)) "-1" else UserManager.user?.uid) + " \n")
        result.append("ip: " + FNetUtils.currentIp + " \n")
        result.append("channel: " + NetConfig.channel() + " \n")
        // The platform field is always the constant 1.
        result.append("platform: " + 1 + " \n")
        result.append("androidid: " + i_2.a() + " \n")
        result.append("oaid: " + SPUtils.getInstance().getString("key_oaid", "") + " \n")
        result.append("imei: " + SPUtils.getInstance().getString("key_imei", "") + " \n")
        result.append("mid: " + i_2.e() + " \n")
        // mid and udid both come from i_2.e(), so the two lines always carry the same value.
        result.append("udid: " + i_2.e() + " \n")
        result.append("idfa: " + NetConfig.idfa() + " \n")
        result.append("invitation_code: " + ZZUtils.getInvitationCode() + " \n")
        result.append("screenpx: " + c0_2.e() + " x " + c0_2.d() + " \n")
        result.append("devicename: " + i_2.b() + " \n")
        result.append("deviceosver: " + i_2.c() + " \n")
        result.append("networktype: " + NetworkUtils.j() + " \n")
        result.append("netmarket: " + x_2.a() + " \n")
        result.append("packagename: " + d.c() + " \n")
        // ispirated is 1 when SystemUtils.isRooted returns true, otherwise 0.
        result.append("ispirated: " + (if (SystemUtils.isRooted()) "1" else "0") + " \n")
        result.append("make: " + Build.BRAND + " \n")
        result.append("versioncode: " + d.f() + " \n")
        // A null message is written as the text "null" by string concatenation.
        result.append("Exception: " + ex.message + " \n")
        // Each stack frame is added on its own line after the message, in the order the throwable
        // holds them.
        val stackTrace = ex.stackTrace
        for (i in stackTrace.indices) {
            result.append(stackTrace[i].toString() + " \n")
        }
        val content = result.toString()
        // Overwrites any earlier report, so only the most recent crash is kept.
        SPUtils.getInstance().put(LOG_CRASH_CONTENT, content)

    }

    /**
     * 读取本地日志文件
     */
    fun readToFile(): String {
        val result = StringBuilder()
        // Builds the same path as makeFile but does not create the file, so a missing file yields
        // an empty string.
        val file = File(getCachePath().path + File.separator + FILE_NAME)
        if (file.exists()) {
            Log.d("XJJ", "路径 = ${file.path}")
            try {
                val fileInputStream = FileInputStream(file)
                val reader = BufferedReader(InputStreamReader(fileInputStream))
                var line: String?
                while ((reader.readLine().also { line = it }) != null) {
                    result.append(line)
                }
                // Any exception while opening or reading is swallowed, and whatever text was read
                // up to that point is returned.
                reader.close()
            } catch (e: Exception) {
            }
        }
        return result.toString()
    }

    /**
     * 写到本地文件
     */
    fun writeToFile(content: String) {
        try {
            val file = makeFile()
            // FileOutputStream is opened without append, so each call replaces the whole file
            // instead of adding to it.
            val fileOutputStream = FileOutputStream(file)
            val writer = BufferedWriter(OutputStreamWriter(fileOutputStream))
            // A newline follows the content. Any failure, including creating the file, is silently
            // ignored.
            writer.write(content + "\n")
            writer.close()
        } catch (e: Exception) {
        }
    }
}
