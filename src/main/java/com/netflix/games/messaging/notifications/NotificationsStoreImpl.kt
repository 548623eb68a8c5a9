/*
 * Keeps the push notification token in the app's private "nfxpref" shared preferences under the
 * key "nf_push_token", logging each read and write. Each write replaces any earlier token.
 */
package com.netflix.games.messaging.notifications

import android.content.Context
import android.content.SharedPreferences
import com.netflix.games.logging.Loggable
import com.netflix.games.logging.Logger
import com.netflix.games.messaging.push.NotificationsStore

internal class NotificationsStoreImpl(
    context: Context,
    private val logger: Logger,
    override val tag: String = "NotificationsStoreImpl"
) : Loggable, NotificationsStore {
    override fun logger(): Logger = logger

    private val preferences: SharedPreferences =
        context.getSharedPreferences("nfxpref", Context.MODE_PRIVATE)

    override fun writeNotificationToken(notificationToken: String) {
        log("writeNotificationToken(notificationToken=$notificationToken)")
        // apply() commits to disk in the background but updates the in-memory preferences at once,
        // so a later read sees the new token.
        preferences.edit().putString("nf_push_token", notificationToken).apply()
    }

    override fun readNotificationToken(): String? {
        log("readNotificationToken()")
        // Returns null when no token has been stored yet.
        return preferences.getString("nf_push_token", null)
    }
}
