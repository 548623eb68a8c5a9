/*
 * Maps GraphQL leaderboard responses onto LeaderboardResult values that carry a LeaderboardStatus.
 * Both public entry points go through resolveOrError, which checks the outer typename against
 * LeaderboardFound and LeaderboardNotFound and then either runs a supplied lambda or returns an
 * error status. An ApolloException thrown on that path becomes ERROR_INTERNAL. resolveEntry's
 * lambda always builds the info from the fragment, while resolve's lambda first dispatches on a
 * second, inner typename. buildMetric copies the leaderboard fields and the entries whose node
 * typename matches EntryFound into a LeaderboardInfo with status OK.
 */
package com.netflix.nfgsdk.internal.leaderboard.impl

import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardWithEntries
import com.netflix.nfgsdk.internal.graphql.data.type.Presented as EntryFound
import com.netflix.nfgsdk.internal.graphql.data.type.PerformanceTraceReported as EntryNotFound
import com.netflix.nfgsdk.internal.graphql.data.type.LocalNotificationScheduled as LeaderboardFound
import com.netflix.nfgsdk.internal.graphql.data.type.PushNotificationReceived as LeaderboardNonRecurring
import com.netflix.nfgsdk.internal.graphql.data.type.PushNotificationResolved as LeaderboardNotFound
import com.netflix.nfgsdk.internal.graphql.data.type.PushNotificationDismissed as VersionFound
import com.netflix.nfgsdk.internal.graphql.data.type.PushServiceInitialized as VersionNotFound

