package com.netflix.unity

import com.netflix.games.SdkSetup
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.dropProgram
import com.netflix.mediaclient.service.runUntil
import com.netflix.unity.api.NfUnitySdk
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The game's bridge: the game inits it from its own thread (init waits for the main thread to register the game's
 * handlers on the access, profiles and social APIs), then its calls reach the SDK's APIs.
 */
@RunWith(RobolectricTestRunner::class)
class NfUnitySdkTest {
    @Test
    fun theGameInitsTheBridgeFromItsThreadAndItsCallsReachTheApis() {
        dropProgram()
        val app = RuntimeEnvironment.getApplication()
        SdkSetup.configure(app)
        val sdk = NfUnitySdk()

        val game = thread { sdk.init(app) }
        runUntil { !game.isAlive && NetflixPlatformProvider.netflixPlatformProperty?.isReady() == true }

        assertFalse(game.isAlive)
        assertEquals(-3, sdk.getCurrentProfile().error?.code)
    }
}
