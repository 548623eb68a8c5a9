/*
 * Tests GameMenuButtonManager, which shows a game's access button as a popup window, in two ways.
 * The first test runs the whole program: the backend serves, SdkSetup configures the SDK, a player
 * logs in, and the access API shows the button on a bare activity. A tap on that button starts
 * MenuActivity, and hiding it dismisses the popup. The other tests build the manager directly on
 * Dispatchers.Main with a proxy UserAgent and check the order of logger calls, and that without a
 * signed-in player show returns an error and records no location.
 */
package com.netflix.mediaclient.ui.game.menubutton

import com.netflix.nfgsdk.internal.serve
import com.netflix.nfgsdk.internal.stopServing
import android.app.Activity
import android.app.Application
import com.netflix.games.NetflixGames
import com.netflix.games.SdkSetup
import com.netflix.games.player.access.Location
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.impl.SdkUICL
import com.netflix.mediaclient.ui.impl.SdkUICLImpl
import com.netflix.mediaclient.ui.menu.MenuActivity
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragment
import com.netflix.nfgsdk.R
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.dropProgram
import com.netflix.mediaclient.service.runUntil
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.LoginParams
import gamesbackend.GamesBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class GameMenuButtonManagerTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val backend = GamesBackend()

    /** A user agent that only answers whether a player is signed in (no profile, so no avatar). */
    private fun userAgent(signedIn: Boolean): UserAgent =
        Proxy.newProxyInstance(UserAgent::class.java.classLoader, arrayOf(UserAgent::class.java)) { proxy, method, args ->
            when (method.name) {
                "isUserLoggedIn" -> signedIn
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args?.get(0)
                else -> null
            }
        } as UserAgent

    @After
    fun tearDown() {
        // Only the backend is stopped here; the program is dropped at the start of the test that
        // starts one.
        backend.stopServing()
    }

    @Test
    fun theGamesAccessButtonShowsForASignedInPlayerOpensTheMenuOnATapAndHidesAgain() {
        // The program's start, as the game reaches it: the SDK, its platform (whose SDK-config agent says where the parental
        // gate shows: nowhere here) and a player signed in against the games backend stand-in.
        dropProgram()
        backend.serve()
        SdkSetup.configure(app)
        val access = NetflixGames.getInstance().getAccessApi()
        val platform = NetflixPlatformProvider.netflixPlatformProperty!!
        // Agents are read only after the platform reports ready.
        runUntil { platform.isReady() }
        val users = platform.getAgentRepository().getAgent(GameUserManager::class.java)!!
        // The login must succeed, because the button shows only for a signed-in player.
        assertTrue(runBlocking { users.login(LoginParams.NativeLoginParams("ann@example.com", "secret")) }.status.isSucceeded())
        // A plain resumed activity serves as the game the button attaches to.
        val game = Robolectric.buildActivity(Activity::class.java).setup().get()

        access.showNetflixAccessButton(game, Location.BottomLeft)
        ShadowLooper.idleMainLooper()
        // The button is the latest popup window the application's shadow has seen.
        val button = shadowOf(app).latestPopupWindow
        assertTrue(button.isShowing)
        // A tap goes through the parental gate's check to the games menu.
        button.contentView.performClick()
        ShadowLooper.idleMainLooper()
        // The menu is started from the application, so its intent is read from there.
        val menu = shadowOf(app).nextStartedActivity
        assertEquals(MenuActivity::class.java.name, menu.component?.className)
        // The games menu opens on the discovery menu.
        val fragment = Robolectric.buildActivity(MenuActivity::class.java, menu).create().get().supportFragmentManager.findFragmentById(R.id.container)
        assertTrue(fragment is DiscoveryMenuFragment)

        access.hideNetflixAccessButton(game)
        ShadowLooper.idleMainLooper()
        // Hiding dismisses the same popup rather than opening a new one.
        assertFalse(button.isShowing)
    }

    @Test
    fun showingTheButtonLogsTheMenuShownAndATapLogsTheClick() {
        // Logger calls are recorded as strings, so the order of calls can be compared.
        val logged = mutableListOf<String>()
        val logger = object : SdkUICL {
            override fun logShowNetflixAccessButtonApi() { logged += "show api" }
            override fun logHideNetflixAccessButtonApi() { logged += "hide api" }
            override fun logGameMenuButtonClicked() { logged += "clicked" }
            override fun logGameMenuButtonMenuShown() { logged += "menu shown" }
        }
        val game = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The manager's work goes to Dispatchers.Main, which runs on Robolectric's main looper, so
        // idling that looper finishes it.
        val manager = GameMenuButtonManager(logger, app, Dispatchers.Main)

        manager.show(userAgent(true), game, Location.TopRight)
        ShadowLooper.idleMainLooper()
        // A show logs the API call first and then the menu being shown.
        assertEquals(listOf("show api", "menu shown"), logged)

        shadowOf(app).latestPopupWindow.contentView.performClick()
        // The tap is logged at once, with no looper idling needed, after the two show entries.
        assertEquals(listOf("show api", "menu shown", "clicked"), logged)
    }

    @Test
    fun nothingShowsWithoutASignedInPlayer() {
        val game = Robolectric.buildActivity(Activity::class.java).setup().get()
        val manager = GameMenuButtonManager(SdkUICLImpl, app, Dispatchers.Main)

        // A signed-out agent and a null agent both make show return an error with code -3.
        assertEquals(-3, manager.show(userAgent(false), game, Location.TopRight).error?.code)
        assertEquals(-3, manager.show(null, game, Location.TopRight).error?.code)
        ShadowLooper.idleMainLooper()
        // No location is recorded for the activity, so no button was placed.
        assertNull(manager.getLocation(game))
    }
}
