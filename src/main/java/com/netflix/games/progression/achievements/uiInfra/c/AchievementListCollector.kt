/*
 * Receives each list from the filtered entry flow, maps every entry through
 * AchievementsRepoImpl.toAchievement and passes the mapped list to the downstream collector.
 */
package com.netflix.games.progression.achievements.uiInfra.c

import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement
import kotlinx.coroutines.flow.FlowCollector

class AchievementListCollector(
    private val collector: FlowCollector<List<Achievement>>,
    private val repo: AchievementsRepoImpl,
) : FlowCollector<List<AchievementEntry>> {
    override suspend fun emit(value: List<AchievementEntry>) {
        // Entry order and list size are kept, and an empty list is forwarded as an empty list.
        collector.emit(value.map { repo.toAchievement(it) })
    }
}
