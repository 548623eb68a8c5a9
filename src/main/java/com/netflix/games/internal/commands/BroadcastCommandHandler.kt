package com.netflix.games.internal.commands

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.netflix.games.internal.headless.HeadlessCommands
import com.netflix.mediaclient.service.NetflixPlatform

/**
 * A debug broadcast command: handles the intents of its filters once the platform is up. A command
 * gives its filters and its handler under either of the two names.
 */
internal abstract class BroadcastCommandHandler(tag: String) : HeadlessCommands(tag) {
    fun logTag(): String = tag

    open fun intentFilters(): List<IntentFilter> = emptyList()

    override val intentFilters: List<IntentFilter>
        get() = intentFilters()

    open suspend fun onIntent(context: Context, platform: NetflixPlatform, intent: Intent) {}

    open suspend fun handle(context: Context, platform: NetflixPlatform, intent: Intent) = onIntent(context, platform, intent)

    override suspend fun handleCommand(context: Context, platform: NetflixPlatform, intent: Intent) = handle(context, platform, intent)
}
