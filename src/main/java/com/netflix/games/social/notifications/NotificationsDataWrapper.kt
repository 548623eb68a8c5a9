/*
 * Holds a size, logging view, handle, description and the source notification entries.
 */
package com.netflix.games.social.notifications

import com.netflix.cl.model.AppView

internal data class NotificationsDataWrapper(
    val size: Int,
    val appView: AppView,
    val handle: String?,
    val description: String,
    val originalData: List<SocialNotificationData>
)
