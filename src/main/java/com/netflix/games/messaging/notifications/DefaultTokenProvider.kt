package com.netflix.games.messaging.notifications

import android.content.Context
import com.google.firebase.FirebaseApp
import com.netflix.games.logging.LogConfig
import com.netflix.games.messaging.api.TokenProvider
import com.netflix.games.messaging.push.NotificationSettings

/**
 * The device's notification channel and ringer settings; Firebase messaging is available once an
 * app of it is initialized in this process.
 */
internal class DefaultTokenProvider(
    private val context: Context,
    settings: LogConfig,
) : TokenProvider, NotificationSettings by NotificationChannelManager(context, settings) {
    override fun isAvailable(): Boolean = FirebaseApp.getApps(context).isNotEmpty()
}
