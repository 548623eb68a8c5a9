/*
 * Routes app log calls to android.util.Log behind one switch, enabled, which disable() clears
 * along with debugEnabled and isLoggable. The long-form methods (debug, info, warn, error,
 * verbose) call the matching android.util.Log method directly, and their token forms format
 * through StringFormatter first. The many short and other-named overloads near the end pass a
 * priority constant to emit, which checks the switch, formats only when arguments are given, and
 * appends a capped stack trace. stackTraceOf caps trace text at MAX_LINE_LENGTH and backs the
 * three stack-trace getters, while describeIntent and logChunks build text from an Intent or a
 * long message. Write calls that return Int give 0 while disabled.
 */
package com.netflix.mediaclient

import android.content.Intent
import com.netflix.mediaclient.util.StringFormatter
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

object Log {
    /**
     * Shared size limit: logChunks cuts messages into pieces of this many characters, and
     * stackTraceOf keeps at most this many characters of a trace, which emit then appends to the
     * message.
     */
    private const val MAX_LINE_LENGTH = 4000

    /** Read by callers before building costly messages; disable() clears all three. */
    @JvmField
    var enabled = true

    @JvmField
    var debugEnabled = true

    /**
     * Same pattern as debugEnabled: cleared by disable(), while the isLoggable() function below
     * reads enabled rather than this field.
     */
    @JvmField
    var isLoggable = true

    @JvmStatic
    fun debug(tag: String?, msg: String, vararg tokens: Any?): Int {
        // Formatting runs before the enabled check, so StringFormatter.format is called even when
        // logging is off; the emit-based short forms further down skip formatting when disabled.
        val message = StringFormatter.format(msg, *tokens)
        // Returns the value android.util.Log.d gives when enabled, and 0 when enabled is false.
        return if (enabled) {
            android.util.Log.d(tag, message)
        } else {
            0
        }
    }

    /**
     * Plain message with no formatting step: text such as "50% done" reaches android.util.Log.d
     * unchanged because StringFormatter is not involved.
     */
    @JvmStatic
    fun debug(tag: String?, msg: String): Int {
        return if (enabled) {
            android.util.Log.d(tag, msg)
        } else {
            0
        }
    }

    /**
     * Throwable comes before the message here, the reverse of the android.util.Log.d(tag, msg, t)
     * call it makes.
     */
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
        // tag and msg are not read; the String describeIntent returns is dropped, so the call
        // costs only the URI decoding and string building.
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

    /**
     * With no tokens after msg, this non-vararg overload is chosen over the vararg one below, so
     * msg is passed to android.util.Log.e without formatting.
     */
    @JvmStatic
    fun error(tag: String?, t: Throwable, msg: String?): Int {
        return if (enabled) {
            android.util.Log.e(tag, msg, t)
        } else {
            0
        }
    }

    /**
     * logException(tag, e) lands here: even with an empty tokens array, msg still passes through
     * StringFormatter.format before android.util.Log.e prints it with t's stack trace.
     */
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

    /**
     * Chosen only when at least one token follows msg; info(tag, "text") resolves to the plain
     * overload above, which skips formatting.
     */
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

    /**
     * The only gate applied here is enabled; no android.util.Log.isLoggable check is made, so
     * VERBOSE text is handed to the platform whenever enabled is true.
     */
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

