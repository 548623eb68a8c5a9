package com.netflix.mediaclient.util

import java.util.IllegalFormatException
import java.util.Locale

/** Formats log messages; a pattern that does not fit its tokens gives the pattern with the tokens after it. */
object StringFormatter {
    @JvmStatic
    fun format(msg: String, vararg tokens: Any?): String {
        if (tokens.isEmpty()) {
            return msg
        }
        return try {
            String.format(Locale.US, msg, *tokens)
        } catch (e: IllegalFormatException) {
            msg + tokens.joinToString(", ", " [", "]")
        }
    }
}
