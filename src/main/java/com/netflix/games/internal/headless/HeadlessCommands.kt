/*
 * Registers one broadcast receiver for every filter that a subclass supplies, and runs each
 * received intent in a coroutine. onReceive launches on a scope built from the given dispatcher
 * and waits for the platform's initialization status. It calls handleCommand only if that status
 * succeeded, and otherwise logs and drops the intent. Each call to register creates a new scope
 * and receiver, so two calls would handle each command twice.
 */
package com.netflix.games.internal.headless

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.core.content.ContextCompat

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatform

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class HeadlessCommands(protected val tag: String) {

    // Runs one received command once the platform has initialized successfully.
    protected abstract suspend fun handleCommand(context: Context, platform: NetflixPlatform, intent: Intent)

    /**
     * Read once per register call to choose which actions the receiver hears.
     */
    protected abstract val intentFilters: List<IntentFilter>

    fun register(
        context: Context,
        platform: NetflixPlatform,
        dispatcher: CoroutineDispatcher,
    ) {
        Log.info(tag, "Registering headless command receiver")

        val scope = CoroutineScope(dispatcher)
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(receiverContext: Context, intent: Intent) {
                // onReceive returns right after launching, and the command runs later on the
                // dispatcher.
                scope.launch {

                    val platformInitResult = platform.awaitStatus()
                    if (!platformInitResult.isSucceeded()) {
                        Log.info(
                            tag,
                            "Platform couldn't initialize successfully. Headless command won't run.",
                        )
                        return@launch
                    }
                    handleCommand(receiverContext, platform, intent)
                }
            }
        }

        // The same receiver object is registered under each filter, so one receiver serves all
        // actions.
        for (intentFilter in intentFilters) {
            ContextCompat.registerReceiver(
                context,
                receiver,
                intentFilter,
                ContextCompat.RECEIVER_EXPORTED,
            )
        }

        Log.info(tag, "Finished registering headless command receiver")
    }
}
