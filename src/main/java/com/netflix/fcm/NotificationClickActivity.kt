/*
 * Receives the tap intent built by NotificationPresenter and reports it to the notifications API
 * as acknowledged. It then starts the package's launch activity with the same JSON in
 * EXTRA_NOTIFICATION_DATA and finishes on every path.
 */
package com.netflix.fcm

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.netflix.games.NetflixGames
import com.netflix.games.messaging.notifications.NotificationEvent
import com.netflix.mediaclient.Log

/**
 * Activity launched when a notification is clicked; relaunches the app with the notification data
 * and finishes, leaving no screen of its own behind.
 */
class NotificationClickActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val action = intent.action
        val data = intent.getStringExtra("com.netflix.fcm.EXTRA_DATA")
        // The action and extra key must match those NotificationPresenter puts on its click
        // intent; any other action is only logged.
        if (action == "com.netflix.fcm.NOTIFICATION_CLICKED") {
            // Missing data is reported as the empty JSON object "{}".
            NetflixGames.getInstance().getNotificationsApi().handleNotificationEvent(NotificationEvent.ACKNOWLEDGED, data ?: "{}")
            Log.debug(TAG_NOTIFICATION_RECEIVER, "Notification clicked: $data")

            // Relaunch the app with a flag
            val context: Context = this
            // This is null when the package has no launcher activity; nothing is started then, but
            // the activity still finishes.
            val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            launchIntent?.let {
                it.putExtra(EXTRA_NOTIFICATION_DATA, data)
                // With SINGLE_TOP, a launch activity already on top of its task receives this
                // intent through onNewIntent instead of being created again.
                it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            launchIntent?.let { context.startActivity(it) }
        } else {
            Log.warn(TAG_NOTIFICATION_RECEIVER, "Unknown action received: $action")
        }
        finish()
    }

    companion object {
        private const val TAG_NOTIFICATION_RECEIVER = "nf_NotificationActionReceiver"
        const val EXTRA_NOTIFICATION_DATA = "notification_data"
    }
}
