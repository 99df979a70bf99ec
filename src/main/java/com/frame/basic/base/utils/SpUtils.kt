/*
 * Typed get and put helpers over one private SharedPreferences file of the application. Each call
 * fetches the file through BaseApplication.application, so none of them works before onCreate.
 */
package com.frame.basic.base.utils

import android.content.Context
import android.content.SharedPreferences
import com.frame.basic.base.BaseApplication

/**
 * Every value lives in one preferences file of the application. Writes are applied
 * asynchronously; reads in the same process see them at once.
 */
object SpUtils {
    private const val FILE_NAME = "base_sp"

    private val sp: SharedPreferences
        get() = BaseApplication.application.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    /**
     * The platform call may return null, so the default is used again in that case.
     */
    fun getString(key: String, default: String = ""): String = sp.getString(key, default) ?: default

    fun putString(key: String, value: String?) {
        // A null value removes the key, as the SharedPreferences editor defines.
        sp.edit().putString(key, value).apply()
    }

    fun getBoolean(key: String, default: Boolean = false): Boolean = sp.getBoolean(key, default)

    fun putBoolean(key: String, value: Boolean) {
        sp.edit().putBoolean(key, value).apply()
    }

    fun getInt(key: String, default: Int = 0): Int = sp.getInt(key, default)

    fun putInt(key: String, value: Int) {
        sp.edit().putInt(key, value).apply()
    }

    fun remove(key: String) {
        sp.edit().remove(key).apply()
    }
}
