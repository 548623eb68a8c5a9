/*
 * Starts a logger session for a performance test run, built from values stored in preferences, and
 * keeps the returned id in pftSessionId. When log_game_play_events is "true", it also saves the
 * pft id as the forced game session id that GameSessionId reads, and it starts a new session on
 * every call. Otherwise it starts a session only while pftSessionId is null and a pft id is
 * stored.
 */
package com.netflix.nfgsdk.internal.game

import android.content.Context
import com.netflix.cl.Logger
import com.netflix.cl.model.event.session.action.pft.RunTest
import com.netflix.cl.model.pft.RunType
import com.netflix.cl.model.pft.SourceCodeReference
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.PreferenceUtils
import kotlin.jvm.JvmStatic

object PftHelper {

    /**
     * This stays null until a session starts; once it is set, the branch that does not use
     * game-play events does nothing.
     */
    private var pftSessionId: Long? = null

    @JvmStatic
    fun startPftSession(context: Context) {
        Log.d("nf_PftHelper", "beginPftSession")
        val pftScenario = PreferenceUtils.getString(context, "pft_scenario", "")
        val rootId = PreferenceUtils.getString(context, "pft_id", null)
        val defaultWorldId = PreferenceUtils.getString(context, "pft_dta_run_id", "")

        // This runs before any session is started in this call, so it prints the id from an
        // earlier call, or null.
        Log.i(
            "nf_PftHelper",
            "pftSession $pftSessionId" + " " + "pftRunId $rootId" + " " + "pftScenario: $pftScenario"
        )
        val sourceCodeRefs = SourceCodeReference(
            "release-ngp/1.9",
            "58313aa148e623f2b7ca6d774816042bb58f2c0b",
            "https://git.example/corp/sdk.git"
        )

        // For the GamePlayEventsTest the pft id is also stored as the forced game session id.
        val isGamePlayEventsTest = PreferenceUtils.getString(context, "log_game_play_events", null)

        if (isGamePlayEventsTest != null && isGamePlayEventsTest == "true") {
            Log.d("nf_PftHelper", "nf_game_sessionId enabling pft fields for GamePlayEventsTest, forceGameSessionId: $rootId")
            // If no pft id is stored, null is written here, so no forced game session id is saved.
            PreferenceUtils.putString(context, "pft_game_session_id", rootId)
            val runTest = RunTest(
                null,
                RunType.development,
                sourceCodeRefs,
                null,
                null,
                rootId,
                defaultWorldId,
                pftScenario,
                null,
            )
            // This replaces any earlier session id on every call in this branch.
            pftSessionId = Logger.startSession(runTest)
        } else if (pftSessionId == null) {
            // Without a stored pft id, no session starts, and a later call can still try again.
            if (pftScenario != null && rootId != null) {
                val pftSession = RunTest(
                    null,
                    RunType.development,
                    sourceCodeRefs,
                    null,
                    null,
                    rootId,
                    defaultWorldId,
                    pftScenario,
                    null,
                )
                pftSessionId = Logger.startSession(pftSession)
                Log.d("nf_PftHelper", "pft session id: ${pftSessionId.toString()}")
                Log.d("nf_PftHelper", "pft run id: $rootId")
            }
        }
    }
}
