package com.netflix.nfgsdk.internal.sdknotification.model

import android.app.Activity
import android.content.Context
import com.netflix.nfgsdk.internal.sdknotification.plugin.NotificationPlugin
import com.netflix.nfgsdk.internal.sdknotification.popup.NotificationsView
import kotlinx.coroutines.flow.Flow

/**
 * A notification waiting in the manager's queue: one plugin, shown once per visibility signal.
 * Each showing has its own id, which the plugin gets as its trace.
 */
class PendingNotification(private val plugin: NotificationPlugin) {

    suspend fun createView(context: Context, notificationId: String): NotificationsView? =
        plugin.createView(context, notificationId)

    fun onClicked(activity: Activity, notificationId: String) = plugin.onClick(activity, notificationId)

    /** Returns once the popup of [notificationId] has been seen; it is then not queued again. */
    suspend fun awaitDismiss(notificationId: String) = plugin.onShown(notificationId)

    /** Closes the showing of [notificationId] once its popup's time is over. */
    suspend fun awaitResult(notificationId: String) = plugin.cancel(notificationId)

    fun visibility(): Flow<Unit> = plugin.updates()
}
