package com.netflix.mediaclient.ui.menu

import android.app.Activity
import android.app.Application
import com.netflix.games.NetflixGames
import com.netflix.games.SdkSetup
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragment
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.GameAppContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import com.netflix.mediaclient.service.dropProgram
import com.netflix.mediaclient.service.runUntil

/**
 * The games menu as the program opens it: the platform's UI facade starts MenuActivity for the home menu over the
 * game's activity, and the menu hosts the discovery menu fragment over the started platform's agents; closing it ends the flow.
 */
@RunWith(RobolectricTestRunner::class)
class MenuActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun theHomeMenuFlowOpensTheDiscoveryMenuAndEndsWhenItCloses() {
        // An earlier test class may have started the program on its own settings: start this test's own.
        dropProgram()
        SdkSetup.configure(app)
        NetflixGames.getInstance()
        runUntil { NetflixPlatformProvider.netflixPlatformProperty!!.isReady() }
        val game = Robolectric.buildActivity(Activity::class.java).setup().get()

        val flow = CoroutineScope(Dispatchers.Unconfined).launch {
            GameAppContext.getInstance(app).uiApi.completeShowHomeMenuFlow(game, MenuSettingType.DISCOVERY_HOME_PRE_PLAY)
        }
        val intent = shadowOf(game).nextStartedActivity
        assertEquals(MenuActivity::class.java.name, intent.component!!.className)

        val menu = Robolectric.buildActivity(MenuActivity::class.java, intent).create()
        val fragment = menu.get().supportFragmentManager.findFragmentById(R.id.container)
        assertTrue(fragment is DiscoveryMenuFragment)
        assertEquals(MenuSettingType.DISCOVERY_HOME_PRE_PLAY, fragment!!.requireArguments().getSerializable(MenuSettingType.KEY))
        assertFalse(flow.isCompleted)

        menu.get().finish()
        menu.destroy()
        ShadowLooper.idleMainLooper()
        assertTrue(flow.isCompleted)
    }
}
