package com.netflix.nfgsdk.internal.leaderboard.fetchers

import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.exception.ApolloNetworkException
import com.netflix.games.services.leaderboards.ResultCode
import com.netflix.nfgsdk.internal.graphql.data.type.LocalNotificationScheduled as Leaderboard
import com.netflix.nfgsdk.internal.graphql.data.type.PerformanceTraceReported as EntryNotFoundError
import com.netflix.nfgsdk.internal.graphql.data.type.PushNotificationReceived as NonRecurringError
import com.netflix.nfgsdk.internal.graphql.data.type.PushNotificationResolved as NotFoundError
import com.netflix.nfgsdk.internal.graphql.data.type.PushServiceInitialized as VersionNotFoundError
import com.netflix.nfgsdk.internal.graphql.impl.errorCode
import com.netflix.nfgsdk.internal.graphql.impl.traceId
import java.util.concurrent.CancellationException

/**
 * What the leaderboard fetchers share.
 */
object LeaderboardFetcher {
    /** The answer of one fetcher: what it read (null unless OK), its code and the response's trace id. */
    class Result<T>(val info: T?, val code: ResultCode, val responseId: String?)

    /** The result code that a failed request reports. */
    object ErrorMapper {
        fun toResultCode(error: Throwable): ResultCode = when (error) {
            is ApolloNetworkException -> ResultCode.ERROR_NETWORK
            // Requests are cancelled when the player signs out or switches profile.
            is CancellationException -> ResultCode.ERROR_INTERRUPTED_BY_PROFILE_SWITCH
            else -> ResultCode.ERROR_INTERNAL
        }
    }

    /** The code of a leaderboard's typename: the leaderboard itself, or the error standing for it. */
    fun codeOf(typename: String?): ResultCode = when (typename) {
        Leaderboard.type.name -> ResultCode.OK
        NotFoundError.type.name -> ResultCode.ERROR_UNKNOWN_LEADERBOARD
        NonRecurringError.type.name -> ResultCode.ERROR_LEADERBOARD_NON_RECURRING
        VersionNotFoundError.type.name -> ResultCode.ERROR_VERSION_NOT_FOUND
        EntryNotFoundError.type.name -> ResultCode.ERROR_ENTRY_NOT_FOUND
        else -> ResultCode.ERROR_UNKNOWN
    }

    /**
     * Reads a response: a GraphQL error gives its code (no profile selected, or internal); else the
     * leaderboard's typename decides, and only OK reads the data.
     */
    fun <D : Operation.Data, T> read(response: ApolloResponse<D>, typename: (D) -> String?, info: (D) -> T?): Result<T> {
        val responseId = response.traceId()
        when (response.errorCode()) {
            null -> Unit
            -3 -> return Result(null, ResultCode.ERROR_USER_PROFILE_NOT_SELECTED, responseId)
            else -> return Result(null, ResultCode.ERROR_INTERNAL, responseId)
        }
        val data = response.data!!
        val code = codeOf(typename(data))
        if (code != ResultCode.OK) return Result(null, code, responseId)
        val value = info(data) ?: return Result(null, ResultCode.ERROR_ENTRY_NOT_FOUND, responseId)
        return Result(value, code, responseId)
    }
}
