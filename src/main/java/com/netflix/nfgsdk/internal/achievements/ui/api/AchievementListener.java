/*
 * Callback contract that receives lists of achievements when they are updated or removed.
 */
package com.netflix.nfgsdk.internal.achievements.ui.api;

import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement;

import java.util.List;

public interface AchievementListener {
    void onAchievementsUpdated(List<Achievement> achievements);

    void onAchievementsRemoved(List<Achievement> achievementIds);
}
