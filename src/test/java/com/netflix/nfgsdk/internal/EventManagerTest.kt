package com.netflix.nfgsdk.internal

import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.games.player.access.EventHandler
import com.netflix.games.player.access.PlayerAccessEvent
import com.netflix.games.player.access.PlayerTransferInfo
import com.netflix.mediaclient.ui.UiVisibilityManager
import com.netflix.mediaclient.service.closeScreens
import com.netflix.mediaclient.service.runUntil
import com.netflix.mediaclient.ui.thirdpartylicense.ThirdPartyLicenseActivity
import com.netflix.nfgsdk.internal.qoe.api.QoeManager
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Event fan-out: the event manager that the program's start creates tells the game's handler when the SDK's UI shows and hides. */
@RunWith(RobolectricTestRunner::class)
class EventManagerTest {
    @Test
    fun theGamesHandlerHearsTheSdkUiShownWhileAScreenLivesAndHiddenAfterIt() {
        val app = RuntimeEnvironment.getApplication()
        // A screen that another test left open would keep the count up.
        listOf("activityCounter" to 0, "isUiVisible" to false, "lastNotifiedVisible" to false).forEach { (name, value) ->
            UiVisibilityManager::class.java.getDeclaredField(name).apply { isAccessible = true }.set(UiVisibilityManager, value)
        }
        startGames(app)
        val heard = mutableListOf<String>()
        GameAppContext.getInstance(app).getEventManager().addHandler(object : EventHandler {
            override fun onPlayerAccessChanged(event: PlayerAccessEvent) {}
            override fun onPlayerTransfer(transferInfo: PlayerTransferInfo) {}
            override fun onNetflixUiShown() { heard += "shown" }
            override fun onNetflixUiHidden() { heard += "hidden" }
        })

        ThirdPartyLicenseActivity.startActivity(app, newTask = true, netflixActivitySessionKey = "licences")
        val screen = Robolectric.buildActivity(ThirdPartyLicenseActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        assertEquals(listOf("shown"), heard)

        screen.pause().stop().destroy()
        ShadowLooper.idleMainLooper(499, TimeUnit.MILLISECONDS)
        assertEquals(listOf("shown"), heard)
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS)
        assertEquals(listOf("shown", "hidden"), heard)
    }

    /** QoE: the program's start starts QoE once the platform reports its user agent; its navigation tracker logs the screen's level. */
    @Test
    fun theProgramsStartStartsQoeWhichLogsTheNavigationLevelOfAScreen() {
        val app = RuntimeEnvironment.getApplication()
        // The QoE manager is kept for the process: drop the one an earlier test's start made.
        QoeManager.Companion::class.java.getDeclaredField("manager").apply { isAccessible = true }.set(QoeManager.Companion, null)
        startGames(app)
        runUntil { QoeManager.getManager() != null }

        ThirdPartyLicenseActivity.startActivity(app, newTask = true, netflixActivitySessionKey = "licences")
        val screen = Robolectric.buildActivity(ThirdPartyLicenseActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        QoeManager.getManager()!!.navigationMetrics!!.onNavigationStart(screen.get(), AppView.inGameUi, null)
        assertTrue(Logger.INSTANCE.existExclusiveSession("NavigationLevel"))
        closeScreens(screen)
    }
}
