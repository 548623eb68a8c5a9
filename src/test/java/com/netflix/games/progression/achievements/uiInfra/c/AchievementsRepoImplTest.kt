/*
 * Checks that the repository turns device achievement entries from an AchievementUiAgent into UI
 * models, and that with no agent it answers empty. Each entry's state decides its status, title,
 * description and image. An in-memory agent serves a fixed list of four entries, one per state. It
 * also records the ids passed to updateAchievements. Together these let the test compare what the
 * repository reads, observes and updates against known input.
 */
package com.netflix.games.progression.achievements.uiInfra.c

import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.db.AchievementState
import com.netflix.games.progression.achievements.db.AchievementType
import com.netflix.games.progression.achievements.uiInfra.api.AchievementFilter
import com.netflix.games.progression.achievements.uiInfra.api.AchievementUiAgent
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementStatus
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The achievements the screens and unlock popups read: device entries mapped by their state. */
@RunWith(RobolectricTestRunner::class)
class AchievementsRepoImplTest {
    /**
     * Builds an entry with fixed locked and unlocked texts and images, so each assertion can tell
     * which of the two the repository picked from the state. The title defaults to "Title <name>"
     * and unlockedAt to null, and the other positional values are fixed zeros or nulls.
     */
    private fun entry(name: String, state: AchievementState, title: String? = "Title $name", unlockedAt: Long? = null) =
        AchievementEntry(
            "profile", name, title, "Locked text", "Unlocked text", "locked.png", "unlocked.png",
            unlockedAt, null, null, AchievementType.STANDARD, null, 0, state, 0, 0, 0,
        )

    /**
     * One entry per state. "locked" has a null title, which should come back as an empty string.
     * Only "toShow" has an unlock time of 1000 ms, which should surface as Date(1000).
     */
    private val entries = listOf(
        entry("hidden", AchievementState.LOCKED_HIDDEN),
        entry("locked", AchievementState.LOCKED, title = null),
        entry("toShow", AchievementState.UNLOCKED_NOTIFY_USER, unlockedAt = 1000L),
        entry("shown", AchievementState.UNLOCKED_NOTIFIED),
    )

    /**
     * Collects every id the repository forwards to updateAchievements, in call order.
     */
    private val updated = mutableListOf<String>()

    private val source = object : AchievementUiAgent {
        override suspend fun getAchievements() = entries
        override fun observeAchievementCount(): Flow<AchievementCount> = flowOf(AchievementCount(2, 4))
        override fun observeAchievements(filter: AchievementFilter) = flowOf(entries)
        override fun observeAchievements() = flowOf(entries)
        override suspend fun updateAchievements(achievementIds: List<String>) { updated += achievementIds }
    }

    @Test
    fun entriesAreShownByTheirLockState() = runBlocking {
        val repo = AchievementsRepoImpl(source)
        val byId = repo.getAchievements().associateBy { it.achievementId }

        // Hidden and plain locked states map to Locked with hidden true and false. A locked entry
        // uses the locked description and image.
        assertEquals(AchievementStatus.Locked(hidden = true), byId.getValue("hidden").status)
        val locked = byId.getValue("locked")
        assertEquals(AchievementStatus.Locked(hidden = false), locked.status)
        assertEquals("", locked.localizedTitle)
        assertEquals("Locked text", locked.localizedDescription)
        assertEquals("locked.png", locked.imageUrl)

        val toShow = byId.getValue("toShow")
        // An unlocked status carries the unlock time as a Date plus a notified flag.
        // UNLOCKED_NOTIFY_USER gives false and UNLOCKED_NOTIFIED gives true, and a null unlockedAt
        // gives a null date.
        assertEquals(AchievementStatus.Unlocked(Date(1000L), false), toShow.status)
        assertEquals("Unlocked text", toShow.localizedDescription)
        assertEquals("unlocked.png", toShow.imageUrl)
        assertEquals(AchievementStatus.Unlocked(null, true), byId.getValue("shown").status)

        // getAchievements and the first emission of observeAchievements must map the same entries
        // to equal lists.
        assertEquals(repo.getAchievements(), repo.observeAchievements().first())
        repo.update(listOf("toShow"))
        assertEquals(listOf("toShow"), updated)
    }

    @Test
    fun withoutDataSourceNothingIsShown() = runBlocking {
        // With a null agent every read falls back to an empty list, and the count falls back to
        // zero out of zero.
        val repo = AchievementsRepoImpl(null)
        assertTrue(repo.getAchievements().isEmpty())
        assertTrue(repo.observeAchievements(AchievementFilter()).first().isEmpty())
        assertEquals(AchievementCount(0, 0), repo.observeAchievementCount().first())
    }
}
