/*
 * Converts each list of stored achievement entries it receives into UI achievements through
 * AchievementsRepoImpl.toAchievement, then emits the mapped list downstream.
 */
package com.netflix.games.progression.achievements.uiInfra.c

import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement
import kotlinx.coroutines.flow.FlowCollector

class AchievementDiffCollector(
    private val collector: FlowCollector<List<Achievement>>,
    private val repo: AchievementsRepoImpl,
) : FlowCollector<List<AchievementEntry>> {
    override suspend fun emit(value: List<AchievementEntry>) {
        // An empty list is still emitted, and each upstream list gives exactly one downstream
        // emission in the same order.
        collector.emit(value.map { repo.toAchievement(it) })
    }
}
