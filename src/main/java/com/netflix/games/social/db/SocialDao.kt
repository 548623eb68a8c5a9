/*
 * Stores each profile's known players and derives social players and notifications from those
 * rows. The default methods fold server lists, shown notifications, and real-time presence and
 * relationship events into rows. Each changed row is written through insertAndTriggerOnUpdate,
 * which compares it with the old row. It then tells the SocialEventHandler of friends and blocks
 * gained or lost and, when asked, of a friend's presence change. The notification queries read
 * rows in the NOTIFY states, and onNotified advances each shown one.
 */
package com.netflix.games.social.db

import androidx.room.Dao
import com.netflix.games.player.profiles.Profile
import com.netflix.games.social.PresenceInfo
import com.netflix.games.social.PresenceStatus
import com.netflix.games.social.SocialEventHandler
import com.netflix.games.social.network.SystemMetricsLogger as ServerSocialPlayer
import com.netflix.games.social.notifications.NotificationType
import com.netflix.games.social.notifications.SocialNotificationData as SocialNotification
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * social_player_table: one row per profile and player (ucid). SocialDao_Impl runs the server,
 * notification and real-time updates below inside one transaction each; `currentGameId` gives the
 * id of the game being played, for presence events.
 */
@Dao
internal interface SocialDao {
    fun insertEntry(entry: SocialPlayerEntry)

    suspend fun getAll(): List<SocialPlayerEntry>

    suspend fun getAllEntries(profileUcid: String): List<SocialPlayerEntry>

    /**
     * Null when this profile has no row for the player; the update methods below then skip that
     * player.
     */
    suspend fun getEntry(profileUcid: String, ucid: String): SocialPlayerEntry?

    fun getEntryByHandleFlow(profileUcid: String, handle: String): Flow<SocialPlayerEntry?>

    fun getEntryFlow(profileUcid: String, ucid: String): Flow<SocialPlayerEntry?>

    suspend fun getEntriesByRelationship(
        profileUcid: String,
        relationships: List<@JvmWildcard SocialRelationship>,
    ): List<SocialPlayerEntry>

    fun getEntriesByRelationshipFlow(profileUcid: String, relationship: SocialRelationship): Flow<List<SocialPlayerEntry>>

    suspend fun hasEntries(): Boolean

    /** Rows in one of [relationships] with [notification1], or in [relationship2] with [notification2]. */
    fun getNotificationsInternalFlow(
        profileUcid: String,
        relationships: List<@JvmWildcard SocialRelationship>,
        notification1: SocialNotificationState,
        relationship2: SocialRelationship,
        notification2: SocialNotificationState,
    ): Flow<List<SocialPlayerEntry>>

    suspend fun getNotificationsInternal(
        profileUcid: String,
        relationships: List<@JvmWildcard SocialRelationship>,
        notification1: SocialNotificationState,
        relationship2: SocialRelationship,
        notification2: SocialNotificationState,
    ): List<SocialPlayerEntry>

    /** Rows that were notified and that the server has not yet marked read. */
    suspend fun getUnacknowledgedNotifications(
        profileUcid: String,
        notification1: SocialNotificationState = SocialNotificationState.NOTIFIED_ON_INCOMING_INVITE,
        notification2: SocialNotificationState = SocialNotificationState.NOTIFIED_ON_OUTGOING_INVITE_ACCEPTED,
    ): List<SocialPlayerEntry>

    /** Invites still to be shown, and accepted invites still to be shown. */
    suspend fun getNotifications(profileUcid: String): List<SocialNotification> =
        getNotificationsInternal(
            profileUcid, INVITES, SocialNotificationState.NOTIFY_ON_INCOMING_INVITE,
            SocialRelationship.CONNECTED, SocialNotificationState.NOTIFY_ON_OUTGOING_INVITE_ACCEPTED,
        ).toNotifications()

    /**
     * Same query as getNotifications, mapped again on every emission of the row flow.
     */
    fun getNotificationsFlow(profileUcid: String): Flow<List<SocialNotification>> =
        getNotificationsInternalFlow(
            profileUcid, INVITES, SocialNotificationState.NOTIFY_ON_INCOMING_INVITE,
            SocialRelationship.CONNECTED, SocialNotificationState.NOTIFY_ON_OUTGOING_INVITE_ACCEPTED,
        ).map { it.toNotifications() }

    suspend fun getSocialPlayer(profileUcid: String, ucid: String): SocialPlayer? =
        getEntry(profileUcid, ucid)?.toSocialPlayer()

    /**
     * Cold: each collection of the result opens the row flow anew and hands its rows to the
     * collector, which emits into this outer flow. The two flows below work the same way.
     */
    fun getSocialPlayerByHandleFlow(profileUcid: String, handle: String): Flow<SocialPlayer?> =
        flow { getEntryByHandleFlow(profileUcid, handle).collect(SocialPlayerByHandleCollector(this)) }