class LeaderboardUtils {
    companion object {
        /**
         * Checks only the outer typename. If it matches LeaderboardFound, the fragment becomes an
         * OK result; otherwise the outer branch's status is returned and the fragment is never
         * read.
         */
        fun resolveEntry(
            typeName: String?,
            initializer: LeaderboardWithEntries?,
            leaderboardId: String?,
        ): com.netflix.nfgsdk.internal.leaderboard.model.LeaderboardResult = resolveOrError(typeName, leaderboardId) {
            buildMetric(initializer, leaderboardId)
        }

        /**
         * The lambda runs only after the outer typename matches LeaderboardFound, so not-found and
         * unknown typenames skip the caller's resolution. Only ApolloException is caught here; any
         * other exception, including the plain Exception from asLong, reaches the caller.
         */
        private fun resolveOrError(
            typeName: String?,
            leaderboardId: String?,
            resolve: () -> com.netflix.nfgsdk.internal.leaderboard.model.LeaderboardResult,
        ): com.netflix.nfgsdk.internal.leaderboard.model.LeaderboardResult {
            try {
                // Every result, error statuses included, is logged at debug level before it is
                // returned.
                return resolveByTypename(typeName, leaderboardId, resolve).also { Log.d("nf_leaderboard_utils", "result $it") }
            } catch (e: ApolloException) {
                Log.e("nf_leaderboard_utils", "ApolloException ${e.localizedMessage}")
                return com.netflix.nfgsdk.internal.leaderboard.model.LeaderboardResult(com.netflix.games.api.leaderboard.LeaderboardStatus.ERROR_INTERNAL, leaderboardId)
            }
        }

        /**
         * Applies a two-level check. For example, typeName matching LeaderboardFound with
         * innerTypeName matching LeaderboardNonRecurring yields ERROR_LEADERBOARD_NON_RECURRING,
         * while typeName matching LeaderboardNotFound yields ERROR_UNKNOWN_LEADERBOARD without
         * looking at innerTypeName.
         */
        fun resolve(
            typeName: String?,
            innerTypeName: String?,
            initializer: LeaderboardWithEntries?,
            leaderboardId: String?,
        ): com.netflix.nfgsdk.internal.leaderboard.model.LeaderboardResult = resolveOrError(typeName, leaderboardId) {
            resolveByType(innerTypeName, initializer, leaderboardId)
        }

        /**
         * A null typeName matches no branch and falls into else, which gives ERROR_UNKNOWN.
         */
        private fun resolveByTypename(
            typeName: String?,
            leaderboardId: String?,
            resolve: () -> com.netflix.nfgsdk.internal.leaderboard.model.LeaderboardResult,
        ) = when (typeName) {
            LeaderboardFound.type.name -> resolve()
            LeaderboardNotFound.type.name -> com.netflix.nfgsdk.internal.leaderboard.model.LeaderboardResult(com.netflix.games.api.leaderboard.LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD, leaderboardId)
            else -> {
                Log.e("nf_leaderboard_utils", "Unknown typename: $typeName")
                com.netflix.nfgsdk.internal.leaderboard.model.LeaderboardResult(com.netflix.games.api.leaderboard.LeaderboardStatus.ERROR_UNKNOWN, leaderboardId)
            }
        }

        /**
         * Only VersionFound builds data; each of the other three known names maps to its own error
         * status and carries no LeaderboardInfo.
         */
        private fun resolveByType(
            typeName: String?,
            initializer: LeaderboardWithEntries?,
            leaderboardId: String?,
        ) = when (typeName) {
            VersionFound.type.name -> buildMetric(initializer, leaderboardId)
            EntryNotFound.type.name -> com.netflix.nfgsdk.internal.leaderboard.model.LeaderboardResult(com.netflix.games.api.leaderboard.LeaderboardStatus.ERROR_ENTRY_NOT_FOUND, leaderboardId)
            LeaderboardNonRecurring.type.name -> com.netflix.nfgsdk.internal.leaderboard.model.LeaderboardResult(com.netflix.games.api.leaderboard.LeaderboardStatus.ERROR_LEADERBOARD_NON_RECURRING, leaderboardId)
            VersionNotFound.type.name -> com.netflix.nfgsdk.internal.leaderboard.model.LeaderboardResult(com.netflix.games.api.leaderboard.LeaderboardStatus.ERROR_VERSION_NOT_FOUND, leaderboardId)
            else -> {
                Log.e("nf_leaderboard_utils", "Unknown typename: $typeName")
                com.netflix.nfgsdk.internal.leaderboard.model.LeaderboardResult(com.netflix.games.api.leaderboard.LeaderboardStatus.ERROR_UNKNOWN, leaderboardId)
            }
        }

        /**
         * Tolerates a null fragment or missing leaderboard fields: name and period stay null, both
         * flags default to false and the entries become an empty list, but the status is still OK.
         */
        private fun buildMetric(
            initializer: LeaderboardWithEntries?,
            leaderboardId: String?,
        ): com.netflix.nfgsdk.internal.leaderboard.model.LeaderboardResult {
            val data = initializer?.leaderboard?.leaderboardFields
            val code = com.netflix.games.api.leaderboard.LeaderboardStatus.OK
            val name = data?.name
            val period = data?.period
            val hasHistory = data?.hasHistory ?: false
            val canSubmitScore = data?.canSubmitScore ?: false
            val metadata = initializer?.entries.toEntries()
            val metricData = com.netflix.nfgsdk.internal.leaderboard.model.LeaderboardInfo(name, period, hasHistory, canSubmitScore, metadata)
            return com.netflix.nfgsdk.internal.leaderboard.model.LeaderboardResult(code, leaderboardId, metricData)
        }

        /**
         * Entries whose node typename differs from EntryFound are dropped silently, so three nodes
         * where one has another typename give a two-item list; a null list gives an empty list.
         */
        private fun List<LeaderboardWithEntries.Entry>?.toEntries(): List<com.netflix.games.api.leaderboard.LeaderboardEntry> = this
            ?.filter { it.node.__typename == EntryFound.type.name }
            ?.map {
                // ttl goes through asLong, so a single ttl that is not a Number, null included,
                // throws and aborts the whole list.
                val entry = it.node.leaderboardEntryFields
                com.netflix.nfgsdk.internal.leaderboard.model.LeaderboardEntryImpl(
                    entry.score,
                    entry.timestamp,
                    asLong(entry.ttl),
                    entry.player.playerFields.gamerTag,
                    entry.player.playerFields.avatar?.image?.url,
                )
            }
            ?: listOf()

        // Reads the first value as a Long; anything but a number is rejected.
        fun asLong(vararg values: Any?): Long {
            // With no arguments, first() throws NoSuchElementException before the type check runs;
            // any arguments after the first are ignored.
            val first = values.first()
            if (first !is Number) {
                throw Exception("not a number")
            }
            // toLong truncates fractional values toward zero, so 2.9 becomes 2.
            return first.toLong()
        }

        /**
         * Accepts any Throwable, although the log line always says ApolloException. Only
         * ApolloNetworkException maps to ERROR_NETWORK; everything else maps to ERROR_INTERNAL.
         */
        fun errorCodeFor(error: Throwable): com.netflix.games.api.leaderboard.LeaderboardStatus {
            Log.e("nf_leaderboard_utils", "ApolloException ${error.localizedMessage}")
            return when (error) {
                is ApolloNetworkException -> com.netflix.games.api.leaderboard.LeaderboardStatus.ERROR_NETWORK
                else -> com.netflix.games.api.leaderboard.LeaderboardStatus.ERROR_INTERNAL
            }
        }
    }
}
