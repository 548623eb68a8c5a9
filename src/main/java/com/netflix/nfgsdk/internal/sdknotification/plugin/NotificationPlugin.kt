package com.netflix.nfgsdk.internal.sdknotification.plugin

import android.content.Context
import com.netflix.nfgsdk.internal.sdknotification.popup.NotificationsView
import kotlinx.coroutines.flow.Flow

/**
 * A kind of in-game notification (achievements, social): it builds the popup's view for one
 * showing (its trace), hears when that showing has been seen or tapped, and tells when it has
 * something new to show.
 */
interface NotificationPlugin {
    /** The view to show under [trace], or null when there is nothing to show. */
    suspend fun createView(context: Context, trace: String): NotificationsView?

    /** The popup of [trace] has been on screen long enough to count as seen. */
    suspend fun onShown(trace: String)

    fun onClick(context: Context, trace: String)

    /** Emits each time there may be something new to show. */
    fun updates(): Flow<Unit>

    /** The showing of [trace] is over; what it kept for it can go. */
    suspend fun cancel(trace: String)
}
