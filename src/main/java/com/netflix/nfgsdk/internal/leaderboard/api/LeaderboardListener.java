/*
 * Callbacks for leaderboard outcomes, each keyed by leaderboard id: a failure with error and
 * cause, a completed load, and an update for a period and team.
 */
package com.netflix.nfgsdk.internal.leaderboard.api;

import com.netflix.cl.model.game.LeaderboardService;
import com.netflix.games.error.model.GameError;

public interface LeaderboardListener {
    void onLeaderboardError(String leaderboardId, GameError error, Throwable cause);

    void onLeaderboardLoaded(String leaderboardId, LeaderboardService leaderboardService, String recommendation);

    void onLeaderboardUpdated(String leaderboardId, String periodID, LeaderboardService leaderboardService, String teamID, String displayText);
}
