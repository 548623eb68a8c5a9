/*
 * Receives Firebase Cloud Messaging callbacks: each incoming message is logged and, when it
 * carries a data payload, handed to NotificationPresenter with this service as the context for
 * display.
 */
package com.netflix.fcm

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.netflix.mediaclient.Log

class NgpMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        val notification = message.notification
        val data = message.data
        Log.d(TAG, "OnMessageReceived: Notification=$notification Data=$data")
        // A message with only a notification block and an empty data map is logged but not shown
        // here.
        if (message.data.isNotEmpty()) {
            NotificationPresenter.showNotification(this, message.data)
        }
    }

    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        Log.d(TAG, "Default Firebase app onNewToken received")
    }

    companion object {
        private val TAG = NgpMessagingService::class.java.simpleName
    }
}