    fun getSocialPlayerFlow(profileUcid: String, ucid: String): Flow<SocialPlayer?> =
        flow { getEntryFlow(profileUcid, ucid).collect(SocialPlayerCollector(this)) }

    fun getSocialPlayersFlow(profileUcid: String, relationship: SocialRelationship): Flow<List<SocialPlayer>> =
        flow { getEntriesByRelationshipFlow(profileUcid, relationship).collect(SocialPlayersCollector(this)) }

    /**
     * Stores [entry] and tells [handler] what changed against [currentEntry]: friends and blocks
     * added or removed, and, with [reportPresence], a connected player's new presence.
     */
    suspend fun insertAndTriggerOnUpdate(
        entry: SocialPlayerEntry,
        currentEntry: SocialPlayerEntry?,
        handler: SocialEventHandler,
        reportPresence: Boolean,
        currentGameId: suspend () -> Int?,
    ) {
        // The row is stored before any handler call, so a handler that reads the DAO already sees
        // it.
        insertEntry(entry)
        val before = currentEntry?.relationship
        val after = entry.relationship
        // Relationship events fire only on a change, removals first. Example: CONNECTED to BLOCKED
        // gives onFriendRemoved, then onBlockAdded; a first row that is CONNECTED gives only
        // onFriendAdded.
        if (before != after) {
            val profile = Profile(entry.ucid, entry.handle)
            if (before == SocialRelationship.CONNECTED) handler.onFriendRemoved(profile)
            if (before == SocialRelationship.BLOCKED) handler.onBlockRemoved(profile)
            if (after == SocialRelationship.CONNECTED) handler.onFriendAdded(profile)
            if (after == SocialRelationship.BLOCKED) handler.onBlockAdded(profile)
        }
        // With no current row the first comparison is already true, so currentEntry is never read
        // while null and a first row always counts as a presence change.
        val presenceChanged = currentEntry?.presence != entry.presence || currentEntry.presenceAppId != entry.presenceAppId
        // Presence is reported only for connected players, and only when the caller passes
        // reportPresence.
        if (reportPresence && after == SocialRelationship.CONNECTED && presenceChanged) {
            val gameId = currentGameId()
            // isActive is null when no game id is known; otherwise it says whether the player's
            // presence app id is the current game. Game 7 with app id 7 gives true; with app id
            // null it gives false.
            handler.onPresenceUpdated(PresenceInfo(entry.ucid, entry.presence, gameId?.let { it == entry.presenceAppId }))
        }
    }

    /** Merges a player the server lists into the stored row. */
    suspend fun insertServerEntry(
        serverPlayer: ServerSocialPlayer,
        handler: SocialEventHandler,
        currentGameId: suspend () -> Int?,
    ) {
        // The row is looked up under the server player's own profile ucid.
        val current = getEntry(serverPlayer.currentProfileUcid, serverPlayer.ucid)
        // The notification state is worked out from the old row and the server data before the
        // fuse, which takes it as input.
        val notificationState = SocialNotificationState.onServerEntry(current, serverPlayer)
        val entry = SocialPlayerEntry.fuseDbAndServerData(serverPlayer, current, notificationState)
        insertAndTriggerOnUpdate(entry, current, handler, true, currentGameId)
    }

    /**
     * Merges a server list; stored players of [serverListType] that the list no longer holds lose
     * that relationship.
     */
    suspend fun insertServerList(
        profileUcid: String,
        serverPlayers: List<ServerSocialPlayer>,
        handler: SocialEventHandler,
        serverListType: SocialRelationship?,
        currentGameId: suspend () -> Int?,
    ) {
        // Listed players are merged first, with presence reported, before the pruning below.
        serverPlayers.forEach { insertServerEntry(it, handler, currentGameId) }
        // Without a list type nothing is pruned.
        if (serverListType == null) return
        val listed = serverPlayers.map { it.ucid }.toSet()
        // Example: stored friends A and B, with a server friend list holding only A. B is scrubbed
        // and, if that leaves it no longer CONNECTED, onFriendRemoved fires; pruned rows report no
        // presence.
        getEntriesByRelationship(profileUcid, listOf(serverListType))
            .filter { it.ucid !in listed }
            .forEach { insertAndTriggerOnUpdate(it.scrubToDefault(), it, handler, false, currentGameId) }
    }

