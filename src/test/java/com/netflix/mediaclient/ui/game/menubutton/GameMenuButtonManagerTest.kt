package com.netflix.mediaclient.ui.game.menubutton

import android.app.Activity
import android.app.Application
import com.netflix.games.NetflixGames
import com.netflix.games.SdkSetup
import com.netflix.mediaclient.service.dropProgram
import com.netflix.games.player.access.Location
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.impl.SdkUICLImpl
import com.netflix.mediaclient.ui.menu.MenuActivity
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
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

    @Test
    fun theButtonShowsForASignedInPlayerAtItsCornerOpensTheMenuOnATapAndHidesAgain() {
        // The program's start: the platform with its SDK-config agent, which says where the parental gate shows.
        dropProgram()
        SdkSetup.configure(app)
        NetflixGames.getInstance()
        val game = Robolectric.buildActivity(Activity::class.java).setup().get()
        val manager = GameMenuButtonManager(SdkUICLImpl, app, Dispatchers.Main)

        assertNull(manager.show(userAgent(true), game, Location.BottomLeft).error)
        ShadowLooper.idleMainLooper()
        assertEquals(Location.BottomLeft, manager.getLocation(game))
        // A tap goes through the parental gate's check (no gate configured here) to the games menu.
        shadowOf(app).latestPopupWindow.contentView.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(MenuActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

        manager.hide(game)
        ShadowLooper.idleMainLooper()
        assertNull(manager.getLocation(game))
    }

    @Test
    fun nothingShowsWithoutASignedInPlayer() {
        val game = Robolectric.buildActivity(Activity::class.java).setup().get()
        val manager = GameMenuButtonManager(SdkUICLImpl, app, Dispatchers.Main)

        assertEquals(-3, manager.show(userAgent(false), game, Location.TopRight).error?.code)
        assertEquals(-3, manager.show(null, game, Location.TopRight).error?.code)
        ShadowLooper.idleMainLooper()
        assertNull(manager.getLocation(game))
    }
}
