/*
 * Wraps the games social backend and the local social database for the current profile. Reads come
 * from the database, either as flows or as single entries keyed by the profile ucid. The refresh
 * calls query the server and hand each relationship list to the database. Every server call goes
 * through request, which turns exceptions, GraphQL errors and empty data into NetflixResult
 * errors. The invite, accept, remove, block and unblock mutations change the stored player only
 * after the server answers with its success member. serverPlayer builds each ServerSocialPlayer
 * row from the server fragments, and a volatile field caches the game-presence scope.
 */
package com.netflix.games.social.ui.e

import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipReportPlayerMutation
import com.netflix.nfgsdk.internal.graphql.data.type.SubmitGameModerationInput
import android.content.Context
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.games.social.PresenceStatus
import com.netflix.games.social.SocialConfig
import com.netflix.games.social.SocialEventHandler
import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.games.social.db.SocialPlayerEntry
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.db.toSocialPlayer
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.games.social.network.SystemMetricsLogger as ServerSocialPlayer
import com.netflix.games.social.notifications.SocialNotificationData
import com.netflix.games.social.ui.SocialDataSource
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.AddPlayerBlockMutation
import com.netflix.nfgsdk.internal.graphql.data.FriendshipInvitationsReceivedQuery
import com.netflix.nfgsdk.internal.graphql.data.FriendshipInvitationsSentQuery
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipAcceptInvitationMutation
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipFriendsQuery
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipRecommendedFriendsQuery
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipSendInvitationMutation
import com.netflix.nfgsdk.internal.graphql.data.NgpPlayerByHandleQuery
import com.netflix.nfgsdk.internal.graphql.data.NgpPlayerPrivacyRemoveBlockMutation
import com.netflix.nfgsdk.internal.graphql.data.NpgPrivacySettingQuery
import com.netflix.nfgsdk.internal.graphql.data.NpgPrivacySettingUpdateMutation
import com.netflix.nfgsdk.internal.graphql.data.PlayerPrivacyBlocksQuery
import com.netflix.nfgsdk.internal.graphql.data.RemoveFriendMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.PlayerFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.PresenceFields
import com.netflix.nfgsdk.internal.graphql.data.type.ComplexOperation as FriendshipStatus
import com.netflix.nfgsdk.internal.graphql.data.type.DebugEvent as SendInvitationInput
import com.netflix.nfgsdk.internal.graphql.data.type.PreferredLanguageSetEnd as PlayerHandleInput
import com.netflix.nfgsdk.internal.graphql.data.type.SocialGetPresenceStart as BlockStatus
import com.netflix.nfgsdk.internal.graphql.data.type.FriendActionInput as RemoveFriendInput
import com.netflix.nfgsdk.internal.graphql.data.type.PresenceStatus as ServerPresenceStatus
import com.netflix.nfgsdk.internal.graphql.data.type.SocialGetPresenceEnd as AddPlayerBlockInput
import com.netflix.nfgsdk.internal.graphql.data.type.SocialPlayerRowPresented as RemovePlayerBlockInput
import com.netflix.nfgsdk.internal.graphql.data.type.SocialPresentActionSheetStart
import com.netflix.nfgsdk.internal.graphql.data.type.SocialPresenceUpdated as UpdatePrivacySettingInput
import com.netflix.nfgsdk.internal.graphql.data.type.WifiConnection as AcceptInvitationInput
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * The social data of the current profile: players and notifications kept in the social database,
 * refreshed from and changed on the games backend through the user agent's GraphQL client.
 * Created once by the games features agent, with the other agents; the user agent is looked up on
 * use, and without it there is no profile (error -3). Requests are sent for the current profile.
 */
