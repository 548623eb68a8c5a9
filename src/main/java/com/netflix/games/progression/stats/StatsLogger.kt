package com.netflix.games.progression.stats

import com.netflix.mediaclient.Log

/**
 * Appends the value to the builder and writes the line to the debug log under the tag.
 */
object StatsLogger {
    @JvmStatic
    fun appendAndLog(builder: StringBuilder, value: Any?, tag: String?) {
        Log.debug(tag, builder.append(value).toString())
    }
}

typealias StatsLog = StatsLogger
