// The beauty licence module's key-value store: SharedPreferences; a value is
// read back as the type of its default.
package storage

import android.content.Context
import android.content.SharedPreferences

class PreferenceStore private constructor(private val sp: SharedPreferences) {

    /**
     * The branch follows the runtime type of default, so a key must be read with a default of the
     * type it was stored as, or SharedPreferences throws ClassCastException. Any other type comes
     * back as a String: a Float default of 1.5 yields "1.5".
     */
    fun getValue(key: String, default: Any): Any = when (default) {
        is Long -> sp.getLong(key, default)
        is Int -> sp.getInt(key, default)
        is Boolean -> sp.getBoolean(key, default)
        else -> sp.getString(key, default.toString()) ?: default
    }

    fun putValue(key: String, value: Any) {
        val e = sp.edit()
        // Long, Int and Boolean keep their type, and everything else is stored as its toString(),
        // so getValue can read it back.
        when (value) {
            is Long -> e.putLong(key, value)
            is Int -> e.putInt(key, value)
            is Boolean -> e.putBoolean(key, value)
            else -> e.putString(key, value.toString())
        }
        // apply() writes to disk in the background, but a later getValue sees the new value at
        // once.
        e.apply()
    }

    companion object {
        @JvmStatic
        fun of(context: Context): PreferenceStore =
            PreferenceStore(context.getSharedPreferences("beauty_sdk", Context.MODE_PRIVATE))
    }
}
