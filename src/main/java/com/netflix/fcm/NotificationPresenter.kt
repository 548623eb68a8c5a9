/*
 * Turns a data-message map into a system notification. The map is serialized to JSON and reported
 * as received, then a notification is built whose tap opens NotificationClickActivity and whose
 * dismissal broadcasts to NotificationDismissActionReceiver. It is reported as presented and
 * posted. Both intents carry the same JSON, so each handler reports on the original message. The
 * channel named by the message type is created on each call before posting.
 */
package com.netflix.fcm

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import org.json.JSONObject
import com.netflix.games.NetflixGames
import com.netflix.games.messaging.notifications.NotificationEvent
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.R
import kotlin.random.Random

/**
 * Utility object for presenting notifications to the user.
 */
internal object NotificationPresenter {
    fun showNotification(context: Context, data: Map<String, String>) {
        // Every value is a string, so e.g. a map with title "Hi" and type "promo" becomes
        // {"title":"Hi","type":"promo"}.
        val notificationData = JSONObject().apply { data.forEach { (k, v) -> put(k, v) } }.toString()
        NetflixGames.getInstance().getNotificationsApi().handleNotificationEvent(NotificationEvent.RECEIVED, notificationData)
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        Log.debug("nf_NotificationPresenter", "notificationManager $notificationManager")
        val title = data["title"] ?: "title:null"
        // "text" takes precedence over "body"; with neither present, body is null.
        val body: String? = data["text"] ?: data["body"]
        // The message type serves as both channel id and channel name, so each distinct type gets
        // its own channel; e.g. type "promo" gives id and name "promo", and a message with no type
        // uses the fixed default.
        val channelId = data["type"] ?: "netflix_notifications"
        val channelName = data["type"] ?: "Netflix Notifications"
        val collapseKey = data["collapse_key"]
        // Messages with the same collapse_key get the same id and replace each other; without one,
        // a random id keeps each post separate. The id is also the request code of the post's two
        // intents, so that a tap or dismiss reports this post's data.
        val notificationId = collapseKey?.hashCode() ?: Random.nextInt()
        val clickIntent =
            Intent(context, NotificationClickActivity::class.java).apply {
                action = "com.netflix.fcm.NOTIFICATION_CLICKED"
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtra("com.netflix.fcm.EXTRA_DATA", notificationData)
            }
        val dismissIntent =
            Intent(context, NotificationDismissActionReceiver::class.java).apply {
                action = "com.netflix.fcm.NOTIFICATION_DISMISSED"
                putExtra("com.netflix.fcm.EXTRA_DATA", notificationData)
            }
        val contentPendingIntent =
            PendingIntent.getActivity(
                context,
                notificationId,
                clickIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
        val deletePendingIntent =
            PendingIntent.getBroadcast(
                context,
                notificationId,
                dismissIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
        val builder =
            Notification.Builder(context, channelId)
                .setTicker(title)
                .setAutoCancel(true)
                .setContentTitle(title)
        if (body != null) builder.setContentText(body)
        builder.setContentText(body)
        // getIdentifier returns 0 when the host package has no drawable of this name, and the
        // app's own icon is used instead.
        val iconResId = context.resources.getIdentifier("ic_netflix_notification", "drawable", context.packageName)
        val smallIcon = if (iconResId == 0) context.applicationInfo.icon else iconResId
        builder
            .setSmallIcon(smallIcon)
            .setColor(context.resources.getColor(R.color.brand_red, context.theme))
            .setOnlyAlertOnce(true)
            .setVisibility(Notification.VISIBILITY_PUBLIC)
            .setContentIntent(contentPendingIntent)
            .setDeleteIntent(deletePendingIntent)
        // Creating a channel whose id already exists does not change its importance, so repeating
        // this for each message keeps one channel per type.
        val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
        notificationManager.createNotificationChannel(channel)
        val notification = builder.build()
        Log.debug("nf_NotificationPresenter", "showing notification now.")
        // PRESENTED is reported after the notification is built and just before it is handed to
        // the manager.
        NetflixGames.getInstance().getNotificationsApi().handleNotificationEvent(NotificationEvent.PRESENTED, notificationData)
        notificationManager.notify(notificationId, notification)
    }
}
