package com.galvarex

import com.netflix.nfgsdk.internal.serve
import com.netflix.nfgsdk.internal.stopServing
import android.view.View
import com.netflix.mediaclient.service.dropProgram
import com.netflix.mediaclient.service.runStartInitializers
import com.netflix.mediaclient.service.runUntil
import com.netflix.games.player.access.AccessState
import com.netflix.games.player.access.lastCheck
import com.netflix.games.player.access.prepareDevice
import com.netflix.nfgsdk.internal.cloudsave.ShadowSqlCipherFactory
import com.netflix.unity.api.NfUnitySdk
import com.unity3d.player.UnityPlayer
import gamesbackend.GamesBackend
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import kotlin.concurrent.thread

/**
 * The program's start, as Android starts it: the manifest's initializers run with the application
 * (Robolectric creates no content provider of the manifest, so the start creates the androidx-startup
 * provider as Android does), then the launcher activity of the manifest is created, resumed and shown. Run alone it prints what
 * the app did (README: the start command). The device is prepared as the tests prepare it (online, its keystore, SQLCipher's
 * shadow), and the games backend's stand-in runs on this machine for the run, with the GraphQL client pointed at it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSqlCipherFactory::class])
class StartProgram {
    @Test
    fun startsTheLauncherActivity() {
        ShadowLog.stream = System.out
        prepareDevice()
        val backend = GamesBackend()
        backend.serve()
        try {
            start()
            // Serves until the start's own requests are answered (the SDK config, the synthetic allocation) and its access check is done.
            runUntil { logged("SDK config fetched") && logged("Synthetic Allocations Fetch - End") && lastCheck().state != AccessState.NOT_READY }
            println("access check: ${lastCheck().state}")
        } finally {
            backend.calls.forEach { println("backend answered: $it") }
            UnityPlayer.sentMessages.forEach { println("sent to Unity: ${it.joinToString(" | ")}") }
            backend.stopServing()
        }
    }

    private fun logged(message: String) = ShadowLog.getLogs().any { it.msg.startsWith(message) }

    private fun start() {
        val app = RuntimeEnvironment.getApplication()
        dropProgram()
        runStartInitializers()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<GalvaRexUnityActivity>, launch)
            .setup().get()
        activity.SetUnityObject("GameBridge")
        ShadowLooper.idleMainLooper()
        val root = activity.GetLayout()
        assertTrue(root.id == app.resources.getIdentifier("rootLayout", "id", app.packageName) && root.isShown)
        println("started ${activity.javaClass.name}, resumed: ${!activity.isFinishing}, root layout shown: ${root.visibility == View.VISIBLE}")
        // The game's scripts start the SDK's bridge from the engine's thread: its init registers the game's handlers.
        val sdk = NfUnitySdk()
        val game = thread { sdk.init(app) }
        runUntil { !game.isAlive }
        assertFalse(game.isAlive)
        println("NfUnitySdk.init done; current profile: ${sdk.getCurrentProfile().error?.code ?: "signed in"}")
    }
}
