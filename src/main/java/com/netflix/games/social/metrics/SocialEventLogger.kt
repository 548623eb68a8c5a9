/*
 * Turns social-feature outcomes into typed analytics events and hands each one to Logger.logEvent.
 * These outcomes are friend and block list loads, presence lookups, action sheets, friendship and
 * block changes, and a snapshot of the social database. Start methods log the viewer or ids with
 * the interaction. End methods add the timeMsSinceAppStart value, the error code and type from
 * ErrorMapping, and the negation of settingsStore.isEnabled(). NetflixResult inputs are read
 * twice: data for ids or presence, and error for the error fields. Every event also takes
 * gamePlaySessionId and gameSdkType from NetflixPlatformProvider at call time, and the class keeps
 * no state between calls beyond the settings store.
 */
package com.netflix.games.social.metrics

import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.SocialBlockStatusUpdated
import com.netflix.cl.model.event.discrete.game.SocialFriendshipStatusUpdated
import com.netflix.cl.model.event.discrete.game.SocialGetPresenceEnd
import com.netflix.cl.model.event.discrete.game.SocialGetPresenceStart
import com.netflix.cl.model.event.discrete.game.SocialListBlocksEnd
import com.netflix.cl.model.event.discrete.game.SocialListBlocksStart
import com.netflix.cl.model.event.discrete.game.SocialListFriendsEnd
import com.netflix.cl.model.event.discrete.game.SocialListFriendsStart
import com.netflix.cl.model.event.discrete.game.SocialPresenceUpdated
import com.netflix.cl.model.event.discrete.game.SocialPresentActionSheetEnd
import com.netflix.cl.model.event.discrete.game.SocialPresentActionSheetStart
import com.netflix.cl.model.event.discrete.game.SocialRemoveFriendEnd
import com.netflix.cl.model.event.discrete.game.SocialRemoveFriendStart
import com.netflix.cl.model.event.discrete.game.SummarizeSocialDB
import com.netflix.cl.model.game.BlockStatusAsync
import com.netflix.cl.model.game.FriendshipStatus
import com.netflix.cl.model.game.FriendshipStatusAsync
import com.netflix.cl.model.game.PresenceStatus
import com.netflix.cl.model.game.SocialDbRecord
import com.netflix.cl.model.game.SocialPresentActionSheetTypes
import com.netflix.games.NetflixResult
import com.netflix.games.player.profiles.Profile
import com.netflix.games.settings.SettingsStore
import com.netflix.games.social.PresenceInfoResult
import com.netflix.games.social.db.SocialPlayerEntry
import com.netflix.games.social.db.SocialRelationship
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.cloudsave.metrics.errors.ErrorMapping
import org.json.JSONException
import org.json.JSONObject

/**
 * settingsStore is queried on each end event, so its setting at the moment of logging decides the
 * flag, not its setting at construction; for example, an enabled store puts false in that field.
 */
class SocialEventLogger(private val settingsStore: SettingsStore) : SocialLogger {

    /**
     * Maps each player id key in result.data to its logged presence; null data leaves the object
     * empty, so a failed lookup logs {} while the error fields carry the failure. For example, p1
     * with ONLINE presence and p2 with no presence give {"p1": online, "p2": notAvailable},
     * because a null presence short-circuits to a null status and then to notAvailable.
     */
    private fun buildPresenceJson(result: NetflixResult<Map<String, PresenceInfoResult>>): JSONObject {
        val output = JSONObject()

        result.data?.run {
            // If a JSONException stops the loop, entries already put stay in output and that
            // partial object is still returned rather than the exception propagating.
            try {
                entries.forEach {
                    output.putOpt(it.key, it.value.presence?.status.toPresenceStatus())
                }
            } catch (t: JSONException) {
                Log.error("", "Could not build json object", t)
            }
        }
        return output
    }

