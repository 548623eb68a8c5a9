package com.netflix.games.core

import com.netflix.games.logging.LogConfig

/** The log settings a games API client is given. */
typealias AccessConfig = LogConfig

/**
 * A games API client: its name and the settings it logs with.
 */
interface BaseAccess {
    val config: AccessConfig

    val clientName: String
}
