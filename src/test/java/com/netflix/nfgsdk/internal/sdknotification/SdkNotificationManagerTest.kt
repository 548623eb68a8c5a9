/*
 * Checks the SDK notification manager's achievement popup flow with in-memory fakes: a repo
 * reporting one unlocked achievement and recording update calls into steps, an activity provider
 * returning one built activity, and a menu-button provider with fixed answers. The first test
 * drives progress by idling the main looper in short steps until the queue drains and an update
 * has been recorded. The second test checks the popup view's slide animations on their own.
 */
package com.netflix.nfgsdk.internal.sdknotification

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.view.View
import com.netflix.cl.model.game.NotificationSource
import com.netflix.games.player.access.Location
import com.netflix.games.progression.achievements.uiInfra.api.AchievementFilter
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementStatus
import com.netflix.mediaclient.android.app.ActivityProvider
import com.netflix.nfgsdk.internal.progression.achievements.notification.AchievementLogger
import com.netflix.nfgsdk.internal.progression.achievements.notification.AchievementNotifier
import com.netflix.nfgsdk.internal.progression.achievements.notification.popup.AchievementNotificationView
import com.netflix.nfgsdk.internal.sdknotification.api.GameMenuButtonInfoProvider
import java.time.Duration
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SdkNotificationManagerTest {
    /**
     * A thread-safe list, so the polling loop can read it whatever thread the repo's update runs
     * on.
     */
    private val steps = CopyOnWriteArrayList<String>()

    /** The games' achievements, with one unlocked achievement not yet told of. */
    private val repo = object : AchievementsRepo {
        val unlocked = listOf(Achievement("a1", "First win", "Win once", null, AchievementStatus.Unlocked(Date(1_000L), false)))
        override fun observeAchievements(): Flow<List<Achievement>> = flowOf(unlocked)
        override fun observeAchievements(filter: AchievementFilter): Flow<List<Achievement>> = flowOf(unlocked)
        override fun observeAchievementCount(): Flow<AchievementCount> = emptyFlow()
        override suspend fun getAchievements(): List<Achievement> = unlocked
        // The only source of steps; the expected list holds exactly one entry, so a second update
        // for the same id fails the test.
        override suspend fun update(achievementIds: List<String>) { steps += "notified $achievementIds" }
    }

    /** The queue's achievement source, as the notification agent attaches it. */
    private val source = AchievementNotifier(repo, AchievementLogger(NotificationSource.sdk.name))

    private val menuButton = object : GameMenuButtonInfoProvider {
        // Fixed answers for the manager: no location, an empty Rect and no welcome message
        // showing.
        override fun getLocation(activity: Activity): Location? = null
        override fun getRectOnScreen(activity: Activity) = Rect()
        override fun isWelcomeMessageShowing(activity: Activity) = false
    }

    @Test
    fun anUnlockedAchievementIsShownOnceAsAPopupOverTheTopActivityAndMarkedNotified() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val manager = SdkNotificationManager(
            RuntimeEnvironment.getApplication(),
            object : ActivityProvider { override fun topActivity() = activity },
            menuButton,
        )
        manager.addSource(source)

        // The loop ends once the queue is empty and an update is recorded, or after 20 seconds of
        // wall time; the assertions below then show which one failed.
        val deadline = System.currentTimeMillis() + 20_000
        while ((manager.queue.isNotEmpty() || steps.none { it.startsWith("notified") }) && System.currentTimeMillis() < deadline) {
            // Each round advances the main looper by 100 ms of shadow time for posted delays and
            // animations, then sleeps 20 ms of real time so work on other threads can post back.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        // Released before asserting, so the manager stops its work even when the loop timed out.
        manager.release()

        // Exactly one update, and it covers only a1: the achievement was shown and marked once.
        assertEquals(listOf("notified [a1]"), steps.toList())
        assertTrue(manager.queue.isEmpty())
    }

    @Test
    fun aPopupShownAgainWhileSlidingOutStaysVisible() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val popup = AchievementNotificationView(activity)
        activity.setContentView(popup)

        // Starts a 300 ms slide-out to -200; nothing is idled yet, so it is still running when
        // animationIn starts.
        popup.animationOut(300L, endY = -200)
        // Shown again while the slide-out still runs.
        popup.animationIn(300L, startY = -200)
        assertEquals(View.VISIBLE, popup.visibility)

        // 500 ms outlasts both 300 ms animations, so the slide-out's end must not hide the view,
        // and the view ends at translationY 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(View.VISIBLE, popup.visibility)
        assertEquals(0f, popup.translationY)
    }
}
