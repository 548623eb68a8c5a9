package com.netflix.mediaclient.service

import android.os.Looper
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The process keeps one platform, and the test JVM shares it across test classes: drops it, so
 * that the next start creates the caller's own.
 */
fun dropPlatform() {
    NetflixPlatformProvider::class.java.getDeclaredField("netflixPlatform").apply { isAccessible = true }.set(null, null)
}

/** Runs the main looper until [condition] holds or thirty seconds have passed. */
fun runUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!condition() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/**
 * Drops the whole started program (the platform, the process's GameAppContext and NetflixGames with its dependency
 * graph), so that the next NetflixGames.getInstance() starts it again on this test's settings.
 */
fun dropProgram() {
    dropPlatform()
    com.netflix.nfgsdk.internal.GameAppContext::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    com.netflix.games.NetflixGames::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
}

/**
 * Ends a test that opened screens: destroys [screens] and runs the main looper until what their closing posted has run.
 * Compose's UI dispatcher (AndroidUiDispatcher.Main) lives as long as the test JVM, and Robolectric empties the main
 * looper between tests: a dispatch posted and not yet run is lost then, and the dispatcher, which believes a run is
 * still scheduled, never runs again, so every later Compose test stalls.
 */
fun closeScreens(vararg screens: ActivityController<*>) {
    screens.forEach { it.close() }
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * A new process's start: the manifest's androidx.startup initializers run with the application. androidx-startup keeps
 * what it ran in a static, which the test JVM shares, so that is cleared first; Robolectric creates no content provider
 * of the manifest, so the androidx-startup provider is created as Android does.
 */
fun runStartInitializers() {
    val app = RuntimeEnvironment.getApplication()
    AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
}