    // Anything but ONLINE, including a missing status, counts as not available
    private fun com.netflix.games.social.PresenceStatus?.toPresenceStatus() =
        this?.let {
            // OFFLINE is listed explicitly but lands on the same value as the else branch, so only
            // ONLINE can produce online.
            when (it) {
                com.netflix.games.social.PresenceStatus.ONLINE -> PresenceStatus.online
                com.netflix.games.social.PresenceStatus.OFFLINE -> PresenceStatus.notAvailable
                else -> PresenceStatus.notAvailable
            }
        } ?: PresenceStatus.notAvailable

    /**
     * Projects each profile to its playerId in list order; null data yields an empty list, so list
     * end events always receive an array, never null.
     */
    private fun NetflixResult<List<Profile>>.profileIds(): List<String> =
        data?.map { it.playerId } ?: emptyList()

    /**
     * logActionSheetEnd, logActionSheetClosed and logActionSheetDismissed build the same
     * SocialPresentActionSheetEnd shape. They differ only in which string fills the dialog
     * position. The error may be null and is passed unchanged to ErrorMapping for both code and
     * type.
     */
    override fun logActionSheetEnd(timeMsSinceAppStart: Long, dialogId: String?, interaction: String?, error: com.netflix.games.Error?) {
        Logger.logEvent(
            SocialPresentActionSheetEnd(
                null,
                !settingsStore.isEnabled(),
                1L,
                ErrorMapping.errorCode(error),
                ErrorMapping.errorType(error),
                timeMsSinceAppStart,
                dialogId,
                NetflixPlatformProvider.gamePlaySessionId,
                NetflixPlatformProvider.gameSdkType,
                null
            )
        )
    }

    /**
     * Logs only the dialog id; the matching end event, logListBlocksEnd, adds the ids, timing and
     * error fields.
     */
    override fun logListBlocksStart(dialogId: String) {
        Logger.logEvent(
            SocialListBlocksStart(
                dialogId,
                NetflixPlatformProvider.gamePlaySessionId,
                NetflixPlatformProvider.gameSdkType,
                null
            )
        )
    }

    /**
     * One of three start methods that share SocialPresentActionSheetStart and differ only in the
     * sheet type constant. This one uses the report panel, logPlayerCardStart uses the player
     * card, and logBlockPlayerPanelStart uses the block panel.
     */
    override fun logReportPlayerPanelStart(viewer: String, interaction: String?) {
        Logger.logEvent(
            SocialPresentActionSheetStart(
                SocialPresentActionSheetTypes.presentReportPlayerPanel,
                viewer,
                interaction,
                NetflixPlatformProvider.gamePlaySessionId,
                NetflixPlatformProvider.gameSdkType,
                null
            )
        )
    }

    /**
     * Ids come only from result data; on error the array is empty and the code and type come from
     * result.error.
     */
    override fun logListFriendsEnd(result: NetflixResult<List<Profile>>, timeMsSinceAppStart: Long, dialogId: String?) {
        // toTypedArray keeps list order, so profiles [A, B] are logged as [A.playerId,
        // B.playerId].
        Logger.logEvent(
            SocialListFriendsEnd(
                result.profileIds().toTypedArray(),
                null,
                !settingsStore.isEnabled(),
                1L,
                ErrorMapping.errorCode(result.error),
                ErrorMapping.errorType(result.error),
                timeMsSinceAppStart,
                dialogId,
                NetflixPlatformProvider.gamePlaySessionId,
                NetflixPlatformProvider.gameSdkType,
                null
            )
        )
    }

    /**
     * Logs the added block status for the given player; logPlayerUnblocked emits the same event
     * type with the removed status.
     */
    override fun logPlayerBlocked(playerId: String) {
        Logger.logEvent(
            SocialBlockStatusUpdated(
                BlockStatusAsync.added,
                playerId,
                NetflixPlatformProvider.gamePlaySessionId,
                NetflixPlatformProvider.gameSdkType,
                null
            )
        )
    }

    /**
     * Only result.error is read from the result; the String payload in result.data does not reach
     * the event, so success and failure differ only in the error code and type.
     */
    override fun logRemoveFriendEnd(playerId: String, result: NetflixResult<String>, timeMsSinceAppStart: Long, dialogId: String?, interaction: String?) {
        Logger.logEvent(
            SocialRemoveFriendEnd(
                playerId,
                null,
                !settingsStore.isEnabled(),
                1L,
                ErrorMapping.errorCode(result.error),
                ErrorMapping.errorType(result.error),
                timeMsSinceAppStart,
                dialogId,
                NetflixPlatformProvider.gamePlaySessionId,
                NetflixPlatformProvider.gameSdkType,
                null
            )
        )
    }

