package com.netflix.mediaclient.ui.auth.welcome.guestmode

import android.app.Application
import androidx.lifecycle.Lifecycle
import com.netflix.games.NetflixGames
import com.netflix.games.SdkSetup
import com.netflix.games.player.access.online
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.closeScreens
import com.netflix.mediaclient.service.config.SdkConfigAgent
import com.netflix.mediaclient.service.dropProgram
import com.netflix.mediaclient.service.runUntil
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.nfgsdk.internal.serve
import com.netflix.nfgsdk.internal.stopServing
import gamesbackend.GamesBackend
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/**
 * The guest welcome through the program: with guest mode on in the SDK config the games backend gives (its GUEST feature entitlement),
 * a signed-out player's access request opens the sign-in host, which opens the guest welcome screen in place of its
 * welcome dialog.
 */
@RunWith(RobolectricTestRunner::class)
class WelcomeGuestAccessTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val backend = GamesBackend()
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun start() {
        dropProgram()
        backend.serve()
        backend.config.sdkConfig
            .put("ngpFeatureEntitlements", JSONObject().put("entitlements", JSONArray().put(JSONObject().put("namespace", "GUEST").put("enabled", true))))
    }

    @After
    fun stop() {
        // Close what this test opened and the program it started, so no later test class meets them.
        closeScreens(*opened.reversed().toTypedArray())
        dropProgram()
        backend.stopServing()
    }

    @Test
    fun withGuestModeOnASignedOutPlayerIsWelcomedAsAGuest() {
        online()
        SdkSetup.configure(app)
        val games = NetflixGames.getInstance()
        // The sign-in host reads guest mode from the SDK config that the platform fetches: wait until it has it.
        runUntil { NetflixPlatformProvider.netflixPlatformProperty?.getAgentRepository()?.getAgent(SdkConfigAgent::class.java)?.isGuestModeEnabled == true }
        games.getAccessApi().requestPlayerAccess { }
        runUntil { shadowOf(app).peekNextStartedActivity() != null }
        val signIn = shadowOf(app).nextStartedActivity
        assertEquals(SdkAuthActivity::class.java.name, signIn.component?.className)

        val auth = Robolectric.buildActivity(SdkAuthActivity::class.java, signIn).also { opened += it }.setup().get()
        runUntil { shadowOf(auth).peekNextStartedActivityForResult() != null }
        val welcome = shadowOf(auth).nextStartedActivityForResult.intent
        assertEquals(WelcomeGuestActivity::class.java.name, welcome.component?.className)

        val guest = Robolectric.buildActivity(WelcomeGuestActivity::class.java, welcome).also { opened += it }.setup().get()
        ShadowLooper.idleMainLooper()
        // The screen opens and stays for the player's choice. Its offers wait on the game's client id, which
        // SdkAuthRepository reads through hidden reflection that resolves nothing: they are not drawn here.
        assertEquals(Lifecycle.State.RESUMED, guest.lifecycle.currentState)
        assertFalse(guest.isFinishing)
    }
}
