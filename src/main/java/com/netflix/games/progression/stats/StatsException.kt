/*
 * Exception carrying an integer error code beside its message and cause.
 */
package com.netflix.games.progression.stats

class StatsException(
    private val code: Int,
    message: String,
    cause: Throwable?
) : Exception(message, cause) {
    fun code() : Int {
        return code
    }
}
