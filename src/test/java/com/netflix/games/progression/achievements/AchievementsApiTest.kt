package com.netflix.games.progression.achievements

import com.netflix.games.NetflixGames
import com.netflix.games.player.profiles.answer
import com.netflix.games.player.profiles.startGamesSignedIn
import com.netflix.mediaclient.service.dropProgram
import com.netflix.nfgsdk.internal.stopServing
import gamesbackend.GamesBackend
import gamesbackend.Progression
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The game's achievements API as NetflixGames gives it, signed in, against the games backend stand-in: an unlock
 * reaches the backend and answers the achievement unlocked; one the game doesn't define answers unknown (-5001).
 */
@RunWith(RobolectricTestRunner::class)
class AchievementsApiTest {
    private val backend = GamesBackend()

    @After
    fun tearDown() {
        dropProgram()
        backend.stopServing()
    }

    @Test
    fun aSignedInPlayerUnlocksTheGamesAchievementAtTheBackend() {
        startGamesSignedIn(backend)
        val achievements = NetflixGames.getInstance().getAchievementApi()
        val name = Progression.ACHIEVEMENTS.keys.first()

        assertEquals(Achievement(name, false), answer<Achievement> { achievements.unlockAchievement(name, it) }.data)
        assertEquals(setOf(name), backend.progression.achievements.values.single().keys)
        assertEquals(-5001, answer<Achievement> { achievements.unlockAchievement("not the game's", it) }.error?.code)
    }
}
