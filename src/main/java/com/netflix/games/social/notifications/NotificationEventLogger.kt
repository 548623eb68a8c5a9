package com.netflix.games.social.notifications

import com.netflix.cl.model.AppView

/**
 * Logs the social notifications of the in-game notification queue: one shown to the player, and
 * one the player selected. [handle] is the sender's handle of a single notification (null for a
 * group); [description] is the text shown.
 */
internal interface NotificationEventLogger {
    fun logNotificationSelected(appView: AppView, handle: String?, description: String?)

    fun logNotificationPresented(appView: AppView, handle: String?, description: String?)
}
