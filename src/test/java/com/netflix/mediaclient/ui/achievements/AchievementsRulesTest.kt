/*
 * Tests the static helpers of AchievementsEpoxyController, its built models, and
 * AchievementsViewModel against one fixed list. The helpers map each item to the first index of
 * its run of equal status and sum item widths per run. They also collect ids up to the last recent
 * one. The controller gets state through setData, and the main looper is idled before its adapter
 * models are read. The view model's repository emits the same list from every flow.
 * allAchievements is observed forever so that its LiveData is active.
 */
package com.netflix.mediaclient.ui.achievements

import org.robolectric.RuntimeEnvironment
import com.netflix.games.progression.achievements.uiInfra.api.AchievementFilter
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementStatus
import com.netflix.mediaclient.ui.achievements.SublistTitlesController.SublistType
import com.netflix.mediaclient.ui.achievements.epoxy_models.AchievementCardModel_
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class AchievementsRulesTest {
    private fun unlocked(id: String) = Achievement(id, "title $id", "desc $id", "https://img/$id", AchievementStatus.Unlocked(Date(1_000L), false))
    private fun locked(id: String, hidden: Boolean = false) = Achievement(id, "title $id", "desc $id", "https://img/$id", AchievementStatus.Locked(hidden = hidden))

    /**
     * The order forms two runs, a and b unlocked then c, d and e locked, which the expected maps
     * below depend on.
     */
    private val list = listOf(unlocked("a"), unlocked("b"), locked("c"), locked("d"), locked("e", hidden = true))

    @Test
    fun sublistsFollowRunsOfStatusAndGiveWidthsAndHighlights() {
        val firstIndex = AchievementsEpoxyController.buildSublistFirstItemIndexMap(list)
        // Indices 0 and 1 belong to the run starting at 0, and indices 2 to 4 to the run starting
        // at 2.
        assertEquals(mapOf(0 to 0, 1 to 0, 2 to 2, 3 to 2, 4 to 2), firstIndex)
        assertEquals(
            mapOf(SublistType.UNLOCKED to 200, SublistType.LOCKED to 300),
            AchievementsEpoxyController.buildSublistTotalWidthMap(list, firstIndex, 100),
        )
        // With b recent, both a and b are returned, since b is the last recent item. An id not in
        // the list gives an empty set.
        assertEquals(setOf("a", "b"), AchievementsEpoxyController.getAllAchievementsUpToTheLastOfRecentOnes(setOf("b"), list))
        assertEquals(emptySet<String>(), AchievementsEpoxyController.getAllAchievementsUpToTheLastOfRecentOnes(setOf("zz"), list))
    }

    @Test
    fun controllerBuildsCardsWithSpacersAndHidesHiddenAchievements() {
        val controller = AchievementsEpoxyController(RuntimeEnvironment.getApplication(), recentAchievementIds = setOf("a"))
        controller.setData(AchievementsState(offline = true, list = list))
        ShadowLooper.idleMainLooper()
        val models = controller.adapter.copyOfModels
        // One spacer before the locked run, five cards.
        assertEquals(6, models.size)
        val cards = models.filterIsInstance<AchievementCardModel_>()
        // a is the only recent id, so only the first card is highlighted.
        assertTrue(cards[0].highlight)
        assertFalse(cards[1].highlight)
        // Positions restart at 0 in each run: 0 and 1 for the unlocked cards, then 0, 1 and 2 for
        // the locked ones.
        assertEquals(listOf(0, 1, 0, 1, 2), cards.map { it.posInSublist })
        val hidden = cards[4]
        // The hidden achievement's card gets neither an image nor a status text.
        assertNull(hidden.achievementImageUrl)
        assertNull(hidden.statusText)
        assertTrue(cards.all { it.opacity() < 1f })
    }

    @Test
    fun viewModelSplitsUnlockedAndLockedAndCountsThem() {
        val repo = object : AchievementsRepo {
            override fun observeAchievements(): Flow<List<Achievement>> = flowOf(list)
            override fun observeAchievements(filter: AchievementFilter): Flow<List<Achievement>> = flowOf(list)
            override fun observeAchievementCount(): Flow<AchievementCount> = flowOf(AchievementCount(0, 0))
            override suspend fun getAchievements(): List<Achievement> = list
            override suspend fun update(achievementIds: List<String>) {}
        }
        val model = AchievementsViewModel(repo)
        model.allAchievements.observeForever { }
        model.fetchAchievements()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("a", "b"), model.unlockedAchievements.value!!.achievements.map { it.achievementId })
        assertEquals(listOf("c", "d", "e"), model.lockedAchievements.value!!.achievements.map { it.achievementId })
        // Two unlocked of five in all. This cannot come from the repository's count flow, which
        // emits zeros.
        assertEquals(AchievementCount(2, 5), model.achievementCount.value)
        assertEquals(AchievementsViewModel.Event.Loaded, model.navigateTo.value)
        // Calling it with true sets the offline flag of the published state.
        model.handleNetworkChange(true)
        assertTrue(model.allAchievements.value!!.offline)
    }
}
