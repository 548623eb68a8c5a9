/*
 * Both flows are built from DAO queries on the profile guid given at construction, so a new
 * instance is needed for another profile. Without a profile, each flow emits one constant value:
 * zero counts, or an empty list.
 */
package com.netflix.games.progression.achievements.usecase

import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.db.AchievementState
import com.netflix.games.progression.achievements.db.AchievementsDb
import com.netflix.games.progression.achievements.stats.StatsRepository
import com.netflix.games.progression.achievements.uiInfra.api.AchievementFilter
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCategory
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.nfgsdk.internal.session.SessionProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf

/**
 * The profile's stored achievements as the panel shows them: the unlocked and total counts, and
 * the list of the filter's categories (CategoryA the unlocked ones, CategoryB the locked ones, hidden
 * included), unlocked first.
 */
class AchievementsFilterUseCase(
    private val achievementsDb: AchievementsDb,
    private val statsRepository: StatsRepository,
    private val profileGuid: String?,
    private val sessionProvider: SessionProvider,
) {
    fun observeAchievementCount(): Flow<AchievementCount> {
        val profileGuid = profileGuid ?: return flowOf(AchievementCount(0, 0))
        // The combined flow emits once both counts have emitted, then again whenever either
        // changes.
        return achievementsDb.dao.countAchievementsByStates(profileGuid, AchievementState.unlockedCodes)
            .combine(achievementsDb.dao.countAchievements(profileGuid)) { unlocked, total -> AchievementCount(unlocked, total) }
    }

    fun observeAchievements(filter: AchievementFilter): Flow<List<AchievementEntry>> {
        val profileGuid = profileGuid ?: return flowOf(emptyList())
        // An empty filter means both categories.
        val categories = filter.categories.ifEmpty { listOf(AchievementCategory.CategoryA, AchievementCategory.CategoryB) }
        // Category to state codes: CategoryA alone gives only unlockedCodes, and both give the
        // unlocked codes followed by the hidden and locked codes.
        val states = categories.flatMap {
            when (it) {
                AchievementCategory.CategoryA -> AchievementState.unlockedCodes
                AchievementCategory.CategoryB -> AchievementState.hiddenAndLockedCodes
            }
        }
        // The first list chooses which rows appear. The two last lists give the ordering groups,
        // unlocked before locked.
        return achievementsDb.dao.observeSortedAchievements(
            profileGuid, states, AchievementState.unlockedCodes, AchievementState.hiddenAndLockedCodes,
        )
    }
}
