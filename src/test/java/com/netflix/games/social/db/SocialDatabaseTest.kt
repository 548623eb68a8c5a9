/*
 * Checks how the social player DAO merges server lists and relationship events into its Room
 * table. It also checks what the DAO reports through a SocialEventHandler and which notifications
 * it keeps. Each test instance builds a DAO on the "social_test" database. The handler appends one
 * line per callback to events, so the tests can assert the exact order of callbacks.
 */
package com.netflix.games.social.db

import androidx.room.Room
import com.netflix.games.player.profiles.Profile
import com.netflix.games.social.PresenceInfo
import com.netflix.games.social.PresenceStatus
import com.netflix.games.social.SocialEventHandler
import com.netflix.games.social.network.SystemMetricsLogger
import com.netflix.games.social.notifications.NotificationType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SocialDatabaseTest {
    private val dao = Room.databaseBuilder(RuntimeEnvironment.getApplication(), SocialDatabase::class.java, "social_test")
        .build().socialPlayerDao()
    private val events = mutableListOf<String>()
    private val handler = object : SocialEventHandler {
        override fun onBlockAdded(profile: Profile) { events += "blocked ${profile.playerId}" }
        override fun onBlockRemoved(profile: Profile) { events += "unblocked ${profile.playerId}" }
        override fun onFriendAdded(profile: Profile) { events += "friend ${profile.playerId}" }
        override fun onFriendRemoved(profile: Profile) { events += "unfriended ${profile.playerId}" }
        override fun onPresenceUpdated(presence: PresenceInfo) { events += "presence ${presence.playerId} ${presence.isActive}" }
    }
    /**
     * Suspend lambda passed to each DAO call; it always answers 7, the same value as presenceAppId
     * in server().
     */
    private val gameId: suspend () -> Int? = { 7 }

    /**
     * A server row owned by "me" whose handle and avatar derive from the ucid, online in app 7
     * with SAME_ACCOUNT evidence.
     */
    private fun server(ucid: String, relationship: SocialRelationship) =
        SystemMetricsLogger("me", ucid, relationship, handle = "h-$ucid", avatarUrl = "a-$ucid",
            presence = PresenceStatus.ONLINE, presenceAppId = 7, socialEvidences = listOf(SocialEvidence.SAME_ACCOUNT))

    @Test
    fun theServerListsFriendsAndInvitesWhichReadBackByStatusAndNotifyOnce() = runBlocking {
        // Called with a null relationship argument. Only the connected entry triggers callbacks, a
        // friend-added and a presence one; the invite triggers none.
        dao.insertServerList("me", listOf(server("f", SocialRelationship.CONNECTED), server("i", SocialRelationship.INCOMING_INVITE)),
            handler, null, gameId)

        val friends = dao.getSocialPlayersFlow("me", SocialRelationship.CONNECTED).first()
        assertEquals(listOf("f"), friends.map { it.id })
        assertEquals(listOf(SocialEvidence.SAME_ACCOUNT), friends[0].socialEvidences)
        assertEquals(listOf("friend f", "presence f true"), events)

        val notifications = dao.getNotifications("me").sortedBy { it.socialPlayer.id }
        // The connected entry is stored as an OUTGOING_INVITE_ACCEPTED notification and the invite
        // as INCOMING_INVITE; sorting by id puts f before i.
        assertEquals(listOf(NotificationType.OUTGOING_INVITE_ACCEPTED, NotificationType.INCOMING_INVITE), notifications.map { it.notificationType })
        // After onNotified neither notification is returned by getNotifications, yet both still
        // appear among the unacknowledged ones.
        dao.onNotified("me", notifications, handler, gameId)
        assertEquals(emptyList<Any>(), dao.getNotifications("me"))
        assertEquals(listOf("f", "i"), dao.getUnacknowledgedNotifications("me").map { it.ucid }.sorted())
    }

    @Test
    fun aFriendMissingFromTheServersFriendListIsDroppedAndABlockIsReported() = runBlocking {
        // With CONNECTED passed as the relationship argument, a later list replaces the stored
        // friends. So f, missing from the second list, drops to NONE and is reported unfriended.
        dao.insertServerList("me", listOf(server("f", SocialRelationship.CONNECTED), server("g", SocialRelationship.CONNECTED)),
            handler, SocialRelationship.CONNECTED, gameId)
        dao.insertServerList("me", listOf(server("g", SocialRelationship.CONNECTED)), handler, SocialRelationship.CONNECTED, gameId)
        assertEquals(SocialRelationship.NONE, dao.getEntry("me", "f")!!.relationship)

        // Blocking g also removes it from the connected set, reported as an unfriend followed by a
        // block.
        dao.updateOnNrtsRelationshipEvent("me", "g", SocialRelationship.BLOCKED, handler, gameId)
        assertEquals(emptyList<Any>(), dao.getEntriesByRelationship("me", listOf(SocialRelationship.CONNECTED)))
        // Presence and friend-added lines are filtered out, leaving only the removals and the
        // block in callback order.
        assertEquals(listOf("unfriended f", "unfriended g", "blocked g"), events.filter { !it.startsWith("presence") && !it.startsWith("friend") })
    }
}
