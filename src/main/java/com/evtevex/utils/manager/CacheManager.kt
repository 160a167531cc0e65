package com.evtevex.utils.manager

import com.blankj.utilcode.util.Utils
import com.evtevex.utils.base.MyContentProvider
import java.io.File

/** The test menu's cache actions. */
object CacheManager {

    /** Deletes the saved event log (the "point" folder that LogUtils writes). */
    fun clearHistoryLogFile() {
        File(MyContentProvider.applicationContext.externalCacheDir, "point").deleteRecursively()
    }

    /**
     * Drops the cached beauty resources (the "cosmos" folder the beauty loader unpacks into), so
     * that they are downloaded again when the beauty settings open next.
     */
    fun cacheMomoResource() {
        File(Utils.getApp().filesDir, "cosmos").deleteRecursively()
    }
}
