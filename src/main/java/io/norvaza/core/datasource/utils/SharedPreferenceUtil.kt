package io.norvaza.core.datasource.utils

import android.content.Context
import com.google.gson.Gson
import javax.inject.Inject

/**
 * Booleans and ints are stored as such, for loadBoolean and loadInt; any other value is stored as
 * JSON, for loadObject.
 */
class SharedPreferenceUtil @Inject constructor(context: Context) {

    private val preferences = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)

    private val gson = Gson()

    /**
     * Null when nothing is stored under key.
     */
    fun <T> loadObject(key: String, type: Class<T>): T? =
        preferences.getString(key, null)?.let { gson.fromJson(it, type) }

    /**
     * commit writes to disk before returning; otherwise the write is applied in the background.
     */
    fun insertObject(key: String, value: Any?, commit: Boolean = false) {
        val editor = preferences.edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            else -> editor.putString(key, gson.toJson(value))
        }
        if (commit) editor.commit() else editor.apply()
    }

    fun loadBoolean(key: String, defaultValue: Boolean): Boolean = preferences.getBoolean(key, defaultValue)

    fun loadInt(key: String, defaultValue: Int): Int = preferences.getInt(key, defaultValue)

    fun remove(key: String) = preferences.edit().remove(key).apply()

    fun clear() = preferences.edit().clear().apply()
}
