package com.netflix.nfgsdk.internal.game

import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.mediaclient.util.TimeUtils
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Stores the "Game Session Id"
 *
 * It controls when a new session id value needs to be created
 * by enforcing a session timeout threshold
 * @param context The application context used in order to have access to persisted value storage
 */
internal class GameSessionId(private val context: Context) {
    private var sessionId: String? = null
    private var lastRefresh: Long = 0
    /**
     * 5 minutes, which is 300000 ms.
     */
    private val timeoutMillis = TimeUnit.MINUTES.toMillis(5)
    private val logTag = "nf_game_sessionId"

    /**
     * Returns the game session id, generating one if there is none.
     * Returns null once the timeout since the last refresh has passed.
     */
    fun currentSessionId(): String? {
        // A lastRefresh of 0 means no refresh is recorded, so the duration counts as 0 and no
        // timeout applies.
        val lastDuration = if (lastRefresh > 0) TimeUtils.now() - lastRefresh else 0
        // Example: refreshed at 1000, called at 301000, so 300000 >= 300000 and null is returned.
        // Because lastRefresh is unchanged, calls keep returning null until markRefreshed,
        // expireRefresh or reset.
        if (lastDuration >= timeoutMillis) {
            sessionId = null
        } else if (sessionId == null) {
            sessionId = UUID.randomUUID().toString()
            // A value stored under this key by PftHelper replaces the random id.
            val forcedValue = PreferenceUtils.getString(context, "pft_game_session_id", null)
            if (forcedValue != null) {
                Log.d(logTag, "game sessionId forcedValue:$forcedValue")
                sessionId = forcedValue
            }
            Log.d(logTag, "new game sessionId: $sessionId")
        }
        return sessionId
    }

    /**
     * Records the current time as the last refresh, from which the timeout is measured.
     */
    fun markRefreshed() {
        lastRefresh = TimeUtils.now()
    }

    /**
     * Clears the last refresh time, so no timeout applies.
     */
    fun expireRefresh() {
        lastRefresh = 0
    }

    /**
     * Resets the session id and its last refresh time
     */
    fun reset() {
        sessionId = null
        lastRefresh = 0
    }
}
