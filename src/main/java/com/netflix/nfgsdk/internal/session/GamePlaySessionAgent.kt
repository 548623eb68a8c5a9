package com.netflix.nfgsdk.internal.session

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.ServiceAgent
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.game.ControllerMonitor
import com.netflix.nfgsdk.internal.game.GameplaySession
import java.util.concurrent.TimeUnit

/**
 * The platform's agent for the game-play session. The game counts as played while one of the
 * app's activities is started: the session starts then, sends a heartbeat each minute, and stops
 * when the last activity stops. Its id is the one client-logging events carry. The controllers
 * connected while the game plays are reported under that id.
 */
class GamePlaySessionAgent(platformContext: PlatformClientContext, logger: ClLogger) :
    ServiceAgent(platformContext, emptyList(), logger) {

    private val session = GameplaySession(context)
    private val handler = Handler(Looper.getMainLooper())
    private var startedActivities = 0

    private val heartbeat = object : Runnable {
        override fun run() {
            session.sendHeartbeat()
            handler.postDelayed(this, HEARTBEAT_INTERVAL_MS)
        }
    }

    private val activityCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityStarted(activity: Activity) {
            if (startedActivities++ == 0) {
                session.start()
                handler.postDelayed(heartbeat, HEARTBEAT_INTERVAL_MS)
            }
        }

        override fun onActivityStopped(activity: Activity) {
            if (startedActivities > 0 && --startedActivities == 0) {
                handler.removeCallbacks(heartbeat)
                session.stop()
            }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    override fun getAgentName(): String = NAME

    override fun initialize() {
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(activityCallbacks)
        ControllerMonitor(context) { getGamePlaySessionId().orEmpty() }.scanDevices()
        onInitComplete(CommonStatus.OK)
    }

    /** The current game-play session id, or null once the session has timed out. */
    fun getGamePlaySessionId(): String? = session.sessionId()

    companion object {
        const val NAME = "GamePlaySessionAgent"
        private val HEARTBEAT_INTERVAL_MS = TimeUnit.SECONDS.toMillis(60)
    }
}
