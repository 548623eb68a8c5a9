/*
 * Tests the player gate from outside: showIfConfigured and the games access API both start
 * PlayerGateDialogActivity, and the test stands in for the player by posting an EndParentalGate
 * result under the session key through NetflixActivityResultHolder instead of working the dialog.
 * Started activities are read from Robolectric's record of the application's starts. The gate is
 * switched on through the enablePlayerGateForTest flag, which reset turns off after every test.
 */
package com.netflix.mediaclient.ui.auth.parentalgate

import android.app.Application
import com.netflix.games.NetflixGames
import com.netflix.games.NetflixResult
import com.netflix.games.SdkSetup
import com.netflix.games.player.access.ParentalGateResult
import com.netflix.mediaclient.service.dropProgram
import com.netflix.mediaclient.service.runUntil
import com.netflix.mediaclient.service.config.PlayerGateLocation
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityResultHolder
import com.netflix.mediaclient.ui.menu.MenuActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlayerGateDialogActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @After
    fun reset() {
        // The flag is set on PlayerGateConfigProviderImpl itself rather than on one instance, so
        // it would otherwise still be on in later tests.
        PlayerGateConfigProviderImpl.enablePlayerGateForTest = false
    }

    private fun openMenuThroughTheGate(sessionKey: String, gateResult: ParentalGateResult) {
        // Unconfined runs showIfConfigured at once until it suspends waiting for the gate's
        // result, so the gate has already been started when the next line reads it.
        val waiting = CoroutineScope(Dispatchers.Unconfined).launch {
            PlayerGateDialogActivity.showIfConfigured(app, PlayerGateLocation.IN_GAME_MENU, newTask = true, netflixActivitySessionKey = sessionKey)
        }
        val gate = shadowOf(app).nextStartedActivity
        assertEquals(PlayerGateDialogActivity::class.java.name, gate.component?.className)
        // The location travels as a serializable extra under this key.
        assertEquals(PlayerGateLocation.IN_GAME_MENU, gate.getSerializableExtra("PlayerGateDialogActivity_player_gate_location"))
        // Posting the result under the same session key resumes the waiting call on this thread,
        // so it has completed by the next line.
        NetflixActivityResultHolder.notifyResult(sessionKey, NetflixActivityResult.EndParentalGate(gateResult))
        assertTrue(waiting.isCompleted)
    }

    @Test
    fun theMenuOpensOnlyAfterThePlayerPassesTheGate() {
        PlayerGateConfigProviderImpl.enablePlayerGateForTest = true

        openMenuThroughTheGate("refused", ParentalGateResult.Failed)
        // A failed gate starts nothing after the gate itself.
        assertNull(shadowOf(app).nextStartedActivity)

        openMenuThroughTheGate("passed", ParentalGateResult.Passed)
        // A passed gate goes on to start MenuActivity.
        assertEquals(MenuActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun theGamesParentalGateModalAnswersWhatThePlayerDidAndIsRefusedWhereTheGameHasNoGate() {
        // Starts from a freshly configured SDK for this application.
        dropProgram()
        SdkSetup.configure(app)
        val access = NetflixGames.getInstance().getAccessApi()
        val results = mutableListOf<NetflixResult<ParentalGateResult>>()

        // The SDK config gives this game no gate: the API is not supported (-9).
        access.showParentalGateModal { results += it }
        // The callback may come after this call returns, so the test waits for it.
        runUntil { results.isNotEmpty() }
        assertEquals(-9, results.single().error?.code)

        // With the flag on, the same call opens the gate instead of answering -9.
        PlayerGateConfigProviderImpl.enablePlayerGateForTest = true
        access.showParentalGateModal { results += it }
        // Peeking leaves the recorded start in place for the next line to take.
        runUntil { shadowOf(app).peekNextStartedActivity() != null }
        val gate = shadowOf(app).nextStartedActivity
        // A gate opened by the API is marked API_INITIATED.
        assertEquals(PlayerGateLocation.API_INITIATED, gate.getSerializableExtra("PlayerGateDialogActivity_player_gate_location"))
        // The session key is read from the gate's intent because the API chose it; posting Passed
        // under it completes the callback.
        NetflixActivityResultHolder.notifyResult(gate.getStringExtra("netflixActivitySessionKey")!!, NetflixActivityResult.EndParentalGate(ParentalGateResult.Passed))
        // The results now hold the first call's -9 error and this call's answer.
        runUntil { results.size == 2 }
        assertEquals(ParentalGateResult.Passed, results.last().data)
    }
}
