/*
 * Queries presence for a list of player ids and builds a map from each returned player id to
 * either a presence result or an error code. Ids are deduplicated once at construction into the
 * query, which is a public var and can be replaced before fetchPresence runs. fetchPresence walks
 * the response entries by typename: a LeaderboardEventStarted entry becomes an online or offline
 * PresenceInfo, and two other variants are logged as not found and recorded as -8001 or -8002.
 * Transport or assertion failures produce one overall error, where the first server error on a
 * received response overrides the exception's code and message.
 */
package com.netflix.games.social.network

import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.games.social.PresenceInfo
import com.netflix.games.social.PresenceInfoResult
import com.netflix.games.social.PresenceResults
import com.netflix.games.social.PresenceStatus
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.CpuMetricsCollectorInitializer
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardEventStarted
import com.netflix.nfgsdk.internal.graphql.data.type.PresenceStatus as PlayerPresenceStatus
import com.netflix.nfgsdk.internal.graphql.data.type.PreferredLanguageResetEnd
import com.netflix.nfgsdk.internal.graphql.data.type.ShouldEnablePlayerAttribution

class CompositeMetricsCollector(
    private val client: GraphQlClient,
    ids: List<String>
) {
    /**
     * distinct keeps first occurrences in order, so ids [a, b, a] query [a, b]; a later change of
     * ids needs a new query assigned here.
     */
    var query: CpuMetricsCollectorInitializer = CpuMetricsCollectorInitializer(ids.distinct())

    suspend fun fetchPresence(): NetflixResult<Map<String, PresenceInfoResult>> {
        // code and message are only read in the catch block.
        var code = -1
        var message: String? = null
        // response is held outside the try so the catch can inspect server errors, and it stays
        // null if client.query itself throws.
        var response: ApolloResponse<CpuMetricsCollectorInitializer.Data>? = null
        return try {
            response = client.query(query)
            // A null presence list returns -1 straight from inside the try instead of throwing.
            val data = response.dataAssertNoErrors.playersPresence() ?: return NetflixResult.withError(
                -1,
                "Empty response from server"
            )
            // A later entry with the same player id overwrites an earlier one, and ids the server
            // omits get no map entry at all.
            val results = mutableMapOf<String, PresenceInfoResult>()
            data.forEach { entry ->
                when (entry.typename()) {
                    LeaderboardEventStarted.type.name -> {
                        val friendId = entry.onLeaderboardEventStarted()?.playerId()
                        // Entries without a player id are skipped without logging.
                        if (friendId != null) {
                            val presence = PresenceInfo(
                                friendId,
                                if (entry.onLeaderboardEventStarted()?.presence()?.status() == PlayerPresenceStatus.ONLINE) {
                                    PresenceStatus.ONLINE
                                } else {
                                    PresenceStatus.OFFLINE
                                },
                                entry.onLeaderboardEventStarted()?.presence()?.isActive()
                            )
                            results[friendId] = PresenceResults.success(presence)
                        }
                    }
                    ShouldEnablePlayerAttribution.type.name -> {
                        // The typename has just selected this variant, and its accessor's value is
                        // asserted non-null before its player id is read.
                        val result = entry.onShouldEnablePlayerAttribution()!!
                        Log.log(
                            "nf_playersPresenceRequest",
                            "Player ${result.playerId()} not found"
                        )
                        // The error is keyed by the player id from the entry, so callers can tell
                        // which ids failed.
                        results[result.playerId()] =
                            PresenceResults.error(-8001)
                    }
                    PreferredLanguageResetEnd.type.name -> {
                        // Handled like the previous branch but recorded with -8002.
                        val result = entry.onPreferredLanguageResetEnd()!!
                        Log.log(
                            "nf_playersPresenceRequest",
                            "Player ${result.playerId()} not found"
                        )
                        results[result.playerId()] =
                            PresenceResults.error(-8002)
                    }
                    else -> {
                        // Unrecognized entries are logged and leave no map entry.
                        Log.log(
                            "nf_playersPresenceRequest",
                            "Unknown type ${entry.typename()} returned"
                        )
                    }
                }
            }
            // The map can be empty when every entry was skipped or unknown.
            NetflixResult.withData(results)
        } catch (e: ApolloException) {
            // Network-level failures start as -7 and other Apollo exceptions as -1.
            code = if (e is ApolloNetworkException) {
                -7
            } else {
                -1
            }
            message = e.localizedMessage
            // Errors reported by the server take precedence over the exception.
            val errors = response?.errors
            if (!errors.isNullOrEmpty()) {
                val firstExtension = errors[0].extensions
                // Only the first server error is inspected: a reason extension of
                // INPUT_EXCEEDED_SIZE_LIMIT gives -2001, any other gives -7, and the server's
                // message replaces the exception's.
                code = if (firstExtension?.get("reason") == "INPUT_EXCEEDED_SIZE_LIMIT") {
                    -2001
                } else {
                    -7
                }
                message = errors[0].message
            }
            NetflixResult.withError(code, message)
        }
    }

    companion object
}
