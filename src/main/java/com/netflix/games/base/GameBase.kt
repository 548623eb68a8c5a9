package com.netflix.games.base

import com.netflix.games.NetflixResult
import com.netflix.games.logging.LogSettings

/** The log settings an API client reports through. */
typealias ConfigSource = LogSettings

/** An API client of the game: it logs each failed result it hands back to the game. */
interface GameBase {
    val configSource: ConfigSource

    val tag: String

    fun <T> handle(result: NetflixResult<T>): NetflixResult<T> =
        result.also { it.error?.let { error -> configSource.warn(tag, "failed: $error") } }
}