    /**
     * Passes t straight to android.util.Log.w, so the platform's full stack trace is written
     * rather than the 4000-character text that emit appends.
     */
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
        // A null message returns before any length check.
        if (msg == null) {
            return
        }
        // Messages of at most 4000 characters skip the loop and produce no chunks.
        if (msg.length > MAX_LINE_LENGTH) {
            // Index of the last chunk, counting from 0: a 9000-character message gives 2, so the
            // loop covers ranges 0-4000, 4000-8000 and 8000-9000.
            val lastChunk = msg.length / MAX_LINE_LENGTH
            var line = 0
            while (line <= lastChunk) {
                val end = (line + 1) * MAX_LINE_LENGTH
                // Every chunk but the last uses a fixed end; the last runs to the end of the
                // string. When the length is an exact multiple, such as 8000, lastChunk is 2 and
                // the final pass takes substring(8000), an empty chunk.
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
        // A null throwable yields an empty string instead of an exception, which lets the three
        // getters below accept null.
        if (t == null) {
            return ""
        }
        val stackTrace = android.util.Log.getStackTraceString(t)
        // Keeps only the first 4000 characters, so with a long cause chain the later "Caused by"
        // sections are cut; a 6500-character trace returns characters 0 to 3999.
        return if (stackTrace.length > MAX_LINE_LENGTH) {
            stackTrace.substring(0, MAX_LINE_LENGTH)
        } else {
            stackTrace
        }
    }

    @JvmStatic
    fun disable() {
        enabled = false
        debugEnabled = false
        isLoggable = false
    }

    /**
     * Reports enabled, so after disable() this returns false.
     */
    @JvmStatic
    fun isLoggable(): Boolean = enabled

    /**
     * Also reports enabled, so it always agrees with isEnabled and isLoggable().
     */
    @JvmStatic
    fun isDebugEnabled(): Boolean = enabled

    /**
     * getStackTraceString, stackTraceString and stackTrace all delegate to stackTraceOf, so each
     * returns at most 4000 characters and an empty string for null.
     */
    @JvmStatic
    fun getStackTraceString(t: Throwable?): String = stackTraceOf(t)

    @JvmStatic
    fun stackTraceString(t: Throwable?): String = stackTraceOf(t)

    @JvmStatic
    fun stackTrace(t: Throwable?): String = stackTraceOf(t)

    @JvmStatic
    val isEnabled: Boolean
        get() = enabled

    private fun describeIntent(intent: Intent): String {
        val extras: String
        // Missing extras print as n/a; otherwise the Bundle's own toString text is used.
        extras = if (intent.extras == null) "n/a" else intent.extras.toString()
        // Decodes percent escapes and '+' in the data URI so a readable copy appears next to the
        // raw one: "a%20b+c" becomes "a b c".
        val decoded: String = if (intent.dataString == null) {
            "n/a"
        } else {
            try {
                // A malformed escape such as a lone "%" or "%zz" makes URLDecoder throw
                // IllegalArgumentException; both catches fall back to the raw string prefixed with
                // the exception name, so a bad URI yields text rather than an exception.
                URLDecoder.decode(intent.dataString, "utf-8")
            } catch (e: UnsupportedEncodingException) {
                "UnsupportedEncodingException: ${intent.dataString}"
            } catch (e: IllegalArgumentException) {
                "IllegalArgumentException: ${intent.dataString}"
            }
        }
        // trimIndent strips the common leading indent, leaving "Intent" flush left with the fields
        // under it; a null action prints as "null" while other missing parts print n/a, and flags
        // print as eight uppercase hex digits, e.g. 268435456 gives 0x10000000.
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

    /**
     * Given an Exception as the second argument, Kotlin and Java both pick this overload over
     * logException(tag, msg: Any?) below, since Exception is the more specific type; the result is
     * an ERROR line with the full platform stack trace.
     */
    @JvmStatic
    fun logException(tag: String?, e: Exception) {
        // The spread empty array forces the vararg error overload, so "Exception msg: " plus
        // e.message goes through StringFormatter.format; a null message prints as "Exception msg:
        // null".
        error(tag, e, "Exception msg: ${e.message}", *arrayOfNulls<Any>(0))
    }

    // The short and the other names that callers use, by priority: each writes like the
    // long form (debug, info, warn, error, verbose) of its priority.
    private fun emit(priority: Int, tag: String?, t: Throwable?, msg: Any?, args: Array<out Any?>): Int {
        // Checked first, so unlike the long forms nothing is formatted or converted to text when
        // logging is off.
        if (!enabled) {
            return 0
        }
        // Formats only when msg is a String and args is non-empty; otherwise msg.toString() is
        // used, which gives "null" for a null msg and leaves a String with no args unchanged, e.g.
        // "50%" stays "50%". A null String msg with args also prints "null".
        val text = if (msg is String && args.isNotEmpty()) StringFormatter.format(msg, *args) else msg.toString()
        // Log.println takes the priority constant directly; with a throwable the written text is
        // the message, a newline, then stackTraceOf(t), which is capped at 4000 characters.
        return android.util.Log.println(priority, tag, if (t == null) text else text + '\n' + stackTraceOf(t))
    }

    /**
     * v overloads write at VERBOSE. A lone non-String value such as 42 goes through the Any? form
     * and prints "42"; whichever overload a lone String selects, emit receives empty args and
     * writes it unformatted.
     */
    @JvmStatic fun v(tag: String?, msg: Any?): Int = emit(android.util.Log.VERBOSE, tag, null, msg, emptyArray())
    /**
     * A Throwable third argument selects this overload over the vararg one, so t is appended as a
     * stack trace rather than handed to StringFormatter as a format argument.
     */
    @JvmStatic fun v(tag: String?, msg: String?, t: Throwable?): Int = emit(android.util.Log.VERBOSE, tag, t, msg, emptyArray())
    @JvmStatic fun v(tag: String?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.VERBOSE, tag, null, msg, args)
    /**
     * Throwable-first form: v(tag, ex, "retry %d", 3) writes StringFormatter's result for the
     * message and 3, then a newline and ex's capped trace.
     */
    @JvmStatic fun v(tag: String?, t: Throwable?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.VERBOSE, tag, t, msg, args)
    /**
     * verboseLong and verboseFormatted repeat the four v shapes at VERBOSE; verboseLong applies no
     * chunking, so a message over 4000 characters goes to Log.println in one call.
     */
    @JvmStatic fun verboseLong(tag: String?, msg: Any?): Int = emit(android.util.Log.VERBOSE, tag, null, msg, emptyArray())
    @JvmStatic fun verboseLong(tag: String?, msg: String?, t: Throwable?): Int = emit(android.util.Log.VERBOSE, tag, t, msg, emptyArray())
    @JvmStatic fun verboseLong(tag: String?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.VERBOSE, tag, null, msg, args)
    @JvmStatic fun verboseLong(tag: String?, t: Throwable?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.VERBOSE, tag, t, msg, args)
    @JvmStatic fun verboseFormatted(tag: String?, msg: Any?): Int = emit(android.util.Log.VERBOSE, tag, null, msg, emptyArray())
    @JvmStatic fun verboseFormatted(tag: String?, msg: String?, t: Throwable?): Int = emit(android.util.Log.VERBOSE, tag, t, msg, emptyArray())
    @JvmStatic fun verboseFormatted(tag: String?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.VERBOSE, tag, null, msg, args)
    @JvmStatic fun verboseFormatted(tag: String?, t: Throwable?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.VERBOSE, tag, t, msg, args)
    /**
     * d overloads write at DEBUG; when enabled is false they return 0 before msg.toString() runs,
     * so an object with a costly toString is never converted.
     */
    @JvmStatic fun d(tag: String?, msg: Any?): Int = emit(android.util.Log.DEBUG, tag, null, msg, emptyArray())
    @JvmStatic fun d(tag: String?, msg: String?, t: Throwable?): Int = emit(android.util.Log.DEBUG, tag, t, msg, emptyArray())
    @JvmStatic fun d(tag: String?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.DEBUG, tag, null, msg, args)
    @JvmStatic fun d(tag: String?, t: Throwable?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.DEBUG, tag, t, msg, args)
    /**
     * getMetric writes at DEBUG through emit exactly as d does and returns the Log.println result,
     * or 0 while disabled.
     */
    @JvmStatic fun getMetric(tag: String?, msg: Any?): Int = emit(android.util.Log.DEBUG, tag, null, msg, emptyArray())
    @JvmStatic fun getMetric(tag: String?, msg: String?, t: Throwable?): Int = emit(android.util.Log.DEBUG, tag, t, msg, emptyArray())
    @JvmStatic fun getMetric(tag: String?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.DEBUG, tag, null, msg, args)
    @JvmStatic fun getMetric(tag: String?, t: Throwable?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.DEBUG, tag, t, msg, args)
    /**
     * debugFormatted formats only when args are supplied; debugFormatted(tag, "x") has empty args
     * and writes "x" as is.
     */
    @JvmStatic fun debugFormatted(tag: String?, msg: Any?): Int = emit(android.util.Log.DEBUG, tag, null, msg, emptyArray())
    @JvmStatic fun debugFormatted(tag: String?, msg: String?, t: Throwable?): Int = emit(android.util.Log.DEBUG, tag, t, msg, emptyArray())
    @JvmStatic fun debugFormatted(tag: String?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.DEBUG, tag, null, msg, args)
    @JvmStatic fun debugFormatted(tag: String?, t: Throwable?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.DEBUG, tag, t, msg, args)
    @JvmStatic fun debugf(tag: String?, msg: Any?): Int = emit(android.util.Log.DEBUG, tag, null, msg, emptyArray())
    @JvmStatic fun debugf(tag: String?, msg: String?, t: Throwable?): Int = emit(android.util.Log.DEBUG, tag, t, msg, emptyArray())
    @JvmStatic fun debugf(tag: String?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.DEBUG, tag, null, msg, args)
    @JvmStatic fun debugf(tag: String?, t: Throwable?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.DEBUG, tag, t, msg, args)
    /**
     * debugFormat, like debugf above, takes the same four shapes at DEBUG; the Any? form writes
     * any object's toString, e.g. a list of 1 and 2 as "[1, 2]".
     */
    @JvmStatic fun debugFormat(tag: String?, msg: Any?): Int = emit(android.util.Log.DEBUG, tag, null, msg, emptyArray())
    @JvmStatic fun debugFormat(tag: String?, msg: String?, t: Throwable?): Int = emit(android.util.Log.DEBUG, tag, t, msg, emptyArray())
    @JvmStatic fun debugFormat(tag: String?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.DEBUG, tag, null, msg, args)
    @JvmStatic fun debugFormat(tag: String?, t: Throwable?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.DEBUG, tag, t, msg, args)
    @JvmStatic fun logFormat(tag: String?, msg: Any?): Int = emit(android.util.Log.DEBUG, tag, null, msg, emptyArray())
    @JvmStatic fun logFormat(tag: String?, msg: String?, t: Throwable?): Int = emit(android.util.Log.DEBUG, tag, t, msg, emptyArray())
    @JvmStatic fun logFormat(tag: String?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.DEBUG, tag, null, msg, args)
    @JvmStatic fun logFormat(tag: String?, t: Throwable?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.DEBUG, tag, t, msg, args)
    /**
     * log writes at DEBUG. log(tag, "x", null as Throwable?) picks the Throwable overload over the
     * vararg one and, since t is null, writes only "x".
     */
    @JvmStatic fun log(tag: String?, msg: Any?): Int = emit(android.util.Log.DEBUG, tag, null, msg, emptyArray())
    @JvmStatic fun log(tag: String?, msg: String?, t: Throwable?): Int = emit(android.util.Log.DEBUG, tag, t, msg, emptyArray())
    @JvmStatic fun log(tag: String?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.DEBUG, tag, null, msg, args)
    @JvmStatic fun log(tag: String?, t: Throwable?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.DEBUG, tag, t, msg, args)
    /**
     * logMessage and logWithArgs share the DEBUG path; logWithArgs with no args behaves like the
     * plain form because args.isNotEmpty() is false.
     */
    @JvmStatic fun logMessage(tag: String?, msg: Any?): Int = emit(android.util.Log.DEBUG, tag, null, msg, emptyArray())
    @JvmStatic fun logMessage(tag: String?, msg: String?, t: Throwable?): Int = emit(android.util.Log.DEBUG, tag, t, msg, emptyArray())
    @JvmStatic fun logMessage(tag: String?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.DEBUG, tag, null, msg, args)
    @JvmStatic fun logMessage(tag: String?, t: Throwable?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.DEBUG, tag, t, msg, args)
    @JvmStatic fun logWithArgs(tag: String?, msg: Any?): Int = emit(android.util.Log.DEBUG, tag, null, msg, emptyArray())
    @JvmStatic fun logWithArgs(tag: String?, msg: String?, t: Throwable?): Int = emit(android.util.Log.DEBUG, tag, t, msg, emptyArray())
    @JvmStatic fun logWithArgs(tag: String?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.DEBUG, tag, null, msg, args)
    @JvmStatic fun logWithArgs(tag: String?, t: Throwable?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.DEBUG, tag, t, msg, args)
    /**
     * print writes at DEBUG through emit; it does not touch standard output, only Log.println.
     */
    @JvmStatic fun print(tag: String?, msg: Any?): Int = emit(android.util.Log.DEBUG, tag, null, msg, emptyArray())
    @JvmStatic fun print(tag: String?, msg: String?, t: Throwable?): Int = emit(android.util.Log.DEBUG, tag, t, msg, emptyArray())
    @JvmStatic fun print(tag: String?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.DEBUG, tag, null, msg, args)
    @JvmStatic fun print(tag: String?, t: Throwable?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.DEBUG, tag, t, msg, args)
    /**
     * put and set write at DEBUG through emit and keep no state in this object.
     */
    @JvmStatic fun put(tag: String?, msg: Any?): Int = emit(android.util.Log.DEBUG, tag, null, msg, emptyArray())
    @JvmStatic fun put(tag: String?, msg: String?, t: Throwable?): Int = emit(android.util.Log.DEBUG, tag, t, msg, emptyArray())
    @JvmStatic fun put(tag: String?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.DEBUG, tag, null, msg, args)
    @JvmStatic fun put(tag: String?, t: Throwable?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.DEBUG, tag, t, msg, args)
    @JvmStatic fun set(tag: String?, msg: Any?): Int = emit(android.util.Log.DEBUG, tag, null, msg, emptyArray())
    @JvmStatic fun set(tag: String?, msg: String?, t: Throwable?): Int = emit(android.util.Log.DEBUG, tag, t, msg, emptyArray())
    @JvmStatic fun set(tag: String?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.DEBUG, tag, null, msg, args)
    @JvmStatic fun set(tag: String?, t: Throwable?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.DEBUG, tag, t, msg, args)
    /**
     * write, logFormatted and debugWithArgs below follow the same DEBUG pattern: format when args
     * exist, append a capped trace when t is non-null.
     */
    @JvmStatic fun write(tag: String?, msg: Any?): Int = emit(android.util.Log.DEBUG, tag, null, msg, emptyArray())
    @JvmStatic fun write(tag: String?, msg: String?, t: Throwable?): Int = emit(android.util.Log.DEBUG, tag, t, msg, emptyArray())
    @JvmStatic fun write(tag: String?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.DEBUG, tag, null, msg, args)
    @JvmStatic fun write(tag: String?, t: Throwable?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.DEBUG, tag, t, msg, args)
    @JvmStatic fun logFormatted(tag: String?, msg: Any?): Int = emit(android.util.Log.DEBUG, tag, null, msg, emptyArray())
    @JvmStatic fun logFormatted(tag: String?, msg: String?, t: Throwable?): Int = emit(android.util.Log.DEBUG, tag, t, msg, emptyArray())
    @JvmStatic fun logFormatted(tag: String?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.DEBUG, tag, null, msg, args)
    @JvmStatic fun logFormatted(tag: String?, t: Throwable?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.DEBUG, tag, t, msg, args)
    @JvmStatic fun debugWithArgs(tag: String?, msg: Any?): Int = emit(android.util.Log.DEBUG, tag, null, msg, emptyArray())
    @JvmStatic fun debugWithArgs(tag: String?, msg: String?, t: Throwable?): Int = emit(android.util.Log.DEBUG, tag, t, msg, emptyArray())
    @JvmStatic fun debugWithArgs(tag: String?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.DEBUG, tag, null, msg, args)
    @JvmStatic fun debugWithArgs(tag: String?, t: Throwable?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.DEBUG, tag, t, msg, args)
    /**
     * printf and logWithValue complete the DEBUG names; each returns 0 while enabled is false, as
     * every emit caller does.
     */
    @JvmStatic fun printf(tag: String?, msg: Any?): Int = emit(android.util.Log.DEBUG, tag, null, msg, emptyArray())
    @JvmStatic fun printf(tag: String?, msg: String?, t: Throwable?): Int = emit(android.util.Log.DEBUG, tag, t, msg, emptyArray())
    @JvmStatic fun printf(tag: String?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.DEBUG, tag, null, msg, args)
    @JvmStatic fun printf(tag: String?, t: Throwable?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.DEBUG, tag, t, msg, args)
    @JvmStatic fun logWithValue(tag: String?, msg: Any?): Int = emit(android.util.Log.DEBUG, tag, null, msg, emptyArray())
    @JvmStatic fun logWithValue(tag: String?, msg: String?, t: Throwable?): Int = emit(android.util.Log.DEBUG, tag, t, msg, emptyArray())
    @JvmStatic fun logWithValue(tag: String?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.DEBUG, tag, null, msg, args)
    @JvmStatic fun logWithValue(tag: String?, t: Throwable?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.DEBUG, tag, t, msg, args)
    /**
     * i overloads write at INFO through emit; i(tag, msg, t) appends t's trace after a newline.
     */
    @JvmStatic fun i(tag: String?, msg: Any?): Int = emit(android.util.Log.INFO, tag, null, msg, emptyArray())
    @JvmStatic fun i(tag: String?, msg: String?, t: Throwable?): Int = emit(android.util.Log.INFO, tag, t, msg, emptyArray())
    @JvmStatic fun i(tag: String?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.INFO, tag, null, msg, args)
    @JvmStatic fun i(tag: String?, t: Throwable?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.INFO, tag, t, msg, args)
    /**
     * logInfo, infof and infoWithArgs take the same four shapes at INFO; with empty args the
     * message skips StringFormatter, so a "%" in it stays literal.
     */
    @JvmStatic fun logInfo(tag: String?, msg: Any?): Int = emit(android.util.Log.INFO, tag, null, msg, emptyArray())
    @JvmStatic fun logInfo(tag: String?, msg: String?, t: Throwable?): Int = emit(android.util.Log.INFO, tag, t, msg, emptyArray())
    @JvmStatic fun logInfo(tag: String?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.INFO, tag, null, msg, args)
    @JvmStatic fun logInfo(tag: String?, t: Throwable?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.INFO, tag, t, msg, args)
    @JvmStatic fun infof(tag: String?, msg: Any?): Int = emit(android.util.Log.INFO, tag, null, msg, emptyArray())
    @JvmStatic fun infof(tag: String?, msg: String?, t: Throwable?): Int = emit(android.util.Log.INFO, tag, t, msg, emptyArray())
    @JvmStatic fun infof(tag: String?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.INFO, tag, null, msg, args)
    @JvmStatic fun infof(tag: String?, t: Throwable?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.INFO, tag, t, msg, args)
    @JvmStatic fun infoWithArgs(tag: String?, msg: Any?): Int = emit(android.util.Log.INFO, tag, null, msg, emptyArray())
    @JvmStatic fun infoWithArgs(tag: String?, msg: String?, t: Throwable?): Int = emit(android.util.Log.INFO, tag, t, msg, emptyArray())
    @JvmStatic fun infoWithArgs(tag: String?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.INFO, tag, null, msg, args)
    @JvmStatic fun infoWithArgs(tag: String?, t: Throwable?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.INFO, tag, t, msg, args)
    /**
     * w overloads write at WARN; the result is Log.println's return value, or 0 while disabled.
     */
    @JvmStatic fun w(tag: String?, msg: Any?): Int = emit(android.util.Log.WARN, tag, null, msg, emptyArray())
    @JvmStatic fun w(tag: String?, msg: String?, t: Throwable?): Int = emit(android.util.Log.WARN, tag, t, msg, emptyArray())
    @JvmStatic fun w(tag: String?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.WARN, tag, null, msg, args)
    @JvmStatic fun w(tag: String?, t: Throwable?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.WARN, tag, t, msg, args)
    /**
     * diff, warnFormatted and warnFormat take the same four shapes at WARN as w.
     */
    @JvmStatic fun diff(tag: String?, msg: Any?): Int = emit(android.util.Log.WARN, tag, null, msg, emptyArray())
    @JvmStatic fun diff(tag: String?, msg: String?, t: Throwable?): Int = emit(android.util.Log.WARN, tag, t, msg, emptyArray())
    @JvmStatic fun diff(tag: String?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.WARN, tag, null, msg, args)
    @JvmStatic fun diff(tag: String?, t: Throwable?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.WARN, tag, t, msg, args)
    @JvmStatic fun warnFormatted(tag: String?, msg: Any?): Int = emit(android.util.Log.WARN, tag, null, msg, emptyArray())
    @JvmStatic fun warnFormatted(tag: String?, msg: String?, t: Throwable?): Int = emit(android.util.Log.WARN, tag, t, msg, emptyArray())
    @JvmStatic fun warnFormatted(tag: String?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.WARN, tag, null, msg, args)
    @JvmStatic fun warnFormatted(tag: String?, t: Throwable?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.WARN, tag, t, msg, args)
    @JvmStatic fun warnFormat(tag: String?, msg: Any?): Int = emit(android.util.Log.WARN, tag, null, msg, emptyArray())
    @JvmStatic fun warnFormat(tag: String?, msg: String?, t: Throwable?): Int = emit(android.util.Log.WARN, tag, t, msg, emptyArray())
    @JvmStatic fun warnFormat(tag: String?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.WARN, tag, null, msg, args)
    @JvmStatic fun warnFormat(tag: String?, t: Throwable?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.WARN, tag, t, msg, args)
    /**
     * e overloads write at ERROR; unlike the long-form error(tag, t, msg), they append a trace
     * capped at 4000 characters by stackTraceOf instead of the platform's full trace.
     */
    @JvmStatic fun e(tag: String?, msg: Any?): Int = emit(android.util.Log.ERROR, tag, null, msg, emptyArray())
    @JvmStatic fun e(tag: String?, msg: String?, t: Throwable?): Int = emit(android.util.Log.ERROR, tag, t, msg, emptyArray())
    @JvmStatic fun e(tag: String?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.ERROR, tag, null, msg, args)
    @JvmStatic fun e(tag: String?, t: Throwable?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.ERROR, tag, t, msg, args)
    /**
     * Called from Java as Log.CompositeMetrics(tag, msg); it writes at ERROR through emit like e.
     */
    @JvmStatic fun CompositeMetrics(tag: String?, msg: Any?): Int = emit(android.util.Log.ERROR, tag, null, msg, emptyArray())
    @JvmStatic fun CompositeMetrics(tag: String?, msg: String?, t: Throwable?): Int = emit(android.util.Log.ERROR, tag, t, msg, emptyArray())
    @JvmStatic fun CompositeMetrics(tag: String?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.ERROR, tag, null, msg, args)
    @JvmStatic fun CompositeMetrics(tag: String?, t: Throwable?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.ERROR, tag, t, msg, args)
    /**
     * errorWithThrowable's one-message form takes no throwable; only the (msg, t) and (t, msg,
     * args) shapes append a trace.
     */
    @JvmStatic fun errorWithThrowable(tag: String?, msg: Any?): Int = emit(android.util.Log.ERROR, tag, null, msg, emptyArray())
    @JvmStatic fun errorWithThrowable(tag: String?, msg: String?, t: Throwable?): Int = emit(android.util.Log.ERROR, tag, t, msg, emptyArray())
    @JvmStatic fun errorWithThrowable(tag: String?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.ERROR, tag, null, msg, args)
    @JvmStatic fun errorWithThrowable(tag: String?, t: Throwable?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.ERROR, tag, t, msg, args)
    @JvmStatic fun errorFormatted(tag: String?, msg: Any?): Int = emit(android.util.Log.ERROR, tag, null, msg, emptyArray())
    @JvmStatic fun errorFormatted(tag: String?, msg: String?, t: Throwable?): Int = emit(android.util.Log.ERROR, tag, t, msg, emptyArray())
    @JvmStatic fun errorFormatted(tag: String?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.ERROR, tag, null, msg, args)
    @JvmStatic fun errorFormatted(tag: String?, t: Throwable?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.ERROR, tag, t, msg, args)
    @JvmStatic fun exception(tag: String?, msg: Any?): Int = emit(android.util.Log.ERROR, tag, null, msg, emptyArray())
    @JvmStatic fun exception(tag: String?, msg: String?, t: Throwable?): Int = emit(android.util.Log.ERROR, tag, t, msg, emptyArray())
    @JvmStatic fun exception(tag: String?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.ERROR, tag, null, msg, args)
    @JvmStatic fun exception(tag: String?, t: Throwable?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.ERROR, tag, t, msg, args)
    /**
     * errorf and errorFormat format only when args are present; errorf(tag, "%s") with no args
     * writes "%s" literally.
     */
    @JvmStatic fun errorf(tag: String?, msg: Any?): Int = emit(android.util.Log.ERROR, tag, null, msg, emptyArray())
    @JvmStatic fun errorf(tag: String?, msg: String?, t: Throwable?): Int = emit(android.util.Log.ERROR, tag, t, msg, emptyArray())
    @JvmStatic fun errorf(tag: String?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.ERROR, tag, null, msg, args)
    @JvmStatic fun errorf(tag: String?, t: Throwable?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.ERROR, tag, t, msg, args)
    @JvmStatic fun errorFormat(tag: String?, msg: Any?): Int = emit(android.util.Log.ERROR, tag, null, msg, emptyArray())
    @JvmStatic fun errorFormat(tag: String?, msg: String?, t: Throwable?): Int = emit(android.util.Log.ERROR, tag, t, msg, emptyArray())
    @JvmStatic fun errorFormat(tag: String?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.ERROR, tag, null, msg, args)
    @JvmStatic fun errorFormat(tag: String?, t: Throwable?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.ERROR, tag, t, msg, args)
    /**
     * errorWithThrowableFormatted and printErrorFormat follow the same ERROR pattern as e.
     */
    @JvmStatic fun errorWithThrowableFormatted(tag: String?, msg: Any?): Int = emit(android.util.Log.ERROR, tag, null, msg, emptyArray())
    @JvmStatic fun errorWithThrowableFormatted(tag: String?, msg: String?, t: Throwable?): Int = emit(android.util.Log.ERROR, tag, t, msg, emptyArray())
    @JvmStatic fun errorWithThrowableFormatted(tag: String?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.ERROR, tag, null, msg, args)
    @JvmStatic fun errorWithThrowableFormatted(tag: String?, t: Throwable?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.ERROR, tag, t, msg, args)
    @JvmStatic fun printErrorFormat(tag: String?, msg: Any?): Int = emit(android.util.Log.ERROR, tag, null, msg, emptyArray())
    @JvmStatic fun printErrorFormat(tag: String?, msg: String?, t: Throwable?): Int = emit(android.util.Log.ERROR, tag, t, msg, emptyArray())
    @JvmStatic fun printErrorFormat(tag: String?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.ERROR, tag, null, msg, args)
    @JvmStatic fun printErrorFormat(tag: String?, t: Throwable?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.ERROR, tag, t, msg, args)
    /**
     * logThrowable with a null t writes only the message text, since emit appends a trace only for
     * a non-null throwable.
     */
    @JvmStatic fun logThrowable(tag: String?, msg: Any?): Int = emit(android.util.Log.ERROR, tag, null, msg, emptyArray())
    @JvmStatic fun logThrowable(tag: String?, msg: String?, t: Throwable?): Int = emit(android.util.Log.ERROR, tag, t, msg, emptyArray())
    @JvmStatic fun logThrowable(tag: String?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.ERROR, tag, null, msg, args)
    @JvmStatic fun logThrowable(tag: String?, t: Throwable?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.ERROR, tag, t, msg, args)
    /**
     * These sit beside logException(tag, e: Exception); passing a Throwable that is not an
     * Exception, such as an Error, selects the Any? form here and writes only its toString(), with
     * no stack trace.
     */
    @JvmStatic fun logException(tag: String?, msg: Any?): Int = emit(android.util.Log.ERROR, tag, null, msg, emptyArray())
    @JvmStatic fun logException(tag: String?, msg: String?, t: Throwable?): Int = emit(android.util.Log.ERROR, tag, t, msg, emptyArray())
    @JvmStatic fun logException(tag: String?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.ERROR, tag, null, msg, args)
    @JvmStatic fun logException(tag: String?, t: Throwable?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.ERROR, tag, t, msg, args)
    /**
     * logError, errorWithArgs, printError and plainError below all write at ERROR through emit
     * with the same four shapes.
     */
    @JvmStatic fun logError(tag: String?, msg: Any?): Int = emit(android.util.Log.ERROR, tag, null, msg, emptyArray())
    @JvmStatic fun logError(tag: String?, msg: String?, t: Throwable?): Int = emit(android.util.Log.ERROR, tag, t, msg, emptyArray())
    @JvmStatic fun logError(tag: String?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.ERROR, tag, null, msg, args)
    @JvmStatic fun logError(tag: String?, t: Throwable?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.ERROR, tag, t, msg, args)
    @JvmStatic fun errorWithArgs(tag: String?, msg: Any?): Int = emit(android.util.Log.ERROR, tag, null, msg, emptyArray())
    @JvmStatic fun errorWithArgs(tag: String?, msg: String?, t: Throwable?): Int = emit(android.util.Log.ERROR, tag, t, msg, emptyArray())
    @JvmStatic fun errorWithArgs(tag: String?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.ERROR, tag, null, msg, args)
    @JvmStatic fun errorWithArgs(tag: String?, t: Throwable?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.ERROR, tag, t, msg, args)
    @JvmStatic fun printError(tag: String?, msg: Any?): Int = emit(android.util.Log.ERROR, tag, null, msg, emptyArray())
    @JvmStatic fun printError(tag: String?, msg: String?, t: Throwable?): Int = emit(android.util.Log.ERROR, tag, t, msg, emptyArray())
    @JvmStatic fun printError(tag: String?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.ERROR, tag, null, msg, args)
    @JvmStatic fun printError(tag: String?, t: Throwable?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.ERROR, tag, t, msg, args)
    @JvmStatic fun plainError(tag: String?, msg: Any?): Int = emit(android.util.Log.ERROR, tag, null, msg, emptyArray())
    @JvmStatic fun plainError(tag: String?, msg: String?, t: Throwable?): Int = emit(android.util.Log.ERROR, tag, t, msg, emptyArray())
    @JvmStatic fun plainError(tag: String?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.ERROR, tag, null, msg, args)
    @JvmStatic fun plainError(tag: String?, t: Throwable?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.ERROR, tag, t, msg, args)
    /**
     * errorWithCause(tag, msg) writes no cause; a trace is appended only by the shapes that take t
     * and only when t is non-null.
     */
    @JvmStatic fun errorWithCause(tag: String?, msg: Any?): Int = emit(android.util.Log.ERROR, tag, null, msg, emptyArray())
    @JvmStatic fun errorWithCause(tag: String?, msg: String?, t: Throwable?): Int = emit(android.util.Log.ERROR, tag, t, msg, emptyArray())
    @JvmStatic fun errorWithCause(tag: String?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.ERROR, tag, null, msg, args)
    @JvmStatic fun errorWithCause(tag: String?, t: Throwable?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.ERROR, tag, t, msg, args)
    @JvmStatic fun errorMessage(tag: String?, msg: Any?): Int = emit(android.util.Log.ERROR, tag, null, msg, emptyArray())
    @JvmStatic fun errorMessage(tag: String?, msg: String?, t: Throwable?): Int = emit(android.util.Log.ERROR, tag, t, msg, emptyArray())
    @JvmStatic fun errorMessage(tag: String?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.ERROR, tag, null, msg, args)
    @JvmStatic fun errorMessage(tag: String?, t: Throwable?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.ERROR, tag, t, msg, args)
    /**
     * putMetric and errorMessage above write at ERROR through emit like e, returning 0 while
     * enabled is false.
     */
    @JvmStatic fun putMetric(tag: String?, msg: Any?): Int = emit(android.util.Log.ERROR, tag, null, msg, emptyArray())
    @JvmStatic fun putMetric(tag: String?, msg: String?, t: Throwable?): Int = emit(android.util.Log.ERROR, tag, t, msg, emptyArray())
    @JvmStatic fun putMetric(tag: String?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.ERROR, tag, null, msg, args)
    @JvmStatic fun putMetric(tag: String?, t: Throwable?, msg: String?, vararg args: Any?): Int = emit(android.util.Log.ERROR, tag, t, msg, args)
}