    /**
     * Goes through the same presence mapping used for lookups and database summaries, so any
     * status other than ONLINE is logged as notAvailable.
     */
    override fun logPresenceUpdated(viewer: String, status: com.netflix.games.social.PresenceStatus) {
        Logger.logEvent(
            SocialPresenceUpdated(
                status.toPresenceStatus(),
                viewer,
                NetflixPlatformProvider.gamePlaySessionId,
                NetflixPlatformProvider.gameSdkType,
                null
            )
        )
    }

    override fun logRemoveFriendStart(viewer: String, t: String?) {
        Logger.logEvent(
            SocialRemoveFriendStart(
                viewer,
                t,
                NetflixPlatformProvider.gamePlaySessionId,
                NetflixPlatformProvider.gameSdkType,
                null
            )
        )
    }

    /**
     * Ids keep the caller's order and duplicates; an empty list logs an empty array.
     */
    override fun logGetPresenceStart(playerIds: List<String>, interaction: String?) {
        Logger.logEvent(
            SocialGetPresenceStart(
                playerIds.toTypedArray(),
                interaction,
                NetflixPlatformProvider.gamePlaySessionId,
                NetflixPlatformProvider.gameSdkType,
                null
            )
        )
    }

    /**
     * logFriendRemoved and logFriendAdded share SocialFriendshipStatusUpdated and differ only in
     * the FriendshipStatusAsync value.
     */
    override fun logFriendRemoved(playerId: String) {
        Logger.logEvent(
            SocialFriendshipStatusUpdated(
                FriendshipStatusAsync.removed,
                playerId,
                NetflixPlatformProvider.gamePlaySessionId,
                NetflixPlatformProvider.gameSdkType,
                null
            )
        )
    }

    override fun logFriendAdded(playerId: String) {
        Logger.logEvent(
            SocialFriendshipStatusUpdated(
                FriendshipStatusAsync.added,
                playerId,
                NetflixPlatformProvider.gamePlaySessionId,
                NetflixPlatformProvider.gameSdkType,
                null
            )
        )
    }

    override fun logPlayerCardStart(viewer: String, interaction: String?) {
        Logger.logEvent(
            SocialPresentActionSheetStart(
                SocialPresentActionSheetTypes.presentPlayerCard,
                viewer,
                interaction,
                NetflixPlatformProvider.gamePlaySessionId,
                NetflixPlatformProvider.gameSdkType,
                null
            )
        )
    }

    /**
     * Builds one SocialDbRecord per entry in datastore order, each tagged with the same
     * playerListSource; an empty datastore logs an empty array. Each record's presence goes
     * through toPresenceStatus, so a null presence becomes notAvailable.
     */
    override fun logSocialDbSummary(playerListSource: String, socialDatastore: List<SocialPlayerEntry>) {
        Logger.logEvent(
            SummarizeSocialDB(
                socialDatastore.map {
                    SocialDbRecord(
                        playerListSource,
                        when (it.relationship) {
                            SocialRelationship.NONE -> FriendshipStatus.notConnected
                            SocialRelationship.SUGGESTED -> FriendshipStatus.notConnected
                            SocialRelationship.OUTGOING_INVITE -> FriendshipStatus.inviteSent
                            SocialRelationship.INCOMING_INVITE -> FriendshipStatus.inviteReceived
                            SocialRelationship.MUTUAL_INVITE -> FriendshipStatus.inviteReceived
                            SocialRelationship.CONNECTED -> FriendshipStatus.connected
                            SocialRelationship.BLOCKED -> FriendshipStatus.blocked
                        },
                        it.handle,
                        it.presence.toPresenceStatus(),
                        it.ucid
                    )
                }.toTypedArray(),
                NetflixPlatformProvider.gamePlaySessionId,
                NetflixPlatformProvider.gameSdkType,
                null
            )
        )
    }

