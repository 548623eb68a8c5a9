package com.netflix.games.player.profiles

/**
 * Ends a toString: appends the value and the closing character to the builder and returns its text.
 */
object ProfileStringFormatter {
    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: Any?, end: Char): String = builder.append(value).append(end).toString()

    @JvmStatic
    fun format(builder: StringBuilder, value: Any?, end: Char): String = appendAndBuild(builder, value, end)
}
