/*
 * Property delegate that reads and writes SpUtils on every access, with no cached value.
 */
package com.zendelia.miraclekeyboard.pref

import com.frame.basic.base.utils.SpUtils
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property stored in SpUtils under key. The default's type picks the storage: Boolean values
 * as booleans, everything else as strings.
 */
class Preference<T>(private val key: String, private val default: T) : ReadWriteProperty<Any?, T> {

    /**
     * The read type follows the default. Preference("flag", false) reads a boolean, while
     * Preference("name", "") reads a string with the default's text as the fallback.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = when (default) {
        is Boolean -> SpUtils.getBoolean(key, default)
        else -> SpUtils.getString(key, default.toString())
    } as T

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // Writing picks the storage by the value instead: true is saved as a boolean, and 5 would
        // be saved as the text "5".
        if (value is Boolean) SpUtils.putBoolean(key, value) else SpUtils.putString(key, value?.toString())
    }
}
