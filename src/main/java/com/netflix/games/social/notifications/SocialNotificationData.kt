package com.netflix.games.social.notifications

import com.netflix.games.social.ui.models.SocialPlayer

/**
 * A social player paired with the type of notification about them.
 */
data class SocialNotificationData(
    val socialPlayer: SocialPlayer,
    val notificationType: NotificationType
)
