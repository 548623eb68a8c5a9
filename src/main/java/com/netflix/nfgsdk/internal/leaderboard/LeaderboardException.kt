package com.netflix.nfgsdk.internal.leaderboard

/**
 * A failed leaderboard request, named by its service and leaderboard id, with what caused it.
 */
class LeaderboardException(message: String, cause: Throwable) : Exception(message, cause)
