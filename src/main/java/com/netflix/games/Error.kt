package com.netflix.games

/**
 * An SDK error: a negative code (see [com.netflix.games.errors.ErrorCodes]) and an optional message.
 */
data class Error @JvmOverloads constructor(val code: Int, val message: String? = null)
