package com.shop.zhualive.lib.tools

import android.content.Context
import java.io.File
import java.util.Locale

/**
 * The app's cache (internal and external cache folders): its size for the settings page, and
 * clearing it.
 */
object CacheUtils {

    /** Total size of the cache folders, e.g. "0K", "512.00KB", "12.34MB". */
    @JvmStatic
    fun getTotalCacheSize(context: Context): String {
        val size = cacheDirs(context).sumOf { sizeOf(it) }
        return format(size)
    }

    /** Deletes everything inside the cache folders (the folders stay). */
    @JvmStatic
    fun clearCache(context: Context) {
        cacheDirs(context).forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
    }

    private fun cacheDirs(context: Context): List<File> = listOfNotNull(context.cacheDir, context.externalCacheDir)

    private fun sizeOf(file: File): Long =
        if (file.isDirectory) file.listFiles()?.sumOf { sizeOf(it) } ?: 0L else file.length()

    private fun format(bytes: Long): String {
        val kb = bytes / 1024.0
        if (kb < 1) return "0K"
        val mb = kb / 1024
        if (mb < 1) return String.format(Locale.US, "%.2fKB", kb)
        val gb = mb / 1024
        if (gb < 1) return String.format(Locale.US, "%.2fMB", mb)
        return String.format(Locale.US, "%.2fGB", gb)
    }
}
