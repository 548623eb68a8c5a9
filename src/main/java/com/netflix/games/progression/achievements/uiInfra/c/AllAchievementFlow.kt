/*
 * Exposes a stored entry flow as a flow of UI achievements. Each collect call starts its own
 * collection of the source and routes every emitted list through AchievementDiffCollector for
 * mapping.
 */
package com.netflix.games.progression.achievements.uiInfra.c

import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AllAchievementFlow(
    private val source: Flow<List<AchievementEntry>>,
    private val repo: AchievementsRepoImpl,
) : Flow<List<Achievement>> {
    override suspend fun collect(collector: FlowCollector<List<Achievement>>) {
        source.collect(AchievementDiffCollector(collector, repo))
    }
}
