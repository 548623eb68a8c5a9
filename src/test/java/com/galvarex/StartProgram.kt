package com.galvarex

import com.netflix.nfgsdk.internal.serve
import com.netflix.nfgsdk.internal.stopServing
import android.view.View
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import com.netflix.mediaclient.service.dropProgram
import com.netflix.mediaclient.service.runUntil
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
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import kotlin.concurrent.thread

/**
 * The program's start, as Android starts it: the manifest's initializers run with the application
 * (Robolectric creates no content provider of the manifest, so the start creates the androidx-startup
 * provider as Android does), then the launcher activity of the manifest is created, resumed and shown. Run alone it prints what
 * the app did (README: the start command). The games backend's stand-in runs on this machine for the
 * run, and the GraphQL client is pointed at it.
 */
@RunWith(RobolectricTestRunner::class)
class StartProgram {
    @Test
    fun startsTheLauncherActivity() {
        ShadowLog.stream = System.out
        val backend = GamesBackend()
        backend.serve()
        try {
            start()
        } finally {
            backend.calls.forEach { println("backend answered: $it") }
            backend.stopServing()
        }
    }

    private fun start() {
        val app = RuntimeEnvironment.getApplication()
        dropProgram()
        // A new process: androidx-startup keeps what it ran in a static, which the test JVM shares.
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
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
        UnityPlayer.sentMessages.forEach { println("sent to Unity: ${it.joinToString(" | ")}") }
    }
}
