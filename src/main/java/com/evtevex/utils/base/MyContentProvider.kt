package com.evtevex.utils.base

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import com.blankj.utilcode.util.Utils

/**
 * Holds the application context for the utilities, taken when the app process starts (content
 * providers are created before Application.onCreate). It serves no data.
 */
class MyContentProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        appContext = context!!.applicationContext
        return true
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int = 0

    companion object {
        private var appContext: Context? = null

        /** The app's context: taken when the provider starts, else (no provider started yet) the Application's. */
        val applicationContext: Context
            get() = appContext ?: Utils.getApp()
    }
}
