package com.netflix.nfgsdk.internal.sdknotification

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Looper
import com.netflix.games.player.access.Location
import com.netflix.mediaclient.android.app.ActivityProvider
import com.netflix.nfgsdk.internal.progression.achievements.notification.popup.AchievementNotificationView
import com.netflix.nfgsdk.internal.sdknotification.api.GameMenuButtonInfoProvider
import com.netflix.nfgsdk.internal.sdknotification.plugin.NotificationPlugin
import com.netflix.nfgsdk.internal.sdknotification.popup.NotificationsView
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.Flow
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
    private val steps = CopyOnWriteArrayList<String>()

    /** A source with one unlocked achievement to tell of. */
    private val source = object : NotificationPlugin {
        override suspend fun createView(context: Context, trace: String): NotificationsView =
            AchievementNotificationView(context).apply { body = "First win" }.also { steps += "view $trace" }
        override suspend fun onShown(trace: String) { steps += "shown $trace" }
        override fun onClick(context: Context, trace: String) {}
        override fun updates(): Flow<Unit> = flowOf(Unit)
        override suspend fun cancel(trace: String) { steps += "closed $trace" }
    }

    private val menuButton = object : GameMenuButtonInfoProvider {
        override fun getLocation(activity: Activity): Location? = null
        override fun getRectOnScreen(activity: Activity) = Rect()
        override fun isWelcomeMessageShowing(activity: Activity) = false
    }

    @Test
    fun aSourcesNotificationIsShownOnceAsAPopupOverTheTopActivity() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val manager = SdkNotificationManager(
            RuntimeEnvironment.getApplication(),
            object : ActivityProvider { override fun topActivity() = activity },
            menuButton,
        )
        manager.addSource(source)

        val deadline = System.currentTimeMillis() + 20_000
        while (steps.none { it.startsWith("closed") } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        manager.release()

        val trace = steps.first().removePrefix("view ")
        assertEquals(listOf("view $trace", "shown $trace", "closed $trace"), steps.toList())
        assertTrue(manager.queue.isEmpty())
    }
}
