/*
 * Provides a shared Gson whose adapter for string-keyed maps reads JSON into nested ArrayList and
 * LinkedTreeMap trees, with numbers as strings. Extensions serialize objects, parse strings and
 * convert objects to maps. Map conversion writes JSON and parses it back with GSON, so nested
 * objects also become maps.
 */
package com.frame.basic.base.ktx

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException
import java.lang.reflect.Type

val dataTypeAdapter = object : TypeAdapter<Any>() {
    // Writing goes to the Object adapter of a plain Gson, which picks an adapter by each value's
    // runtime type.
    private val delegate = Gson().getAdapter(Any::class.java)

    @Throws(IOException::class)
    override fun read(read: JsonReader): Any? {
        // Recurses for arrays and objects, so {"a":[1,true]} becomes a map whose "a" holds the
        // list ["1", true].
        return when (read.peek()) {
            JsonToken.BEGIN_ARRAY -> {
                ArrayList<Any?>().apply {
                    read.beginArray()
                    while (read.hasNext()) {
                        add(read(read))
                    }
                    read.endArray()
                }
            }
            JsonToken.BEGIN_OBJECT -> {
                LinkedTreeMap<String, Any?>().apply {
                    read.beginObject()
                    while (read.hasNext()) {
                        put(read.nextName(), read(read))
                    }
                    read.endObject()
                }
            }
            JsonToken.STRING -> {
                read.nextString()
            }
            JsonToken.NUMBER -> {
                // Numbers are kept as their string form
                read.nextString()
            }
            JsonToken.BOOLEAN -> {
                read.nextBoolean()
            }
            JsonToken.NULL -> {
                read.nextNull()
                null
            }
            else -> {
                // Names, end markers and end of document are never valid at the start of a value.
                throw IllegalStateException()
            }
        }
    }

    override fun write(out: JsonWriter, value: Any?) {
        delegate.write(out, value)
    }

}

/**
 * The custom adapter applies only when the requested type equals this map type, as with mapType();
 * other types use Gson's normal adapters.
 */
val GSON = GsonBuilder().run {
    val type = object : TypeToken<MutableMap<String, Any>>() {}.type
    registerTypeAdapter(type, dataTypeAdapter).create()
}

fun Any.asJson(): String {
    return GSON.toJson(this)
}

fun <T> String.asMap(type: Type): T {
    return GSON.fromJson<T>(this, type)
}

fun <T> String.asMap(type: Class<T>): T {
    return GSON.fromJson<T>(this, type)
}

/**
 * The reified parameter keeps the full generic type, e.g. genericType<List<String>>() for the Type
 * overload of asMap.
 */
inline fun <reified T> genericType() = object : TypeToken<T>() {}.type


fun mapType() = object : TypeToken<MutableMap<String, Any>>() {}.type


fun Any.objToMap(): MutableMap<String, Any> {
    val json = GSON.toJson(this)
    return GSON.fromJson(json, mapType())
}

fun Any.exposeObjToMap(): MutableMap<String, Any> {
    // Only @Expose fields are written here, but parsing back uses GSON, so the result still gets
    // the map adapter.
    val json = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this)
    return GSON.fromJson(json, mapType())
}
