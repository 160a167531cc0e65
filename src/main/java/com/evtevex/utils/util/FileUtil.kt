package com.evtevex.utils.util

import java.io.File

object FileUtil {
    /** Deletes the file at [path] when it is a file; false otherwise. */
    @JvmStatic
    fun deleteSingleFile(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        val file = File(path)
        return file.isFile && file.delete()
    }
}
