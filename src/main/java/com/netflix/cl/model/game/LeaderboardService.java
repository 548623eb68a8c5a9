package com.netflix.cl.model.game;

/**
 * Leaderboard calls, written by constant name, such as "fetchTop".
 */
public enum LeaderboardService {
    fetchAroundUser,
    fetchInfo,
    fetchMore,
    fetchTop,
    fetchUser
}
