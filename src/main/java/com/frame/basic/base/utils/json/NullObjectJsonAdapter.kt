/*
 * Gson deserializer that strips null elements from arrays and null-valued members from objects,
 * recursively and in place. It then binds the cleaned tree with a plain Gson. Example:
 * [1,null,{"a":null}] becomes [1,{}] before binding.
 */
package com.frame.basic.base.utils.json

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * 去除json中的null字段
 */
class NullObjectJsonAdapter : JsonDeserializer<Any> {
    /**
     * This Gson has none of the adapters registered here, so fromJson cannot call back into this
     * deserializer.
     */
    private val gson by lazy { GsonBuilder().create() }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Any {
        removeNull(json)
        return gson.fromJson(json, typeOfT)
    }

    private fun removeNull(json: JsonElement) {
        if (json.isJsonArray()) {
            val jsonArray = json.getAsJsonArray()
            // Nulls are collected first and removed after the loop, so the array is not changed
            // while it is being iterated.
            val tempList = ArrayList<JsonElement>()
            for (i in jsonArray) {
                if (i.isJsonNull()) {
                    tempList.add(i)
                } else {
                    removeNull(i)
                }
            }
            for (j in tempList) {
                // Each call removes one equal null element, and one is queued per null, so every
                // null is removed.
                jsonArray.remove(j)
            }
        } else if (json.isJsonObject()) {
            val jsonObj = json.getAsJsonObject()
            // Keys are queued and removed after the loop, as with arrays, so the entry set is not
            // changed while it is being iterated.
            val tempKeyList = ArrayList<String>()
            for (item in jsonObj.entrySet()) {
                val key = item.key
                val value = item.value
                if (value.isJsonNull) {
                    tempKeyList.add(key)
                } else {
                    removeNull(value)
                }
            }
            for (key in tempKeyList) {
                jsonObj.remove(key)
            }
        }

    }

}
