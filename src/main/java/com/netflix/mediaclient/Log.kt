package com.netflix.mediaclient

import android.content.Intent
import com.netflix.mediaclient.util.StringFormatter
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

object Log {
    private const val MAX_LINE_LENGTH = 4000
    private var enabled = true

    @JvmStatic
    fun debug(tag: String?, msg: String, vararg tokens: Any?): Int {
        // The message is formatted before the enabled check, so formatting still runs after
        // disable().
        val message = StringFormatter.format(msg, *tokens)
        // Returns 0 when disabled, otherwise whatever android.util.Log.d returns.
        return if (enabled) {
            android.util.Log.d(tag, message)
        } else {
            0
        }
    }

    @JvmStatic
    fun debug(tag: String?, msg: String): Int {
        return if (enabled) {
            android.util.Log.d(tag, msg)
        } else {
            0
        }
    }

    @JvmStatic
    fun debug(tag: String?, t: Throwable, msg: String?): Int {
        return if (enabled) {
            android.util.Log.d(tag, msg, t)
        } else {
            0
        }
    }

    // Builds the intent description; it is not written to logcat.
    @JvmStatic
    fun logIntent(tag: String?, msg: String, intent: Intent) {
        describeIntent(intent)
    }

    @JvmStatic
    fun error(tag: String?, msg: String, vararg tokens: Any?): Int {
        val message = StringFormatter.format(msg, *tokens)
        return if (enabled) {
            android.util.Log.e(tag, message)
        } else {
            0
        }
    }

    @JvmStatic
    fun error(tag: String?, msg: String): Int {
        return if (enabled) {
            android.util.Log.e(tag, msg)
        } else {
            0
        }
    }

    @JvmStatic
    fun error(tag: String?, t: Throwable, msg: String?): Int {
        return if (enabled) {
            android.util.Log.e(tag, msg, t)
        } else {
            0
        }
    }

    @JvmStatic
    fun error(tag: String?, t: Throwable, msg: String, vararg tokens: Any?): Int {
        val message = StringFormatter.format(msg, *tokens)
        return if (enabled) {
            android.util.Log.e(tag, message, t)
        } else {
            0
        }
    }

    @JvmStatic
    fun info(tag: String?, msg: String): Int {
        return if (enabled) {
            android.util.Log.i(tag, msg)
        } else {
            0
        }
    }

    @JvmStatic
    fun info(tag: String?, msg: String, vararg tokens: Any?): Int {
        val message = StringFormatter.format(msg, *tokens)
        return if (enabled) {
            android.util.Log.i(tag, message)
        } else {
            0
        }
    }

    @JvmStatic
    fun info(tag: String?, t: Throwable, msg: String?): Int {
        return if (enabled) {
            android.util.Log.i(tag, msg, t)
        } else {
            0
        }
    }

    @JvmStatic
    fun verbose(tag: String?, msg: String, vararg tokens: Any?): Int {
        val message = StringFormatter.format(msg, *tokens)
        return if (enabled) {
            android.util.Log.v(tag, message)
        } else {
            0
        }
    }

    @JvmStatic
    fun verbose(tag: String?, msg: String): Int {
        return if (enabled) {
            android.util.Log.v(tag, msg)
        } else {
            0
        }
    }

    @JvmStatic
    fun verbose(tag: String?, t: Throwable, msg: String?): Int {
        return if (enabled) {
            android.util.Log.v(tag, msg, t)
        } else {
            0
        }
    }

    @JvmStatic
    fun warn(tag: String?, msg: String, vararg tokens: Any?): Int {
        val message = StringFormatter.format(msg, *tokens)
        return if (enabled) {
            android.util.Log.w(tag, message)
        } else {
            0
        }
    }

    @JvmStatic
    fun warn(tag: String?, msg: String): Int {
        return if (enabled) {
            android.util.Log.w(tag, msg)
        } else {
            0
        }
    }

    @JvmStatic
    fun warn(tag: String?, t: Throwable, msg: String?): Int {
        return if (enabled) {
            android.util.Log.w(tag, msg, t)
        } else {
            0
        }
    }

    // Splits long messages into logcat-sized chunks; the chunks are not written out.
    @JvmStatic
    fun logChunks(tag: String?, msg: String?) {
        if (msg == null) {
            return
        }
        // Messages of 4000 chars or fewer are left whole.
        if (msg.length > MAX_LINE_LENGTH) {
            val lastChunk = msg.length / MAX_LINE_LENGTH
            var line = 0
            while (line <= lastChunk) {
                // With MAX_LINE_LENGTH 4000, a 9000-char message gives lastChunk 2 and chunks
                // 0–3999, 4000–7999 and 8000–8999; at exactly 8000 chars the third chunk is empty.
                val end = (line + 1) * MAX_LINE_LENGTH
                val chunk = if (end < msg.length) {
                    msg.substring(line * MAX_LINE_LENGTH, end)
                } else {
                    msg.substring(line * MAX_LINE_LENGTH)
                }
                line++
            }
        }
    }

    @JvmStatic
    fun stackTraceOf(t: Throwable?): String {
        // A null throwable yields an empty string rather than an exception.
        if (t == null) {
            return ""
        }
        val stackTrace = android.util.Log.getStackTraceString(t)
        // Keeps only the first 4000 chars of the trace so it fits one logcat line.
        return if (stackTrace.length > MAX_LINE_LENGTH) {
            stackTrace.substring(0, MAX_LINE_LENGTH)
        } else {
            stackTrace
        }
    }

    /**
     * Nothing in this object sets enabled back to true, so disabling lasts for the life of the
     * process.
     */
    @JvmStatic
    fun disable() {
        enabled = false
    }

    @JvmStatic
    val isEnabled: Boolean
        get() = enabled

    /**
     * Missing extras, data or categories appear as "n/a" instead of "null".
     */
    private fun describeIntent(intent: Intent): String {
        val extras: String
        extras = if (intent.extras == null) "n/a" else intent.extras.toString()
        val decoded: String = if (intent.dataString == null) {
            "n/a"
        } else {
            try {
                URLDecoder.decode(intent.dataString, "utf-8")
            } catch (e: UnsupportedEncodingException) {
                "UnsupportedEncodingException: ${intent.dataString}"
            }
        }
        // Flags are zero-padded to eight hex digits, so 0x14 prints as 0x00000014.
        return """
            Intent
                action: ${intent.action}
                uri: ${intent.dataString}
                decodedUri: $decoded
                categories: ${if (intent.categories == null) "n/a" else intent.categories.toString()}
                flags: ${String.format("0x%08X", intent.flags)}
                extras: $extras
        """.trimIndent()
    }

    @JvmStatic
    fun logException(tag: String?, e: Exception) {
        // The spread empty array binds the vararg overload, so the text still passes through
        // StringFormatter.
        error(tag, e, "Exception msg: ${e.message}", *arrayOfNulls<Any>(0))
    }
}
