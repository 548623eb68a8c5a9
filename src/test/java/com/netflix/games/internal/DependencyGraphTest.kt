/*
 * Each test calls one public API through NetflixGames.getInstance() once setUp has brought the
 * platform to ready. It then waits with runUntil for the callback, or reads the started activity.
 * No user is signed in, so the leaderboard and achievement calls answer with their
 * profile-not-selected codes. That answer shows each call reached the component that checks for a
 * profile. The sharing call is checked through the activity Robolectric records as started.
 */
package com.netflix.games.internal

import com.netflix.games.NetflixGames
import com.netflix.games.NetflixResult
import com.netflix.games.SdkSetup
import com.netflix.games.progression.achievements.Achievement
import com.netflix.games.progression.achievements.AchievementStatus
import com.netflix.games.progression.leaderboards.LeaderboardInfo
import com.netflix.games.progression.leaderboards.LeaderboardOption
import com.netflix.games.services.leaderboards.ResultCode
import com.netflix.games.sharing.ShareModalConfig
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.dropProgram
import com.netflix.mediaclient.service.runUntil
import com.netflix.mediaclient.ui.sharing.ShareActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The program's own start of the games SDK (SdkSetup, NetflixGames and its dependency graph, which creates and
 * starts the platform) and an API call through NetflixGames's getter to the implementation it joined.
 */
@RunWith(RobolectricTestRunner::class)
class DependencyGraphTest {
    /** Each case starts the program anew: an earlier test class may have started it on its own settings. */
    @Before
    fun setUp() {
        dropProgram()
        // SdkSetup receives the application before NetflixGames is first built.
        SdkSetup.configure(RuntimeEnvironment.getApplication())
        NetflixGames.getInstance()
        // The platform property is set once getInstance has returned, so the !! holds; runUntil
        // then drives the program until the platform is ready.
        runUntil { NetflixPlatformProvider.netflixPlatformProperty!!.isReady() }
    }

    @Test
    fun theLeaderboardsApiReachesTheLeaderboardClientAndReportsBackWithoutAUser() {
        val results = mutableListOf<NetflixResult<LeaderboardInfo>>()

        // The callback runs later, so results is polled until it holds an answer.
        NetflixGames.getInstance().getLeaderboardsApi().getLeaderboardInfo("weekly", LeaderboardOption.CURRENT) { results += it }
        runUntil { results.isNotEmpty() }

        // single() also checks that the callback ran exactly once.
        assertEquals(ResultCode.ERROR_USER_PROFILE_NOT_SELECTED.code, results.single().error?.code)
    }

    @Test
    fun theAchievementsApiReachesItsBackendAndReportsBackWithoutAUser() {
        val results = mutableListOf<NetflixResult<Achievement>>()

        NetflixGames.getInstance().getAchievementApi().unlockAchievement("first_win") { results += it }
        runUntil { results.isNotEmpty() }

        assertEquals(AchievementStatus.ERROR_USER_PROFILE_NOT_SELECTED.code, results.single().error?.code)
    }

    @Test
    fun theSharingApiOpensTheSdksShareSheet() {
        NetflixGames.getInstance().getSharingApi().showShareModal(ShareModalConfig("Race me", "https://links.game.invalid/l/1"))

        // nextStartedActivity takes the first activity started on the application since setUp; if
        // none was started, the assertion fails on null.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ShareActivity::class.java.name, started?.component?.className)
    }
}