class SocialDataSourceImpl(
    context: Context,
    eventHandler: SocialEventHandler,
) : SocialDataSource {
    /**
     * One manager per instance, and all database reads and writes in this class go through it,
     * keyed by the profile ucid passed in.
     */
    private val database = SocialDatabaseManager(context, eventHandler)

    /**
     * Volatile so that a scope written on one coroutine thread is seen by currentVisibility on
     * another.
     */
    @Volatile
    private var visibility: SocialPresentActionSheetStart? = null

    /** Social is on in the SDK config. */
    fun isEnabled(): Boolean = SocialConfig.isSocialEnabled()

    /**
     * Looked up again on every access rather than stored, so a user agent registered after
     * construction is still found; null while there is no platform or no user agent.
     */
    private val userAgent: UserAgent?
        get() = NetflixPlatformProvider.netflixPlatformProperty?.getAgentRepository()?.getAgent(UserAgent::class.java)

    /**
     * Passed with each GraphQL query and mutation; null when there is no user agent.
     */
    private fun profileGuid(): String? = userAgent?.currentProfileGuid

    /**
     * Keys every stored player and notification; methods that need it return -3, or do nothing,
     * when it is null.
     */
    private fun profileUcid(): String? = userAgent?.currentProfile?.ucid

    /**
     * Throws instead of returning null, so inside request a missing user agent is caught as an
     * ApolloNetworkException and reported as -7.
     */
    private fun client() = userAgent?.getGraphQLClient() ?: throw ApolloNetworkException("No user agent")

    /**
     * Takes the profile ucid from the caller, unlike observePlayer, which reads it from the user
     * agent.
     */
    override fun observePlayers(profileUcid: String, relationship: SocialRelationship): Flow<List<SocialPlayer>> =
        database.getSocialPlayersFlow(profileUcid, relationship)

    /**
     * Without a profile the flow emits a single null instead of failing.
     */
    override fun observePlayer(playerId: String): Flow<SocialPlayer?> =
        profileUcid()?.let { database.getSocialPlayerFlow(it, playerId) } ?: flowOf(null)

    override suspend fun fetchPlayer(playerId: String): NetflixResult<SocialPlayer> {
        val profile = profileUcid() ?: return NetflixResult.withError(ERROR_NO_PROFILE, "Profile ucid not found")
        // Only the stored entry is read and no request is sent, so a player that was never
        // refreshed or searched gives -1.
        val entry = database.getSocialPlayerEntry(profile, playerId)
            ?: return NetflixResult.withError(ERROR_UNKNOWN, "Player $playerId not found")
        return NetflixResult.withData(entry.toSocialPlayer())
    }

    /**
     * Reads friends, received and sent invites from the server and stores each list; a list the
     * server did not give leaves the stored one as it is. The first error is returned.
     */
    override suspend fun refresh(): NetflixResult<SocialOperationResult> {
        val profile = profileUcid() ?: return NetflixResult.withError(ERROR_NO_PROFILE, "Profile ucid not found")
        // The three queries run one after another, and a later one still runs and is stored when
        // an earlier one failed, because request returns an error result rather than throwing.
        val friends = request { client().query(NgpFriendshipFriendsQuery(), profileGuid()) }
        // An empty server list is still handed to insertServerList; only a missing list, from a
        // failed request or a null field, skips the write.
        friends.data?.ngpCurrentPlayer?.onNGPCurrentPlayer?.friendships?.let { list ->
            database.insertServerList(profile, list.map {
                // Friends keep their presence, and the friendship's createdAt becomes the
                // connected timestamp; text that does not parse gives null.
                serverPlayer(profile, it.player.playerFields, it.player.presenceFields, SocialRelationship.CONNECTED,
                    connected = parseTimestamp(it.createdAt))
            }, SocialRelationship.CONNECTED)
        }
        val received = request { client().query(FriendshipInvitationsReceivedQuery(), profileGuid()) }
        received.data?.ngpCurrentPlayer?.onNGPCurrentPlayer?.friendshipReceivedInvitations?.let { list ->
            database.insertServerList(profile, list.map {
                // On a received invite the other player is the sender, and the invite's createdAt
                // becomes the invite-received timestamp.
                serverPlayer(profile, it.sender.playerFields, it.sender.presenceFields, SocialRelationship.INCOMING_INVITE,
                    inviteReceived = parseTimestamp(it.createdAt))
            }, SocialRelationship.INCOMING_INVITE)
        }
        val sent = request { client().query(FriendshipInvitationsSentQuery(), profileGuid()) }
        sent.data?.ngpCurrentPlayer?.onNGPCurrentPlayer?.friendshipSentInvitations?.let { list ->
            database.insertServerList(profile, list.map {
                // Sent invites carry no presence fragment, so serverPlayer stores these players as
                // OFFLINE with no presence time or game.
                serverPlayer(profile, it.receiver.playerFields, null, SocialRelationship.OUTGOING_INVITE)
            }, SocialRelationship.OUTGOING_INVITE)
        }
        // The error is chosen by query order, not by time: if friends and sent both failed, the
        // friends error is returned, while any list that did load is already stored.
        val error = friends.error ?: received.error ?: sent.error
        return if (error != null) NetflixResult.withError(error) else NetflixResult.withData(SocialOperationResult(profile))
    }

    override suspend fun refreshBlocked(): NetflixResult<SocialOperationResult> {
        val profile = profileUcid() ?: return NetflixResult.withError(ERROR_NO_PROFILE, "Profile ucid not found")
        val blocks = request { client().query(PlayerPrivacyBlocksQuery(), profileGuid()) }
        blocks.data?.ngpCurrentPlayer?.currentPlayerFields?.blocks?.let { list ->
            database.insertServerList(profile, list.map {
                // Blocked players are stored without presence, so serverPlayer gives them OFFLINE.
                serverPlayer(profile, it.player.playerFields, null, SocialRelationship.BLOCKED)
            }, SocialRelationship.BLOCKED)
        }
        return blocks.error?.let { NetflixResult.withError(it) } ?: NetflixResult.withData(SocialOperationResult(profile))
    }

    override suspend fun refreshSuggested(): NetflixResult<SocialOperationResult> {
        val profile = profileUcid() ?: return NetflixResult.withError(ERROR_NO_PROFILE, "Profile ucid not found")
        val suggested = request { client().query(NgpFriendshipRecommendedFriendsQuery(), profileGuid()) }
        suggested.data?.ngpCurrentPlayer?.onNGPCurrentPlayer?.friendshipRecommendations?.let { list ->
            database.insertServerList(profile, list.map {
                // Suggested players keep their presence but get no connected or invite timestamp.
                serverPlayer(profile, it.player.playerFields, it.player.presenceFields, SocialRelationship.SUGGESTED)
            }, SocialRelationship.SUGGESTED)
        }
        return suggested.error?.let { NetflixResult.withError(it) } ?: NetflixResult.withData(SocialOperationResult(profile))
    }

    /**
     * No profile yields an empty list, the same as a profile with no notifications.
     */
    override suspend fun notifications(): List<SocialNotificationData> =
        profileUcid()?.let { database.getNotifications(it) }.orEmpty()

    /**
     * Without a profile the flow emits one empty list.
     */
    override fun observeNotifications(): Flow<List<SocialNotificationData>> =
        profileUcid()?.let { database.getNotificationsFlow(it) } ?: flowOf(emptyList())

    override suspend fun setNotified(notifications: List<SocialNotificationData>) {
        // No profile: returns without marking anything.
        val profile = profileUcid() ?: return
        // The database logs the first item, so an empty list is not handed on.
        if (notifications.isNotEmpty()) database.setNotified(profile, notifications)
    }

    override suspend fun sendInvite(playerId: String): NetflixResult<SocialOperationResult> {
        // The invite goes to the server first; the local entry changes only when the answer is
        // SendInvitationSuccess.
        val result = request { client().mutate(NgpFriendshipSendInvitationMutation(SendInvitationInput(playerId)), profileGuid = profileGuid()) }
        // A null here means either the request failed, whose error is passed on, or the payload
        // field is null with no error, which becomes -1 "Empty response from server".
        val answer = result.data?.sendInvitation ?: return NetflixResult.withError(result.error ?: emptyResponse())
        // Any other union member is a refusal by the server and is reported as -1, with its
        // GraphQL type name as the message.
        if (answer.asSendInvitationSuccess == null) return NetflixResult.withError(ERROR_UNKNOWN, answer.__typename)
        // A player who is not in the database is left as it is, and the call still succeeds.
        updateEntry(playerId) { database.invitePlayer(it) }
        return NetflixResult.withData(SocialOperationResult(playerId))
    }

    override suspend fun acceptInvite(playerId: String): NetflixResult<SocialOperationResult> {
        val result = request { client().mutate(NgpFriendshipAcceptInvitationMutation(AcceptInvitationInput(playerId)), profileGuid = profileGuid()) }
        val answer = result.data?.ngpFriendship_acceptInvitation ?: return NetflixResult.withError(result.error ?: emptyResponse())
        if (answer.onNGPFriendship_AcceptInvitationSuccess == null) return NetflixResult.withError(ERROR_UNKNOWN, answer.__typename)
        // acceptIncomingInvite changes the stored entry only after the server confirms the accept.
        updateEntry(playerId) { database.acceptIncomingInvite(it) }
        return NetflixResult.withData(SocialOperationResult(playerId))
    }

    override suspend fun removeFriend(playerId: String): NetflixResult<SocialOperationResult> {
        val result = request {
            // The id is wrapped in Optional.present so that the field is sent in the input rather
            // than left absent.
            client().mutate(RemoveFriendMutation(RemoveFriendInput(playerId = Optional.present(playerId))), profileGuid = profileGuid())
        }
        val answer = result.data?.result ?: return NetflixResult.withError(result.error ?: emptyResponse())
        if (answer.removeFriendSuccess == null) return NetflixResult.withError(ERROR_UNKNOWN, answer.__typename)
        updateEntry(playerId) { database.removeFriendship(it) }
        return NetflixResult.withData(SocialOperationResult(playerId))
    }

    override suspend fun blockPlayer(playerId: String): NetflixResult<SocialOperationResult> {
        val result = request { client().mutate(AddPlayerBlockMutation(AddPlayerBlockInput(playerId)), profileGuid = profileGuid()) }
        val answer = result.data?.addPlayerBlock ?: return NetflixResult.withError(result.error ?: emptyResponse())
        if (answer.addPlayerBlockSuccess == null) {
            // The first description found wins, checked in the order self-block, duplicate block,
            // player not found; if none is present, the type name is used.
            val error = answer.selfPlayerBlockError?.description ?: answer.duplicatePlayerBlockError?.description
                ?: answer.playerToBeBlockedNotFoundError?.description
            return NetflixResult.withError(ERROR_UNKNOWN, error ?: answer.typename)
        }
        updateEntry(playerId) { database.blockPlayer(it) }
        return NetflixResult.withData(SocialOperationResult(playerId))
    }

    override suspend fun unblockPlayer(playerId: String): NetflixResult<SocialOperationResult> {
        val result = request { client().mutate(NgpPlayerPrivacyRemoveBlockMutation(RemovePlayerBlockInput(playerId)), profileGuid = profileGuid()) }
        val answer = result.data?.ngpPlayerPrivacyRemovePlayerBlock ?: return NetflixResult.withError(result.error ?: emptyResponse())
        if (answer.onNGPPlayerPrivacy_RemovePlayerBlockSuccess == null) {
            // A block that does not exist is reported with its description; any other failure is
            // reported with the type name.
            return NetflixResult.withError(ERROR_UNKNOWN, answer.onNGPPlayerPrivacy_PlayerBlockNotFoundError?.description ?: answer.__typename)
        }
        updateEntry(playerId) { database.unblockPlayer(it) }
        return NetflixResult.withData(SocialOperationResult(playerId))
    }

    /**
     * Looks a player up by handle: a found player is stored with the relationship the server
     * gives and read back; not found gives -97, a failed lookup -96.
     */
    override suspend fun searchPlayer(handle: String): NetflixResult<SocialPlayer> {
        val profile = profileUcid() ?: return NetflixResult.withError(ERROR_NO_PROFILE, "Profile ucid not found")
        // The handle is sent exactly as given, with no trimming or case change here.
        val result = request { client().query(NgpPlayerByHandleQuery(PlayerHandleInput(handle = Optional.present(handle))), profileGuid()) }
        val answer = result.data?.ngpPlayer ?: return NetflixResult.withError(result.error ?: emptyResponse())
        // The not-found member is checked before the player member, so a response that has neither
        // falls through to the lookup-failed error below.
        answer.onNGPPlayerNotFoundError?.let { return NetflixResult.withError(StatusCode.SOCIAL_INTERNAL_PLAYER_NOT_FOUND.value, it.__typename) }
        val player = answer.onNGPPlayer ?: return NetflixResult.withError(StatusCode.SOCIAL_INTERNAL_PLAYER_LOOKUP_FAILED.value, answer.__typename)
        // Block status takes priority over friendship: a blocked friend is stored as BLOCKED,
        // FRIENDS gives CONNECTED only when the player is not blocked, and any unlisted friendship
        // status gives NONE.
        val relationship = if (player.blockFields.block.status == BlockStatus.BLOCKED) SocialRelationship.BLOCKED else when (player.friendshipFields.friendship.status) {
            FriendshipStatus.FRIENDS -> SocialRelationship.CONNECTED
            FriendshipStatus.SENT_FRIEND_INVITE -> SocialRelationship.OUTGOING_INVITE
            FriendshipStatus.RECEIVED_FRIEND_INVITE -> SocialRelationship.INCOMING_INVITE
            else -> SocialRelationship.NONE
        }
        // The player is stored first and then read back through fetchPlayer, so the result is the
        // database row for the found player's id, not for the handle that was searched.
        database.insertServerEntry(serverPlayer(profile, player.playerFields, player.presenceFields, relationship))
        return fetchPlayer(player.playerFields.id)
    }

    /** Reports the player to moderation; the backend answers whether it took the report. */
    override suspend fun reportPlayer(playerId: String): NetflixResult<SocialOperationResult> {
        val result = request { client().mutate(NgpFriendshipReportPlayerMutation(SubmitGameModerationInput(playerId)), profileGuid = profileGuid()) }
        val answer = result.data?.reportPlayer ?: return NetflixResult.withError(result.error ?: emptyResponse())
        // isSuccess is nullable, and both null and false count as a report that was not taken.
        if (answer.onGameModerationResponse.isSuccess != true) return NetflixResult.withError(ERROR_UNKNOWN, "Report not taken")
        return NetflixResult.withData(SocialOperationResult(playerId))
    }

    /**
     * Returns only the cached scope: null until fetchVisibility or updateVisibility has succeeded.
     */
    override fun currentVisibility(): SocialPresentActionSheetStart? = visibility

    /** The game-presence privacy setting: who sees the player online. */
    override suspend fun fetchVisibility(): NetflixResult<SocialPresentActionSheetStart> {
        val result = request { client().query(NpgPrivacySettingQuery(), profileGuid()) }
        // Takes the first setting whose id is GAME_PRESENCE, passing over null entries; if there
        // is no such setting or its scope is null, the request error or "Empty response" is
        // returned.
        val scope = result.data?.ngpCurrentPlayer?.privacySettings?.settings?.firstOrNull { it?.id == GAME_PRESENCE }?.scope
            ?: return NetflixResult.withError(result.error ?: emptyResponse())
        // The cache changes only on success, so a failed fetch keeps the previous scope.
        visibility = scope
        return NetflixResult.withData(scope)
    }

    override suspend fun updateVisibility(scope: SocialPresentActionSheetStart): NetflixResult<SocialOperationResult> {
        val result = request {
            client().mutate(NpgPrivacySettingUpdateMutation(UpdatePrivacySettingInput(setting = GAME_PRESENCE, scope = scope)), profileGuid = profileGuid())
        }
        val answer = result.data?.ngpPlayerPrivacy_updatePrivacySetting ?: return NetflixResult.withError(result.error ?: emptyResponse())
        if (answer.onUpdatePrivacySettingSuccess == null) {
            return NetflixResult.withError(ERROR_UNKNOWN, answer.onUpdatePrivacySettingError?.description ?: answer.__typename)
        }
        // The scope is cached only after the server confirms it, so currentVisibility never shows
        // a scope that the server refused.
        visibility = scope
        // The result carries the setting id instead of a player id.
        return NetflixResult.withData(SocialOperationResult(GAME_PRESENCE))
    }

    /** Applies [change] to the stored entry of [playerId], when there is one. */
    private suspend fun updateEntry(playerId: String, change: suspend (SocialPlayerEntry) -> Unit) {
        // With no profile or no stored entry, nothing changes and no error is reported to the
        // caller.
        val profile = profileUcid() ?: return
        database.getSocialPlayerEntry(profile, playerId)?.let { change(it) }
    }

    /**
     * Sends one operation: a network failure gives -7, GraphQL errors -7 (-2001 for a request
     * over the size limit), anything else -1.
     */
    private suspend fun <D : com.apollographql.apollo.api.Operation.Data> request(
        send: suspend () -> ApolloResponse<D>,
    ): NetflixResult<D> {
        val response = try {
            // Only ApolloException is caught; any other exception thrown by send propagates to the
            // caller.
            send()
        } catch (e: ApolloException) {
            // ApolloNetworkException is a subclass of ApolloException and maps to -7; every other
            // Apollo failure maps to -1.
            return NetflixResult.withError(if (e is ApolloNetworkException) ERROR_NETWORK else ERROR_UNKNOWN, e.localizedMessage)
        }
        val errors = response.errors
        // Errors take priority over data: a partial response that carries both is reported as an
        // error, and its data is dropped.
        if (!errors.isNullOrEmpty()) {
            // Only the first error is inspected. For example, errors [size-limit, other] give
            // -2001 with the first message, while [other, size-limit] give -7.
            val code = if (errors[0].extensions?.get("reason") == "INPUT_EXCEEDED_SIZE_LIMIT") ERROR_SIZE_LIMIT else ERROR_NETWORK
            return NetflixResult.withError(code, errors[0].message)
        }
        // A response with no errors and no data becomes -1 "Empty response from server".
        return response.data?.let { NetflixResult.withData(it) } ?: NetflixResult.withError(emptyResponse())
    }

    /**
     * A new Error is built on each call and shared by every path that gets no usable payload.
     */
    private fun emptyResponse() = com.netflix.games.Error(ERROR_UNKNOWN, "Empty response from server")

    private fun serverPlayer(
        profile: String,
        player: PlayerFields,
        presence: PresenceFields?,
        relationship: SocialRelationship,
        connected: Long? = null,
        inviteReceived: Long? = null,
    ): ServerSocialPlayer {
        // Any status other than ONLINE, including a missing presence fragment, counts as OFFLINE.
        val status = if (presence?.presence?.status == ServerPresenceStatus.ONLINE) PresenceStatus.ONLINE else PresenceStatus.OFFLINE
        return ServerSocialPlayer(
            currentProfileUcid = profile,
            ucid = player.id,
            socialRelationship = relationship,
            handle = player.publicIdentity?.handle?.fullHandle,
            avatarUrl = player.profileIcon?.onProfileIcon?.url?.toString(),
            presence = status,
            presenceLatestTimestamp = presence?.presence?.activeAt?.takeIf { status == PresenceStatus.ONLINE }?.let { parseTimestamp(it) },
            presenceAppTitle = presence?.presence?.app?.game?.title,
            presenceAppId = presence?.presence?.app?.game?.gameId,
            connectedTimestamp = connected,
            inviteReceivedTimestamp = inviteReceived,
        )
    }

    /** An RFC 3339 time in UTC with milliseconds; null when it can't be read. */
    private fun parseTimestamp(value: Any): Long? = try {
        // A new SimpleDateFormat is made on each call, so no formatter instance is shared between
        // threads, since the class is not thread safe. A value without the millisecond part, or
        // with an offset other than a literal Z, does not match the pattern and yields null.
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .parse(value.toString())?.time
    } catch (e: java.text.ParseException) {
        null
    }

    private companion object {
        const val TAG = "nf_socialDataSource"
        /**
         * The code for failures that the server refused or left unexplained.
         */
        const val ERROR_UNKNOWN = -1
        /**
         * The privacy setting id, used both to pick the setting out of the query and to name it in
         * the update.
         */
        const val GAME_PRESENCE = "GAME_PRESENCE"
        /**
         * Returned when the current profile ucid cannot be read.
         */
        const val ERROR_NO_PROFILE = -3
        /**
         * Used for network failures and GraphQL errors, including the case where there is no user
         * agent.
         */
        const val ERROR_NETWORK = -7
        /**
         * Used for a first GraphQL error whose reason extension is INPUT_EXCEEDED_SIZE_LIMIT.
         */
        const val ERROR_SIZE_LIMIT = -2001
    }
}
