/*
 * Supplies social notifications to the SDK popup. createView fetches notifications from the
 * repository, prefers incoming friend requests over accepted requests, builds a single or batched
 * view, and stores the chosen group under the caller's trace. onShown and onClick look that group
 * up by the same trace, so createView must have produced a view for that trace first, or they do
 * nothing. onShown marks the items seen and logs them; onClick logs the selection and navigates.
 * updates turns the repository's notification stream into change signals.
 */
package com.netflix.games.social.c

import android.content.Context
import android.icu.text.MessageFormat
import com.netflix.cl.model.AppView
import com.netflix.games.social.SocialNavigator
import com.netflix.games.social.notifications.BatchedSocialNotificationView as GroupNotificationView
import com.netflix.games.social.notifications.NotificationType
import com.netflix.games.social.notifications.NotificationsDataWrapper as NotificationGroup
import com.netflix.games.social.notifications.SocialNotificationData as NotificationItem
import com.netflix.games.social.notifications.SocialNotificationLogger
import com.netflix.games.social.notifications.SocialNotificationView as SingleNotificationView
import com.netflix.games.social.ui.SocialRepo
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.sdknotification.plugin.NotificationPlugin
import com.netflix.nfgsdk.internal.sdknotification.popup.NotificationsView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

private const val TAG = "SocialNotificationPlugin"

internal class SocialNotificationPlugin(
    private val repo: SocialRepo,
    private val callback: SocialNotificationLogger
) : NotificationPlugin {

    /**
     * Keyed by trace; createView writes entries, and onShown and onClick read them.
     */
    private val groups = mutableMapOf<String, NotificationGroup>()

    /**
     * Hands the notifications shown under [trace] to the repository and logs them.
     */
    override suspend fun onShown(trace: String) {
        // No stored group means createView returned null or never ran for this trace, so nothing
        // is marked or logged.
        val group = groups[trace] ?: return
        withContext(Dispatchers.IO) {
            repo.markNotificationsSeen(group.originalData)
        }
        // Logging runs only after the repository call on the IO dispatcher has returned.
        callback.logNotificationPresented(group.appView, group.handle, group.description)
    }

    /**
     * Create notification metadata with a view type and info to show.
     *
     * @return null if nothing to display
     */
    override suspend fun createView(context: Context, trace: String): NotificationsView? {
        val notifications = withContext(Dispatchers.IO) {
            repo.fetchNotifications()
        }
        return if (notifications.isNotEmpty()) {
            // Incoming invites are checked before accepted ones, so a mix of both shows only the
            // incoming invites.
            val groupedByType = notifications.groupBy { it.notificationType }
            // Only incoming invites are filtered: those with a null or empty handle are dropped,
            // while accepted items keep theirs whatever the value.
            val incoming =
                groupedByType[NotificationType.INCOMING_INVITE]?.filter { it.socialPlayer.handle.isNullOrEmpty().not() }
            when {
                // `== true` covers both a missing type (null) and a list that the handle filter
                // emptied.
                incoming?.isNotEmpty() == true -> {
                    val group = buildGroup(incoming, context)
                    // Stored before returning so later onShown and onClick calls with the same
                    // trace find this group.
                    groups[trace] = group
                    val title = context.formatText(NotificationType.INCOMING_INVITE, incoming.size)
                    // One invite gives a single view with avatar, handle and singular title; three
                    // give a batched view whose body is the plural text built with count 3.
                    if (incoming.size == 1) {
                        return SingleNotificationView(context).apply {
                            avatarUrl = incoming[0].socialPlayer.avatarUrl
                            body = incoming[0].socialPlayer.handle
                            this.title = title
                        }
                    } else {
                        return GroupNotificationView(context).apply {
                            body = title
                        }
                    }
                }

                else -> {
                    val accepted = groupedByType[NotificationType.OUTGOING_INVITE_ACCEPTED]
                    when {
                        accepted?.isNotEmpty() == true -> {
                            val group = buildGroup(accepted, context)
                            groups[trace] = group
                            val title = context.formatText(NotificationType.OUTGOING_INVITE_ACCEPTED, accepted.size)
                            if (accepted.size == 1) {
                                return SingleNotificationView(context).apply {
                                    avatarUrl = accepted[0].socialPlayer.avatarUrl
                                    body = accepted[0].socialPlayer.handle
                                    this.title = title
                                }
                            } else {
                                return GroupNotificationView(context).apply {
                                    body = title
                                }
                            }
                        }

                        else -> {
                            // Since NotificationType has only these two cases, this is reached
                            // only when every fetched item is an incoming invite without a handle.
                            return null
                        }
                    }
                }
            }
        } else {
            null
        }
    }

    /**
     * Logs the click and opens the friends screen, or the sender's profile for a single notification.
     */
    override fun onClick(context: Context, trace: String) {
        groups[trace]?.apply {
            callback.logNotificationSelected(appView, handle, description)
            // size holds the item count; several senders open the friends list, one opens that
            // sender's profile.
            if (size > 1) {
                SocialNavigator.showFriends(context)
            } else {
                SocialNavigator.showProfile(context, originalData[0].socialPlayer.id)
            }
        }
    }

    /**
     * A list with two incoming invites and one accepted request yields two signals, and an empty
     * list yields none.
     */
    override fun updates(): Flow<Unit> {
        return flow {
            // Emits once per notification type in each non-empty update
            NonEmptyFlow(repo.observeNotifications()).collect(MetricGroupCollector(this))
        }
    }

    override suspend fun cancel(trace: String) {
    }

    private fun buildGroup(
        items: List<NotificationItem>,
        context: Context
    ): NotificationGroup {
        // Logging does not stop execution; items[0] below still needs at least one item, and both
        // callers pass non-empty lists.
        if (items.isEmpty()) {
            Log.e(TAG, "toNotificationsMetaData: Empty list - this shouldn't happen")
        }
        val type = items[0].notificationType
        // This when is an expression with no else branch, so it covers every NotificationType
        // value.
        val view = when (type) {
            NotificationType.INCOMING_INVITE -> AppView.incomingFriendRequest
            NotificationType.OUTGOING_INVITE_ACCEPTED -> AppView.friendRequestAccepted
        }
        val title = context.formatText(type, items.size)
        // Only a single-item group carries a handle; batched groups have none.
        val body = when (items.size) {
            1 -> items[0].socialPlayer.handle
            else -> null
        }
        // onShown and onClick read these back as size, appView, handle, description and
        // originalData.
        return NotificationGroup(items.size, view, body, title, items)
    }

    companion object {
        /**
         * Localize the notification text.
         */
        private fun Context.formatText(type: NotificationType, count: Int): String {
            // A count of one uses the plain singular string; any other count fills a named ICU
            // argument in the plural pattern.
            return when (type) {
                NotificationType.INCOMING_INVITE -> {
                    if (count == 1) {
                        getString(R.string.social_notification_new_friend_request)
                    } else {
                        // The plural pattern takes the named argument requestsCount, given here as
                        // the count from the map.
                        MessageFormat.format(
                            getString(R.string.social_notification_multiple_friend_requests),
                            mapOf("requestsCount" to count)
                        )
                    }
                }

                NotificationType.OUTGOING_INVITE_ACCEPTED -> {
                    if (count == 1) {
                        getString(R.string.social_notification_request_accepted)
                    } else {
                        // Accepted requests use a different argument name, newFriendsCount.
                        MessageFormat.format(
                            getString(R.string.social_notification_mutliple_requests_accepted),
                            mapOf("newFriendsCount" to count)
                        )
                    }
                }
            }
        }
    }
}
