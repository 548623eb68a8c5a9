/*
 * Exercises the achievement DAO on a Room database in the test app. It covers the state-code
 * queries that pick rows to notify, count or describe, and the retry counter, which only moves
 * while a row is in a given state. It also covers a replace that swaps a profile's rows for a
 * server list but keeps rows still in a given state.
 */
package com.netflix.games.progression.achievements.db

import androidx.room.Room
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AchievementDatabaseTest {
    private val dao = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AchievementDatabase::class.java, "achievements_test")
        .build().achievementDao()

    /**
     * Every entry belongs to profile p with title t-name; only name, state, unlock time and sort
     * order vary between rows.
     */
    private fun entry(name: String, state: AchievementState, unlockedAt: Long? = null, sortOrder: Int = 0) =
        AchievementEntry("p", name, "t-$name", null, null, null, null, unlockedAt, null, null,
            AchievementType.STANDARD, null, 0, state, 0, 0, sortOrder)

    @Test
    fun unlockedAchievementsNotYetNotifiedReadBackInUnlockOrder() = runBlocking {
        dao.insertAchievements(
            entry("a", AchievementState.UNLOCKED_NOTIFY_USER, unlockedAt = 20),
            entry("b", AchievementState.LOCKED),
            entry("c", AchievementState.OFFLINE_UNLOCKED_NOTIFY_USER, unlockedAt = 10),
            entry("d", AchievementState.UNLOCKED_NOTIFIED, unlockedAt = 5),
        )
        // Only the two notify states match: c (unlocked at 10) comes before a (20), while b is
        // locked and d already notified.
        val toNotify = dao.getAchievementsByStatesOrderedByUnlock("p", AchievementState.notifyUserCodes)
        assertEquals(listOf("c", "a"), toNotify.map { it.name })
        assertEquals(AchievementState.OFFLINE_UNLOCKED_NOTIFY_USER, toNotify[0].state)
        assertEquals(1, dao.countAchievementsByStates("p", AchievementState.lockedCodes).first())
        assertEquals(emptyList<AchievementEntry>(), dao.getAchievementsByProfile("other"))
        // a is unlocked and b locked, so each key list holds one name.
        val metadata = dao.getAchievementMetadata("p", listOf("a", "b"))!!.toJSONObject()
        assertEquals("[\"a\"]", metadata.getJSONArray("unlockedKeys").toString())
        assertEquals("[\"b\"]", metadata.getJSONArray("lockedKeys").toString())

        // the retry counter moves only while the row is still in the given state
        dao.incrementUnlockRetryCount("p", "a", AchievementState.LOCKED.code)
        // The row is still UNLOCKED_NOTIFY_USER, so only this second call counts: the count goes
        // from 0 to 1.
        dao.incrementUnlockRetryCount("p", "a", AchievementState.UNLOCKED_NOTIFY_USER.code)
        assertEquals(1, dao.getAchievement("p", "a")!!.unlockRetryCount)
    }

    @Test
    fun aServerListReplacesTheProfileButKeepsAnUnlockStillWaitingForTheServer() = runBlocking {
        dao.insertAchievements(
            entry("a", AchievementState.UNLOCKED_LOCAL_AWAIT_SERVER_UNLOCK),
            entry("gone", AchievementState.LOCKED),
        )
        // The third argument is the state to keep: a stays waiting for the server instead of
        // taking the list's LOCKED, gone is deleted and b is added.
        dao.replaceAchievements("p", listOf(entry("a", AchievementState.LOCKED), entry("b", AchievementState.LOCKED)),
            AchievementState.UNLOCKED_LOCAL_AWAIT_SERVER_UNLOCK.code)

        assertNull(dao.getAchievement("p", "gone"))
        assertEquals(AchievementState.UNLOCKED_LOCAL_AWAIT_SERVER_UNLOCK, dao.getAchievement("p", "a")!!.state)
        // Sorted so the check does not depend on the order rows are read back.
        assertEquals(listOf("a", "b"), dao.getAchievementsByProfile("p").map { it.name }.sorted())
    }
}
