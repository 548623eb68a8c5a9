package com.galvarex

import android.view.View
import com.unity3d.player.UnityPlayer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

/**
 * The program's start, as Android starts it: the manifest's initializers run with the application,
 * then the launcher activity of the manifest is created, resumed and shown. Run alone it prints what
 * the app did (README: the start command).
 */
@RunWith(RobolectricTestRunner::class)
class StartProgram {
    @Test
    fun startsTheLauncherActivity() {
        ShadowLog.stream = System.out
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<GalvaRexUnityActivity>, launch)
            .setup().get()
        activity.SetUnityObject("GameBridge")
        ShadowLooper.idleMainLooper()
        val root = activity.GetLayout()
        assertTrue(root.id == app.resources.getIdentifier("rootLayout", "id", app.packageName) && root.isShown)
        println("started ${activity.javaClass.name}, resumed: ${!activity.isFinishing}, root layout shown: ${root.visibility == View.VISIBLE}")
        UnityPlayer.sentMessages.forEach { println("sent to Unity: ${it.joinToString(" | ")}") }
    }
}
