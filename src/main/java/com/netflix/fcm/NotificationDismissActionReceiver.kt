/*
 * Receives broadcasts and, for the NOTIFICATION_DISMISSED action, passes the EXTRA_DATA string as
 * a DISMISSED event to the notifications API of the NetflixGames instance; any other action,
 * including a null intent, is only logged as a warning.
 */
package com.netflix.fcm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.netflix.games.NetflixGames
import com.netflix.games.messaging.notifications.NotificationEvent
import com.netflix.mediaclient.Log

/**
 * Handles notification dismissal actions.
 */
class NotificationDismissActionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action
        val data = intent?.getStringExtra("com.netflix.fcm.EXTRA_DATA")
        if (action == "com.netflix.fcm.NOTIFICATION_DISMISSED") {
            val notificationCallback = NetflixGames.getInstance().getNotificationsApi()
            // A dismissal intent without the extra sends an empty JSON object instead of null.
            notificationCallback.handleNotificationEvent(NotificationEvent.DISMISSED, data ?: "{}")
            Log.v(TAG, "Notification dismissed: $data")
        } else {
            Log.w(TAG, "Unknown action received: $action")
        }
    }

    companion object {
        private const val TAG = "nf_NotificationDismissActionReceiver"
    }
}
