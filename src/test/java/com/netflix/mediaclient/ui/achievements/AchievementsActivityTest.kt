/*
 * Opens AchievementsActivity under Robolectric in two ways and checks what the panel shows. The
 * first test starts a fresh platform and launches the activity through its start helper. With no
 * achievements, the count and list stay hidden and back finishes the activity. The second signs a
 * player in against a locally served games backend and unlocks one achievement. It opens the panel
 * through the achievements API and waits until every achievement is listed once with today's date.
 * Its finally block restores the SQLCipher flag and releases the program and backend whatever the
 * outcome.
 */
package com.netflix.mediaclient.ui.achievements

import android.app.Application
import android.icu.text.DateFormat
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.descendants
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.netflix.games.ApplicationHolder
import com.netflix.games.NetflixGames
import com.netflix.games.player.profiles.answer
import com.netflix.games.player.profiles.startGamesSignedIn
import com.netflix.games.progression.achievements.Achievement
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.ui.achievements.epoxy_models.AchievementCardModel
import com.netflix.mediaclient.service.TestClientContext
import com.netflix.mediaclient.service.closeScreens
import com.netflix.mediaclient.service.dropPlatform
import com.netflix.mediaclient.service.dropProgram
import com.netflix.mediaclient.service.runUntil
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.cloud.encryption.SqlCipherLoader
import com.netflix.nfgsdk.internal.cloudsave.ShadowSqlCipherFactory
import com.netflix.nfgsdk.internal.stopServing
import gamesbackend.GamesBackend
import gamesbackend.Progression
import java.util.Date
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AchievementsActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun thePanelOpensFromItsIntentWithNoAchievementsAndBackClosesIt() {
        ApplicationHolder.initialize(app)
        // A platform that another test signed in keeps its achievements: start this test's own.
        dropPlatform()
        NetflixPlatformProvider.getOrCreateNetflixPlatform(TestClientContext(app))
        AchievementsActivity.startAchievementsActivity(app, listOf("a1"), newTask = true, netflixActivitySessionKey = "achievements")
        // Takes the intent the start helper issued, so the activity is built exactly as the helper
        // asks.
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(AchievementsActivity::class.java, intent).setup().get()
        // Runs the queued main-thread work so the fragment is attached and resumed before it is
        // looked up.
        ShadowLooper.idleMainLooper()

        val fragment = activity.supportFragmentManager.findFragmentByTag("AchievementsFragment") as AchievementsFragment
        assertTrue(fragment.isResumed)
        // The games features give no achievements here: the count and the lists stay hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.achievement_count)!!.visibility)
        // The list may not be in the view tree at all here; a missing view counts as hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.all_achievements_recycler_view)?.visibility ?: View.GONE)
        activity.findViewById<View>(R.id.back_button)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)
    }

    @Test
    @Config(shadows = [ShadowSqlCipherFactory::class])
    fun thePanelListsEachAchievementOnceWithTodaysUnlockDateAndClosesWithoutACrash() {
        val backend = GamesBackend()
        // Keeps the previous flag so the finally block can put it back for later tests.
        val cipherLoaded = SqlCipherLoader.loaded
        // SQLCipher's native library does not load on the test JVM: the achievements database opens unencrypted.
        SqlCipherLoader.loaded = true
        try {
            startGamesSignedIn(backend)
            val achievements = NetflixGames.getInstance().getAchievementApi()
            // Unlocks the first achievement the backend defines, so a card should show today's
            // unlock date.
            answer<Achievement> { achievements.unlockAchievement(Progression.ACHIEVEMENTS.keys.first(), it) }
            achievements.showAchievementsPanel()
            // The panel is started asynchronously, so this waits for its intent before building
            // the activity from it.
            runUntil { shadowOf(app).peekNextStartedActivity() != null }
            val panel = Robolectric.buildActivity(AchievementsActivity::class.java, shadowOf(app).nextStartedActivity).setup()
            // The cards of the panel's lists (a spacer stands between the unlocked and the locked ones).
            fun listed() = (panel.get().supportFragmentManager.findFragmentByTag("AchievementsFragment")!!.requireView() as ViewGroup).descendants
                .filterIsInstance<RecyclerView>().sumOf { (it.adapter as EpoxyControllerAdapter).copyOfModels.count { model -> model is AchievementCardModel } }
            // The expected status text is today's date in the default locale's medium date style.
            val today = DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date())
            // Waits for both the full count and the date, because the lists and the unlocked
            // status fill in after setup.
            runUntil { listed() >= Progression.ACHIEVEMENTS.size && panel.get().findViewById<TextView>(R.id.statusText)?.text?.toString() == today }
            // Each achievement must appear once. A count above the total would mean a card is
            // listed twice.
            assertEquals(Progression.ACHIEVEMENTS.size, listed())
            assertEquals(today, panel.get().findViewById<TextView>(R.id.statusText)?.text?.toString())

            // The list releases its cards a while after the closed screen is gone.
            closeScreens(panel)
            // Advances the main looper five seconds so the delayed release work runs, and a crash
            // in it fails this test.
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        } finally {
            SqlCipherLoader.loaded = cipherLoaded
            dropProgram()
            backend.stopServing()
        }
    }
}
