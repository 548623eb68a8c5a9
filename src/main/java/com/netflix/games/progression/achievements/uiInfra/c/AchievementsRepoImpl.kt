/*
 * Implements the achievements repository over an optional data source, turning stored entries into
 * UI achievements whose description, icon and status depend on whether the entry's state code is
 * locked. One-shot reads map the fetched list directly, while observed streams are wrapped in flow
 * classes that call back into toAchievement for each emitted list. When the data source is null,
 * every read returns empty data and update does nothing.
 */
package com.netflix.games.progression.achievements.uiInfra.c

import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.db.AchievementState
import com.netflix.games.progression.achievements.uiInfra.api.AchievementUiAgent as AchievementDataSource
import com.netflix.games.progression.achievements.uiInfra.api.AchievementFilter
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import java.util.Date

class AchievementsRepoImpl(
    private val dataSource: AchievementDataSource?,
) : AchievementsRepo {
    private fun AchievementEntry.statusOf() =
        when {
            // Locked entries say whether they are hidden; unlocked ones keep the unlock time
            // (null when absent) and whether the player has seen the unlock.
            state.code in AchievementState.hiddenAndLockedCodes ->
                AchievementStatus.Locked(hidden = state == AchievementState.LOCKED_HIDDEN)
            else ->
                AchievementStatus.Unlocked(
                    unlockTimestamp?.let { Date(it) },
                    state.code in AchievementState.notifiedCodes,
                )
        }

    private fun AchievementEntry.descriptionOf() =
        if (state.code in AchievementState.hiddenAndLockedCodes) {
            lockedDescription.orEmpty()
        } else {
            unlockedDescription.orEmpty()
        }

    /**
     * Locked entries get the locked description and icon, and all others get the unlocked ones. A
     * null title or description becomes an empty string, but the chosen icon URL stays null if it
     * is absent.
     */
    fun toAchievement(entry: AchievementEntry): Achievement =
        Achievement(
            achievementId = entry.name,
            localizedTitle = entry.title.orEmpty(),
            localizedDescription = entry.descriptionOf(),
            imageUrl = if (entry.state.code in AchievementState.hiddenAndLockedCodes) entry.lockedIconUrl else entry.unlockedIconUrl,
            status = entry.statusOf(),
        )

    /**
     * With no data source, or a null result from it, the call returns an empty list instead of
     * null.
     */
    override suspend fun getAchievements(): List<Achievement> =
        dataSource?.getAchievements()?.map { toAchievement(it) } ?: emptyList()

    /**
     * Without a data source the count flow emits a single AchievementCount(0, 0) and then
     * completes.
     */
    override fun observeAchievementCount(): Flow<AchievementCount> =
        dataSource?.observeAchievementCount() ?: flowOf(AchievementCount(0, 0))

    override fun observeAchievements(filter: AchievementFilter): Flow<List<Achievement>> {
        // With no data source this returns early with a flow of one empty list, so collectors
        // still receive a value.
        val dbSource = dataSource?.observeAchievements(filter) ?: return flowOf(listOf())
        return FilteredAchievementFlow(dbSource, this)
    }

    override fun observeAchievements(): Flow<List<Achievement>> {
        val dbSource = dataSource?.observeAchievements() ?: return flowOf(listOf())
        return AllAchievementFlow(dbSource, this)
    }

    /**
     * Without a data source the update is skipped and no error is raised.
     */
    override suspend fun update(achievementIds: List<String>) {
        dataSource?.updateAchievements(achievementIds)
    }
}
