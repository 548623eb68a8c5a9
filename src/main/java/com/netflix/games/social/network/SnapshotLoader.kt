/*
 * Looks up one player through a GraphQL query built at construction from the given language, and
 * turns the union-typed answer into a NetflixResult. loadSnapshot dispatches on the result's
 * typename. A Player member is mapped through SocialMapper into a PlayerLookupResult tagged with
 * setKey. The not-found and lookup-failed members become status-code errors. Any other typename is
 * logged and returned as an error, and a missing lookup field also yields an error. Apollo
 * exceptions follow the same code mapping as MetricsFetcher.
 */
package com.netflix.games.social.network

import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.games.social.SocialMapper
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.PlayerLookupQuery
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardEventStarted as Player
import com.netflix.nfgsdk.internal.graphql.data.type.PreferredLanguageResetEnd as PlayerLookupFailed
import com.netflix.nfgsdk.internal.graphql.data.type.PreferredLanguageSetEnd as PlayerLookupInput
import com.netflix.nfgsdk.internal.graphql.data.type.ShouldEnablePlayerAttribution as PlayerNotFound

internal class SnapshotLoader(
    private val client: GraphQlClient,
    private val setKey: String,
    language: String
) {
    /**
     * Only the language is set and the first input slot is always Absent; a null language is
     * omitted as well. The field is public and mutable, so callers can replace the query before
     * loadSnapshot runs.
     */
    @JvmField
    var query: PlayerLookupQuery = PlayerLookupQuery(
        PlayerLookupInput(
            Optional.Absent,
            Optional.presentIfNotNull(language)
        )
    )

    suspend fun loadSnapshot(): NetflixResult<PlayerLookupResult> {
        // Kept outside the try so the catch can read server errors when the response arrived but
        // dataAssertNoErrors threw.
        var response: ApolloResponse<PlayerLookupQuery.Data>? = null
        try {
            response = client.execute(query)
            val data = response.dataAssertNoErrors as PlayerLookupQuery.Data

            data.playerLookup()?.let { metric ->
                // The result is a union; its typename tells which member came back
                when (metric.typename()) {
                    Player.Companion.type().name -> {
                        // The !! relies on the typename match above; a null here throws a
                        // NullPointerException, which the ApolloException catch does not handle.
                        val composite = metric.asPlayer()!!
                        val status = SocialMapper.toPresenceStatus(
                            composite.presenceInfo().presence()?.status()
                        )
                        // The relationship combines the social-info edge nodes with the friendship
                        // state and the friend-request direction, and SocialMapper decides the
                        // mapping.
                        val relationship = SocialMapper.toRelationship(
                            composite.socialInfo().edges().map { it.node() },
                            composite.friendship().fragment().state(),
                            composite.friendRequest().fragment().direction()
                        )
                        // The sent-at value is turned into a string before parsing; when it is
                        // null, the whole chain yields a null timestamp.
                        val timestamp = composite.friendRequest().fragment().sentAt()
                            ?.toString()
                            ?.let { SocialMapper.parseTimestamp(it) }
                        // All fields except the last two are positional, so their order must match
                        // PlayerLookupResult's constructor; the slot after the game id is always
                        // passed as null.
                        return NetflixResult.withData(
                            PlayerLookupResult(
                                setKey,
                                composite.profile().handle(),
                                relationship,
                                composite.profile().avatar()?.image()?.url(),
                                composite.profile()
                                    .theme()?.colors()?.primary()
                                    .toString(),
                                status,
                                SocialMapper.presenceTimestamp(
                                    status,
                                    composite.presenceInfo().presence()?.lastActive().toString()
                                ),
                                composite.presenceInfo().presence()
                                    ?.activity()
                                    ?.game()
                                    ?.title(),
                                composite.presenceInfo().presence()
                                    ?.activity()
                                    ?.game()
                                    ?.gameId(),
                                null,
                                timestamp = timestamp,
                                playReady = SocialMapper.toEvidence(composite.socialInfo())
                            )
                        )
                    }

                    // Both lookup-miss members use StatusCode values rather than numeric literals
                    // but share the same message text.
                    PlayerNotFound.Companion.type().name -> {
                        return NetflixResult.withError(
                            StatusCode.SOCIAL_INTERNAL_PLAYER_NOT_FOUND.code(),
                            "Empty response from server"
                        )
                    }

                    PlayerLookupFailed.type.name -> {
                        return NetflixResult.withError(
                            StatusCode.SOCIAL_INTERNAL_PLAYER_LOOKUP_FAILED.code(),
                            "Empty response from server"
                        )
                    }

                    else -> {
                        // The unexpected typename is logged under the request tag and also
                        // returned in the error message, so both the log and the caller see it.
                        Log.log(
                            "nf_social_playerByHandleRequest",
                            "Unknown type ${metric.typename()} returned"
                        )
                        return NetflixResult.withError(
                            -1,
                            "Unknown type ${metric.typename()} returned"
                        )
                    }
                }
            } ?: return NetflixResult.withError(

                -1,
                "Empty response from server"
            )

        } catch (exception: ApolloException) {
            var errorCode = if (exception is ApolloNetworkException) -7 else -1
            var errorMessage = exception.localizedMessage

            // Server-reported errors take precedence; a size-limit rejection has its own code
            response?.errors?.let { errors ->
                if (errors.isNotEmpty()) {
                    // Uses the same mapping as MetricsFetcher: a first error with reason
                    // INPUT_EXCEEDED_SIZE_LIMIT gives -2001, any other server error gives -7, and
                    // either one replaces the exception's code and message.
                    errorCode = if (errors[0].extensions?.get("reason") == "INPUT_EXCEEDED_SIZE_LIMIT") -2001 else -7
                    errorMessage = errors[0].message
                }
            }

            return NetflixResult.withError(errorCode, errorMessage)
        }
    }

    companion object
}
