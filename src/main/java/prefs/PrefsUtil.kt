// Shared wrapper over one named SharedPreferences file; writes are applied asynchronously.
package prefs

import android.content.Context
import android.content.SharedPreferences

class PrefsUtil private constructor(private val prefs: SharedPreferences) {

    fun getString(key: String, defValue: String?): String? = prefs.getString(key, defValue)

    fun getInt(key: String, defValue: Int): Int = prefs.getInt(key, defValue)

    fun getLong(key: String, defValue: Long): Long = prefs.getLong(key, defValue)

    fun getBoolean(key: String, defValue: Boolean): Boolean = prefs.getBoolean(key, defValue)

    fun getAll(): Map<String, *> = prefs.all

    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun remove(key: String) = prefs.edit().remove(key).apply()

    fun clear() = prefs.edit().clear().apply()

    companion object {
        @JvmStatic
        fun getInstance(context: Context, name: String): PrefsUtil =
            PrefsUtil(context.getSharedPreferences(name, Context.MODE_PRIVATE))
    }
}
