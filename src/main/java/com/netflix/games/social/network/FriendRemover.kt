/*
 * Sends one remove-friend mutation for a single player and turns the server reply into a
 * NetflixResult. The mutation input is built from the id passed in and the PlayerModel's profile
 * fields, and any null value is left absent rather than sent. A missing result block, a result
 * without a success marker, and any Apollo exception each become an error result with its own
 * code, so callers get a result back instead of an exception.
 */
package com.netflix.games.social.network

import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.games.social.ui.models.PlayerModel
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.RemoveFriendMutation as FriendActionMutation
import com.netflix.nfgsdk.internal.graphql.data.type.FriendActionInput

internal class FriendRemover (
    private val client: GraphQlClient,
    private val model: PlayerModel,
    private val friendId: String?
) {
    suspend fun removeFriend(): NetflixResult<SocialOperationResult> {
        try {
            val field = FriendActionInput(
                playerId = Optional.presentIfNotNull(friendId),
                username = Optional.presentIfNotNull(model.username()),
                avatarId = Optional.presentIfNotNull(model.avatarId()),
                avatarCdnUrl = Optional.presentIfNotNull(model.avatarCdnUrl()),
                canInvitePlayer = Optional.presentIfNotNull(model.canInvitePlayer())
            )
            val mutation = FriendActionMutation(field)
            val response = client.mutate(mutation)
            // dataAssertNoErrors throws an ApolloException when the response carries errors, and
            // the catch below turns that into an error result.
            val metric = (response.dataAssertNoErrors as FriendActionMutation.Data)
                .result
            if (metric == null) {
                return NetflixResult.withError(-1, "Empty response from server")
            }
            return if (metric.removeFriendSuccess != null) {
                SocialResultFactory.Companion.success(model.playerId())
            } else {
                SocialResultFactory.Companion.failure(-6401, null)
            }
        } catch (e: ApolloException) {
            // A network failure maps to -7, and every other Apollo exception maps to -1.
            val errorCode = if (e is ApolloNetworkException) -7 else -1
            return NetflixResult.withError(errorCode, e.localizedMessage)
        }
    }
}
