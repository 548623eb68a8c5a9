package com.netflix.games.progression.achievements.uiInfra.c

import com.netflix.games.progression.achievements.ProgressValue
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.db.AchievementEntryHelper
import com.netflix.games.progression.achievements.uiInfra.api.AchievementDataSource
import com.netflix.games.progression.achievements.uiInfra.api.AchievementFilter
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementStatus
import com.netflix.games.progression.achievements.uiInfra.api.models.LockReason
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * With a null data source, reads give an empty list or zero counts, and updates do nothing.
 */
class AchievementsRepoImpl(
    private val dataSource: AchievementDataSource?,
) : AchievementsRepo {
    /**
     * Status, description and image all use the same isLocked check, so the three fields always
     * agree for an entry.
     */
    private fun AchievementEntry.statusOf() =
        when {
            // Locked entries carry an unknown reason plus the helper's lock reason; unlocked ones
            // keep progress (null when absent) and unlock time.
            AchievementEntryHelper.isLocked(state()) ->
                AchievementStatus.Locked(LockReason.Unknown, AchievementEntryHelper.lockReason(state()))
            else ->
                AchievementStatus.Unlocked(
                    progress()?.let { ProgressValue.of(it.toLong()) },
                    AchievementEntryHelper.unlockedAt(state()),
                )
        }

    private fun AchievementEntry.descriptionOf() =
        if (AchievementEntryHelper.isLocked(state())) {
            lockedDescription().orEmpty()
        } else {
            unlockedDescription().orEmpty()
        }

    /**
     * Public so the collectors can map entries. Missing name and description become empty strings;
     * the image URL is passed through as is.
     */
    fun toAchievement(entry: AchievementEntry): Achievement =
        Achievement(
            id = entry.id(),
            name = entry.name().orEmpty(),
            description = entry.descriptionOf(),
            imageUrl = if (AchievementEntryHelper.isLocked(entry.state())) entry.lockedImageUrl() else entry.unlockedImageUrl(),
            status = entry.statusOf(),
        )

    override suspend fun getAchievements(): List<Achievement> =
        dataSource?.fetchEntries()?.map { toAchievement(it) } ?: emptyList()

    override fun observeAchievementCount(): Flow<AchievementCount> =
        dataSource?.observeCount() ?: flowOf(AchievementCount(0, 0))

    override fun observeAchievements(filter: AchievementFilter): Flow<List<Achievement>> {
        // Without a data source, observers get one empty list and the flow then completes.
        val dbSource = dataSource?.observeEntries(filter) ?: return flowOf(listOf())
        return FilteredAchievementFlow(dbSource, this)
    }

    override fun observeAchievements(): Flow<List<Achievement>> {
        val dbSource = dataSource?.observeAllEntries() ?: return flowOf(listOf())
        return AllAchievementFlow(dbSource, this)
    }

    override suspend fun update(achievementIds: List<String>) {
        dataSource?.updateStatus(achievementIds)
    }
}
