// Stand-in for the unserved GsonFactory library (com.hjq.gson.factory): one shared Gson.
package com.hjq.gson.factory

import com.google.gson.Gson

/**
 * A plain Gson: mismatched JSON types throw here, which the library's Gson tolerates.
 */
object GsonFactory {
    private val gson by lazy { Gson() }

    @JvmStatic
    fun getSingletonGson(): Gson = gson
}
