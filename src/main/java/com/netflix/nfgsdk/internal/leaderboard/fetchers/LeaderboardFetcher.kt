package com.netflix.nfgsdk.internal.leaderboard.fetchers

import com.apollographql.apollo.exception.ApolloNetworkException
import com.netflix.games.services.leaderboards.ResultCode
import java.util.concurrent.CancellationException

/**
 * What the leaderboard fetchers share.
 */
object LeaderboardFetcher {
    /** The result code that a failed request reports. */
    object ErrorMapper {
        fun toResultCode(error: Throwable): ResultCode = when (error) {
            is ApolloNetworkException -> ResultCode.ERROR_NETWORK
            // Requests are cancelled when the player signs out or switches profile.
            is CancellationException -> ResultCode.ERROR_INTERRUPTED_BY_PROFILE_SWITCH
            else -> ResultCode.ERROR_INTERNAL
        }
    }
}