    /**
     * Same event and fields as logActionSheetEnd.
     */
    override fun logActionSheetClosed(timeMsSinceAppStart: Long, dialogId: String?, interaction: String?, error: com.netflix.games.Error?) {
        Logger.logEvent(
            SocialPresentActionSheetEnd(
                null,
                !settingsStore.isEnabled(),
                1L,
                ErrorMapping.errorCode(error),
                ErrorMapping.errorType(error),
                timeMsSinceAppStart,
                dialogId,
                NetflixPlatformProvider.gamePlaySessionId,
                NetflixPlatformProvider.gameSdkType,
                null
            )
        )
    }

    /**
     * The presence JSON is built from result.data before the event is constructed, so on error it
     * is an empty object. Here the interaction string fills the position that the other end events
     * give to dialogId.
     */
    override fun logGetPresenceEnd(result: NetflixResult<Map<String, PresenceInfoResult>>, timeMsSinceAppStart: Long, interaction: String?) {
        Logger.logEvent(
            SocialGetPresenceEnd(
                buildPresenceJson(result),
                null,
                !settingsStore.isEnabled(),
                1L,
                ErrorMapping.errorCode(result.error),
                ErrorMapping.errorType(result.error),
                timeMsSinceAppStart,
                interaction,
                NetflixPlatformProvider.gamePlaySessionId,
                NetflixPlatformProvider.gameSdkType,
                null
            )
        )
    }

    /**
     * Counterpart of logPlayerBlocked, using BlockStatusAsync.removed.
     */
    override fun logPlayerUnblocked(dialogId: String) {
        Logger.logEvent(
            SocialBlockStatusUpdated(
                BlockStatusAsync.removed,
                dialogId,
                NetflixPlatformProvider.gamePlaySessionId,
                NetflixPlatformProvider.gameSdkType,
                null
            )
        )
    }

    override fun logBlockPlayerPanelStart(viewer: String, interaction: String?) {
        Logger.logEvent(
            SocialPresentActionSheetStart(
                SocialPresentActionSheetTypes.presentBlockPlayerPanel,
                viewer,
                interaction,
                NetflixPlatformProvider.gamePlaySessionId,
                NetflixPlatformProvider.gameSdkType,
                null
            )
        )
    }

    /**
     * Same event as logActionSheetEnd, with subject in the position where the other two
     * action-sheet end methods pass dialogId.
     */
    override fun logActionSheetDismissed(timeMsSinceAppStart: Long, subject: String?, interaction: String?, error: com.netflix.games.Error?) {
        Logger.logEvent(
            SocialPresentActionSheetEnd(
                null,
                !settingsStore.isEnabled(),
                1L,
                ErrorMapping.errorCode(error),
                ErrorMapping.errorType(error),
                timeMsSinceAppStart,
                subject,
                NetflixPlatformProvider.gamePlaySessionId,
                NetflixPlatformProvider.gameSdkType,
                null
            )
        )
    }

    /**
     * Mirrors logListFriendsEnd: ids come from result data through profileIds, and the error
     * fields come from result.error.
     */
    override fun logListBlocksEnd(result: NetflixResult<List<Profile>>, timeMsSinceAppStart: Long, dialogId: String?) {
        Logger.logEvent(
            SocialListBlocksEnd(
                result.profileIds().toTypedArray(),
                null,
                !settingsStore.isEnabled(),
                1L,
                ErrorMapping.errorCode(result.error),
                ErrorMapping.errorType(result.error),
                timeMsSinceAppStart,
                dialogId,
                NetflixPlatformProvider.gamePlaySessionId,
                NetflixPlatformProvider.gameSdkType,
                null
            )
        )
    }

    /**
     * Start event of the friends-list pair; only the given player id is logged besides the session
     * fields.
     */
    override fun logListFriendsStart(playerId: String) {
        Logger.logEvent(
            SocialListFriendsStart(
                playerId,
                NetflixPlatformProvider.gamePlaySessionId,
                NetflixPlatformProvider.gameSdkType,
                null
            )
        )
    }

}
