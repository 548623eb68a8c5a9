/*
 * Answers notification-settings questions from the system notification manager and the ringer
 * mode. These answers decide which push notification types are reported at registration.
 */
package com.netflix.games.messaging.notifications

import android.content.Context
import android.media.AudioManager
import androidx.core.app.NotificationManagerCompat
import com.netflix.games.logging.Loggable
import com.netflix.games.logging.Logger
import com.netflix.games.messaging.push.NotificationSettings

internal class NotificationChannelManager(
    context: Context,
    private val logger: Logger,
    override val tag: String = "NotificationManagerImpl"
) : Loggable, NotificationSettings {
    override fun logger(): Logger = logger


    private val notificationManager: NotificationManagerCompat =
        NotificationManagerCompat.from(context)

    private val audioManager: AudioManager =
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * If no channel named "netflix_notifications" exists, badges count as unavailable.
     */
    override fun canShowBadge(): Boolean =
        notificationManager.getNotificationChannel("netflix_notifications")?.canShowBadge()
            ?: false

    /**
     * Sound counts as enabled only in normal ringer mode, so vibrate and silent both give false.
     */
    override fun isSoundEnabled(): Boolean =
        audioManager.ringerMode == AudioManager.RINGER_MODE_NORMAL

    override fun areNotificationsEnabled(): Boolean {
        log("areNotificationsEnabled()")
        return notificationManager.areNotificationsEnabled()
    }

    /**
     * Unlike isSoundEnabled, vibrate mode also counts here; only silent mode gives false.
     */
    override fun isRingerActive(): Boolean =
        audioManager.ringerMode == AudioManager.RINGER_MODE_VIBRATE
            || audioManager.ringerMode == AudioManager.RINGER_MODE_NORMAL
}
