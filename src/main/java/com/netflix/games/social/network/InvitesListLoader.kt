/*
 * Fetches the invitations a user has received through a GraphQL query and maps each edge to a
 * SocialPeer marked INCOMING_INVITE for userId. Unlike the friends loader, it sends the query
 * without an account id or token. It also records the invite's update time as peerVerifiedAt and
 * converts the node's evidence into metadata. Errors from the call and from the payload read both
 * flow through errorResult; a missing social, invites or edges section gives status -1.
 */
package com.netflix.games.social.network

import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.games.social.SocialMapper
import com.netflix.games.social.db.SocialRelationship
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.FriendshipInvitationsReceivedQuery as InvitesListQuery

/**
 * Loads the incoming invites of a user from the network
 */
internal class InvitesListLoader(
    private val client: GraphQlClient,
    private val userId: String,
) {
    /**
     * Public mutable field read on every fetchInvites call, so replacing it before a call changes
     * the query that is sent.
     */
    @JvmField
    var query = InvitesListQuery()

    suspend fun fetchInvites(): NetflixResult<List<SocialPeer>> {
        val result = try {
            client.executeQuery<InvitesListQuery.Data>(query)
        } catch (ex: ApolloException) {
            // With no response available, only the exception type sets the status: -7 for network
            // exceptions, -1 for the rest.
            return errorResult(ex, null)
        }

        return try {
            // GraphQL errors make this throw an ApolloException, which is handled below with the
            // response attached so its errors shape the status and message.
            val data = result.dataAssertNoErrors
            val invites = data.social?.invites?.edges
                ?: return NetflixResult.withError(-1, "Empty response from server")

            NetflixResult.withData(
                invites.map {
                    // status
                    val healthMetrics = it.node.presenceFragment.presence
                    val status = SocialMapper.toPresenceStatus(healthMetrics?.status)

                    // invite update time
                    val updatedAt = it.node.invite.details.updatedAt?.toString()?.let { SocialMapper.parseTimestamp(it) }

                    // invitee
                    val id = it.node.playerProfileFragment.id
                    val displayName = it.node.playerProfileFragment.profile?.name?.displayName
                    val avatarUrl = it.node.playerProfileFragment.avatar?.image?.url?.toString()
                    // A null presence or lastSeen reaches toLastSeen as the text "null", because
                    // toString is called on a nullable value.
                    val lastSessionSeen = SocialMapper.toLastSeen(
                        status,
                        healthMetrics?.lastSeen.toString(),
                    )
                    val season = healthMetrics?.ranking?.snapshot?.season
                    val rank = healthMetrics?.ranking?.snapshot
                        ?.rank
                    // The rank date is taken from the edge's createdAt rather than from the
                    // snapshot.
                    val rankDate = SocialMapper.parseTimestamp(it.createdAt.toString())

                    SocialPeer(
                        userId = userId,
                        peerId = id,
                        relationship = SocialRelationship.INCOMING_INVITE,
                        displayName = displayName,
                        platformAvatarUrl = avatarUrl,
                        lastSessionMetricSnapshots = status,
                        lastSessionSeen = lastSessionSeen,
                        rankingGamePeerReputation = season,
                        rankingMetricSnapshotValue = rank,
                        rankingMetricSnapshotDate = rankDate,
                        peerVerifiedAt = updatedAt,
                        metadata = SocialMapper.toSocialEvidence(it.node.evidence),
                        mutualFollow = it.mutualFollow,
                    )
                },
            )
        } catch (ex: ApolloException) {
            return errorResult(ex, result)
        }
    }

    /**
     * Uses the same precedence as the friends loader. The INPUT_EXCEEDED_SIZE_LIMIT reason on the
     * first error gives -2001, any other errors give -7, and with no errors the status is -7 for
     * network exceptions or -1 otherwise. The message prefers the first error's message; for
     * example, a null response with a plain ApolloException gives -1 and the exception's localized
     * message.
     */
    private fun errorResult(
        ex: ApolloException,
        errorResult: ApolloResponse<*>?,
    ) = NetflixResult.withError<List<SocialPeer>>(
        status =
        if (errorResult?.errors?.firstOrNull()?.extensions?.get("reason") == "INPUT_EXCEEDED_SIZE_LIMIT") {
            -2001
        } else if (!errorResult?.errors.isNullOrEmpty()) {
            -7
        } else {
            if (ex is ApolloNetworkException) -7 else -1
        },
        errorMessage = errorResult?.errors?.firstOrNull()?.message ?: ex.localizedMessage,
    )

    companion object
}
