/*
 * Escapes header values so that they stay within printable ASCII, which OkHttp requires in
 * headers.
 */
package com.zendelia.miraclekeyboard.http

object HeaderEscaper {
    /**
     * Makes a value safe for an HTTP header: printable ASCII is kept, every other character is
     * written as a \uXXXX escape, so JSON stays parseable. Null gives "".
     */
    fun escape(value: String?): String {
        val builder = StringBuilder()
        // Each UTF-16 unit is escaped on its own, so a character outside the BMP becomes two
        // escapes.
        value?.forEach { c ->
            if (c in ' '..'~') builder.append(c) else builder.append(String.format("\\u%04x", c.code))
        }
        return builder.toString()
    }
}
