package com.netflix.nfgsdk.internal.game

import org.robolectric.RuntimeEnvironment
import android.content.Context
import com.netflix.mediaclient.util.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GameSessionIdTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun theSessionIdHoldsUntilResetAndAGamePlayEventsRunForcesItToThePftId() {
        val sessionId = GameSessionId(context)
        val first = sessionId.currentSessionId()
        sessionId.markRefreshed()
        assertEquals(first, sessionId.currentSessionId())
        sessionId.reset()
        assertNotEquals(first, sessionId.currentSessionId())

        PreferenceUtils.putString(context, "log_game_play_events", "true")
        PreferenceUtils.putString(context, "pft_id", "run-42")
        PftHelper.startPftSession(context)
        assertEquals("run-42", GameSessionId(context).currentSessionId())
    }
}
