/*
 * Keeps an unpacked copy of the beauty resource archive at BeautyResources.localFile in step with
 * that path under the app's files directory. init must run first to set context and rootDir.
 * loadConfig then compares the current path with the archive path and unzip flag stored in a
 * private SharedPreferences file. When the path changed or the last unpack was not recorded as
 * successful, it deletes rootDir/cosmos, unpacks the archive into rootDir with entry checks,
 * records success and reports two flags to the callback.
 */
package com.galravan.beauty_sdk_extension.json_load

import android.content.Context
import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.g0_2
import com.blankj.utilcode.util.k0_2
import com.galravan.beauty_sdk_extension.BeautyResources
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipInputStream

class ConfigLoader {
    private val logTag = "ConfigLoader"
    lateinit var rootDir: String
    companion object {
        /**
         * Resolved once, when the companion is first used, from the files directory returned by
         * k0_2.a(), so it does not depend on init.
         */
        private val modelDir = File(k0_2.a().filesDir, "cosmos/model")
        fun getModelDir(): File {
            return modelDir
        }
    }
    /**
     * isSafeEntry rejects a name that contains either substring anywhere in it, not only at its
     * start.
     */
    private val forbiddenPrefixes = arrayOf(
        "../",
        "~/",
    )
    private val unzipSuccessValue: Int = 1
    private lateinit var context: Context
    private val loadedFilePathKey = "sp_key_loaded_file_path"
    private val unzipSuccessKey = "sp_key_unzipSuccess"

    private val prefsName = "configInitMomo"


    /**
     * Any change of archive path makes this false, which sends loadConfig down the
     * clear-and-unpack branch.
     */
    private fun isLoadedPathMatching(): Boolean {
        val sp = context.applicationContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        val loadedPath = sp.getString(loadedFilePathKey, "")
        return loadedPath == BeautyResources.localFile
    }

    private fun isUnzipSuccessful(): Boolean {
        val sp = context.applicationContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        return sp.getInt(unzipSuccessKey, 0) == unzipSuccessValue
    }

    private fun clearCosmosDir() {
        val cosmosDir = File("$rootDir/cosmos")
        deleteRecursively(cosmosDir)
    }

    /**
     * Children are deleted before their parent so the parent is empty when deleted; for a plain
     * file listFiles() is null and only the file itself is deleted.
     */
    private fun deleteRecursively(file: File?) {
        file?.let {
            it.listFiles()?.forEach { child ->
                if (child.isDirectory) deleteRecursively(child)
                else child.delete()
            }
            it.delete()
        }
    }

    private fun unzipCachedFile(): Boolean {
        val filePath = File(BeautyResources.localFile).absolutePath
        return tryUnzip(filePath, rootDir)
    }

    /**
     * Any exception becomes false, including the IllegalArgumentException for an unsafe entry and
     * I/O errors; the success flag then stays unset, so the next loadConfig clears and unpacks
     * again.
     */
    private fun tryUnzip(filePath: String, outputPath: String): Boolean {
        return try {
            unzip(filePath, outputPath)
            true
        } catch (e: Exception) {
            Log.w(logTag, "unzip: 解压失败")
            false
        }
    }

    private fun unzip(zipFilePath: String, outputDirectoryPath: String) {
        ZipInputStream(BufferedInputStream(FileInputStream(zipFilePath))).use { zin ->
            while (true) {
                val entry = zin.nextEntry ?: break
                val buffer = ByteArray(4096)
                val entryName = entry.name
                if (!isSafeEntry(entryName)) throw IllegalArgumentException("unsecurity zipfile!")

                val outputFile = File(outputDirectoryPath, entryName)
                // Canonical paths catch escapes that the substring check misses; for example, with
                // base /data/files, a target of /data/files2/a fails because it does not start
                // with "/data/files/".
                if (!isInsideDirectory(outputDirectoryPath, outputFile)) throw IllegalArgumentException("unsecurity zipfile!")
                if (entry.isDirectory) {
                    if (!outputFile.exists()) outputFile.mkdirs()
                } else {
                    // Creates the parent directories, since an archive need not list a directory
                    // entry before the files inside it.
                    File(outputFile.parent).takeIf { !it.exists() }?.mkdirs()
                    BufferedOutputStream(FileOutputStream(outputFile), 4096).use { output ->
                        while (true) {
                            // Reading stops at -1, which marks the end of the current entry, not
                            // of the archive; the next nextEntry call moves on.
                            val count = zin.read(buffer, 0, 4096)
                            if (count == -1) break
                            output.write(buffer, 0, count)
                        }
                        output.flush()
                    }
                }
            }
        }
    }

    private fun isInsideDirectory(directoryPath: String, file: File): Boolean {
        val base = File(directoryPath).canonicalFile
        val target = file.canonicalFile
        // The trailing separator stops a sibling directory that shares the base name as a prefix
        // from counting as inside.
        val basePath = base.path.let { if (it.endsWith(File.separator)) it else it + File.separator }
        return target == base || target.path.startsWith(basePath)
    }

    private fun isSafeEntry(entryName: String): Boolean {
        for (prefix in forbiddenPrefixes) {
            if (entryName.contains(prefix)) return false
        }
        return true
    }

    private fun saveLoadedFilePath(filePath: String) {
        val sp = context.applicationContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        with(sp.edit()) {
            putString(loadedFilePathKey, filePath)
            // the success flag was for the file loaded before
            remove(unzipSuccessKey)
            apply()
        }
    }

    private fun saveUnzipSuccess() {
        val sp = context.applicationContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        with(sp.edit()) {
            putInt(unzipSuccessKey, unzipSuccessValue)
            apply()
        }
    }

    /**
     * 加载美颜配置
     */
    fun loadConfig(complete: (isNewLoaded: Boolean, isUpdateSuccess: Boolean) -> Unit) {
        val beautyResources = BeautyResources
        // Returns before touching disk or preferences, so the callback gets (false, false) and
        // nothing is cleared.
        if (beautyResources.isLocalFileAvailable.not()) {
            complete.invoke(false, false)
            ToastUtils.F("美颜资源正在缓存,稍后重试")
            return
        }
        var isNewLoaded = true
        var isUpdateSuccess = false
        if (!isLoadedPathMatching()) {
            clearCosmosDir()
            isNewLoaded = false
            val localFilePath = beautyResources.localFile
            // isNewLoaded ends up true only when the path is saved; the unpack below runs either
            // way.
            if (!g0_2.e(localFilePath)) {
                saveLoadedFilePath(localFilePath)
                isNewLoaded = true
            }
            isUpdateSuccess = unzipCachedFile()
            if (isUpdateSuccess) saveUnzipSuccess()
        } else if (!isUnzipSuccessful()) {
            clearCosmosDir()
            isUpdateSuccess = unzipCachedFile()
            if (isUpdateSuccess) saveUnzipSuccess()
        } else {
            //已经加载好了最新的文件
            isUpdateSuccess = true
        }
        // Reached once per call on the caller's thread, after any unpacking has finished.
        complete.invoke(isNewLoaded, isUpdateSuccess)
    }

    /**
     * context and rootDir are lateinit, so any call to loadConfig before this throws.
     */
    fun init(context: Context) {
        this.context = context
        this.rootDir = context.filesDir.absolutePath
    }

}
