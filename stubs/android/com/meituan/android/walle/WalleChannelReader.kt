// Stand-in for the unserved Walle library (com.meituan.android.walle): the channel in the installed APK's signing block (entry 0x71777777, JSON {"channel": ...}).
package com.meituan.android.walle

import android.content.Context
import org.json.JSONObject
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder

object WalleChannelReader {
    @JvmStatic
    fun getChannel(context: Context, defaultChannel: String?): String? = runCatching {
        RandomAccessFile(context.applicationInfo.sourceDir, "r").use { apk ->
            // The zip's end-of-central-directory record gives where the central directory starts;
            // the APK signing block ends there with its size and magic.
            val tailSize = minOf(apk.length(), 0xFFFFL + 22).toInt()
            val tail = read(apk, apk.length() - tailSize, tailSize)
            val eocd = (tailSize - 22 downTo 0).first { tail.getInt(it) == 0x06054b50 }
            val centralDir = tail.getInt(eocd + 16).toLong() and 0xFFFFFFFFL
            val footer = read(apk, centralDir - 24, 24)
            check(String(footer.array(), 8, 16, Charsets.US_ASCII) == "APK Sig Block 42")
            val size = footer.getLong(0)
            val pairs = read(apk, centralDir - size, (size - 24).toInt())
            while (pairs.remaining() >= 12) {
                val length = pairs.getLong().toInt()
                if (pairs.getInt() == 0x71777777) {
                    val value = ByteArray(length - 4).also { pairs.get(it) }
                    return@use JSONObject(String(value, Charsets.UTF_8)).optString("channel").ifEmpty { null }
                }
                pairs.position(pairs.position() + length - 4)
            }
            null
        }
    }.getOrNull() ?: defaultChannel

    private fun read(file: RandomAccessFile, position: Long, length: Int): ByteBuffer {
        val bytes = ByteArray(length)
        file.seek(position)
        file.readFully(bytes)
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
    }
}
