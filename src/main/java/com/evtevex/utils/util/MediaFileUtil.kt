package com.evtevex.utils.util

/**
 * Tells media files apart by their extension (paths and URLs; a query or fragment is ignored).
 */
object MediaFileUtil {
    private val VIDEO_EXTENSIONS = setOf(
        "mp4", "m4v", "3gp", "3gpp", "3g2", "mov", "avi", "mkv", "flv", "wmv", "webm", "mpg", "mpeg", "ts", "rmvb", "rm"
    )

    @JvmStatic
    fun isVideoFileType(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        val clean = path.substringBefore('?').substringBefore('#')
        val name = clean.substringAfterLast('/')
        if (!name.contains('.')) return false
        return name.substringAfterLast('.').lowercase() in VIDEO_EXTENSIONS
    }
}
