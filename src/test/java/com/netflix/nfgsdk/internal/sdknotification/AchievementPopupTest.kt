package com.netflix.nfgsdk.internal.sdknotification

import android.app.Activity
import com.netflix.games.NetflixGames
import com.netflix.games.player.profiles.answer
import com.netflix.games.player.profiles.startGamesSignedIn
import com.netflix.games.progression.achievements.Achievement
import com.netflix.mediaclient.service.closeScreens
import com.netflix.mediaclient.service.dropProgram
import com.netflix.mediaclient.service.runUntil
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.cloud.encryption.SqlCipherLoader
import com.netflix.nfgsdk.internal.cloudsave.ShadowSqlCipherFactory
import com.netflix.nfgsdk.internal.progression.achievements.notification.popup.AchievementNotificationView
import com.netflix.nfgsdk.internal.stopServing
import gamesbackend.GamesBackend
import gamesbackend.Progression
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Achievement popups: signed in, with the game's activity shown, the program's achievements UI agent starts the
 * in-game notification queue, and each unlock through the achievements API ends in a popup of its title over that
 * activity.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSqlCipherFactory::class])
class AchievementPopupTest {
    private val backend = GamesBackend()
    private val cipherLoaded = SqlCipherLoader.loaded

    @After
    fun tearDown() {
        SqlCipherLoader.loaded = cipherLoaded
        dropProgram()
        backend.stopServing()
        SdkNotificationState.setActive(false)
    }

    @Test
    fun eachUnlockIsShownAsAPopupOfItsTitleOverTheGamesActivity() {
        SdkNotificationState.setActive(false)
        // SQLCipher's native library does not load on the test JVM: the achievements database opens unencrypted.
        SqlCipherLoader.loaded = true
        startGamesSignedIn(backend)
        // The game's activity, shown once the program runs: the agent starts the queue over it.
        val game = Robolectric.buildActivity(Activity::class.java).setup()
        val (first, second) = Progression.ACHIEVEMENTS.keys.toList()
        val app = RuntimeEnvironment.getApplication()
        fun popup() = shadowOf(app).latestPopupWindow?.contentView as? AchievementNotificationView
        val unlocked = app.getString(R.string.achievement_notification_single_title)

        answer<Achievement> { NetflixGames.getInstance().getAchievementApi().unlockAchievement(first, it) }
        runUntil { popup() != null }
        assertEquals(unlocked to Progression.ACHIEVEMENTS.getValue(first).first, popup()!!.title to popup()!!.body)

        // The first, once shown, is notified: the second unlock pops alone.
        answer<Achievement> { NetflixGames.getInstance().getAchievementApi().unlockAchievement(second, it) }
        runUntil { popup()?.body == Progression.ACHIEVEMENTS.getValue(second).first }
        assertEquals(unlocked, popup()!!.title)
        shadowOf(app).latestPopupWindow!!.dismiss()
        closeScreens(game)
    }
}
