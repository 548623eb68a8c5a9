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

/** Runs the main looper until [condition] holds or ten seconds have passed. */
fun runUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