    /** Moves each shown notification's player on to its notified state. */
    suspend fun onNotified(
        profileUcid: String,
        notifications: List<SocialNotification>,
        handler: SocialEventHandler,
        currentGameId: suspend () -> Int?,
    ) {
        // A notification whose player has no stored row is skipped; the others are handled one at
        // a time.
        notifications.forEach { notification ->
            val entry = getEntry(profileUcid, notification.socialPlayer.id) ?: return@forEach
            // Only the notification state moves on, by the notification's type. With the
            // relationship unchanged and presence off, the handler hears nothing.
            val notified = entry.copy(notificationState = entry.notificationState.onNotified(notification.notificationType))
            insertAndTriggerOnUpdate(notified, entry, handler, false, currentGameId)
        }
    }

    suspend fun printAll(profile: UserProfile?) {
        // Nothing is printed without a profile or its guid.
        val profileUcid = profile?.profileGuid ?: return
        getAllEntries(profileUcid).forEach { Log.debug(TAG, "$profileUcid: ${it.ucid} ${it.handle} ${it.relationship} ${it.notificationState} ${it.presence}") }
    }

    /** A presence event of a stored player; unknown players are left to the next server sync. */
    suspend fun updateOnNrtsPresenceEvent(
        profileUcid: String,
        ucid: String,
        status: PresenceStatus,
        timestamp: Long?,
        appId: Int?,
        handler: SocialEventHandler,
        currentGameId: suspend () -> Int?,
    ): SocialPlayerEntry? {
        val entry = getEntry(profileUcid, ucid) ?: return null
        // Status, timestamp and app id are replaced together, so a null timestamp or app id clears
        // the stored value.
        val updated = entry.copy(presence = status, presenceLatestTimestamp = timestamp, presenceAppId = appId)
        // With presence on, a connected player's handler hears the change. Callers get the stored
        // row, or null for an unknown player.
        insertAndTriggerOnUpdate(updated, entry, handler, true, currentGameId)
        return updated
    }

    /**
     * A relationship event of a stored player: a new invite is to be notified, and so is an
     * outgoing invite that turned CONNECTED; a player left with no relationship is scrubbed.
     */
    suspend fun updateOnNrtsRelationshipEvent(
        profileUcid: String,
        ucid: String,
        relationship: SocialRelationship,
        handler: SocialEventHandler,
        currentGameId: suspend () -> Int?,
    ): SocialPlayerEntry? {
        val entry = getEntry(profileUcid, ucid) ?: return null
        // How the event's relationship applies depends on the stored relationship.
        val newRelationship = entry.relationship.onRelationshipEvent(relationship)
        // Cases are tried in order. Entering the invites from outside them sets the invite to be
        // notified. OUTGOING_INVITE turning CONNECTED sets the acceptance to be notified. Any
        // other result in the invites or CONNECTED keeps the current state, and anything else
        // clears it. Example: INCOMING_INVITE to MUTUAL_INVITE keeps the state; CONNECTED to NONE
        // clears it.
        val notificationState = when {
            newRelationship in INVITES && entry.relationship !in INVITES -> SocialNotificationState.NOTIFY_ON_INCOMING_INVITE
            newRelationship == SocialRelationship.CONNECTED && entry.relationship == SocialRelationship.OUTGOING_INVITE ->
                SocialNotificationState.NOTIFY_ON_OUTGOING_INVITE_ACCEPTED
            newRelationship in INVITES || newRelationship == SocialRelationship.CONNECTED -> entry.notificationState
            else -> SocialNotificationState.NONE
        }
        // NONE and BLOCKED rows are scrubbed first, so the new relationship and notification state
        // applied after the scrub are kept.
        val base = if (newRelationship == SocialRelationship.NONE || newRelationship == SocialRelationship.BLOCKED) entry.scrubToDefault() else entry
        val updated = base.copy(relationship = newRelationship, notificationState = notificationState)
        // No presence is reported, so a relationship event only fires friend and block changes.
        insertAndTriggerOnUpdate(updated, entry, handler, false, currentGameId)
        return updated
    }

    companion object {
        const val TAG = "nf_socialDao"
        /**
         * The relationships that hold an invite to answer, used by the notification queries and
         * the event rules above.
         */
        val INVITES = listOf(SocialRelationship.INCOMING_INVITE, SocialRelationship.MUTUAL_INVITE)

        private fun List<SocialPlayerEntry>.toNotifications(): List<SocialNotification> = map {
            // Every state other than NOTIFY_ON_INCOMING_INVITE becomes an accepted outgoing
            // invite; the notification queries return only these two states.
            val type = if (it.notificationState == SocialNotificationState.NOTIFY_ON_INCOMING_INVITE) {
                NotificationType.INCOMING_INVITE
            } else {
                NotificationType.OUTGOING_INVITE_ACCEPTED
            }
            SocialNotification(it.toSocialPlayer(), type)
        }
    }
}
