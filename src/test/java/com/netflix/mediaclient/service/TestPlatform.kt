package com.netflix.mediaclient.service

import android.os.Looper
import org.robolectric.Shadows.shadowOf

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
