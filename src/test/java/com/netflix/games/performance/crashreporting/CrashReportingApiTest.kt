/*
 * Checks crash reporting two ways. Through the started SDK, the config is read from the running
 * platform, a listener hears the foreground change that a started activity causes, and a forced
 * crash throws. Through a scrubbing wrapper around a hand-made reporter, that reporter's own
 * config decides whether attributes are dropped or passed on.
 */
package com.netflix.games.performance.crashreporting

import android.app.Activity
import com.netflix.games.cl.DefaultClLogger
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.config.SdkConfigAgent
import com.netflix.mediaclient.service.runUntil
import com.netflix.nfgsdk.internal.startGames
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The game's crash reporting as the program's start joins it: the config from the game and the SDK-config agent,
 * the game's config-change listener told when the app comes to the foreground, the forced crash; then the scrubbing rule.
 */
@RunWith(RobolectricTestRunner::class)
class CrashReportingApiTest {
    @Test
    fun theStartsCrashReporterGivesItsConfigTellsTheGameOfChangesAndForcesACrash() {
        val app = RuntimeEnvironment.getApplication()
        // The cast reaches the config, listener and forced-crash calls; waiting for the platform
        // to be ready makes the SDK-config agent available to compare against.
        val api = startGames(app).getCrashReportingApi() as CrashReportingExtendedApi
        val platform = NetflixPlatformProvider.netflixPlatformProperty!!
        runUntil { platform.isReady() }
        // Read before any activity starts, so this is the background snapshot that the later
        // change is compared against.
        val config = api.getCrashReporterConfig()
        val changes = mutableListOf<CrashReporterConfig>()
        api.registerConfigChangeListener { changes += it }

        // Setting up an activity brings the app to the foreground, giving the listener exactly one
        // change: the same config with isInForeground on.
        Robolectric.buildActivity(Activity::class.java).setup()

        assertEquals(app.packageName, config.packageName)
        assertEquals(platform.getAgentRepository().getAgent(SdkConfigAgent::class.java)!!.isCrashAttachmentEnabled, config.isAttachmentEnabled)
        assertFalse(config.isInForeground)
        assertEquals(listOf(config.copy(isInForeground = true)), changes)
        assertEquals("Force crash nfgsdk", assertThrows(RuntimeException::class.java) { api.forceCrash() }.message)
    }

    @Test
    fun attributesAreDroppedWhileTheConfigScrubsDataAndPassedOnOtherwise() {
        val attributes = mutableListOf<String>()
        val reporter = object : NoOpCrashReporter() {
            // Replaces the reporter's config with one whose last argument is the toggled flag; the
            // wrapper reads it on each call.
            fun scrub(on: Boolean) {
                reporterConfig = CrashReporterConfig("t", "p", null, null, null, null, null, true, false, on)
            }

            override fun addAttribute(key: String, value: String) {
                attributes += "$key=$value"
            }
        }
        val scrubbing = ScrubbingCrashReporter(RuntimeEnvironment.getApplication(), reporter, DefaultClLogger())

        reporter.scrub(true)
        // Added while scrubbing is on, so it is dropped; only level=4, added after scrubbing is
        // turned off, reaches addAttribute.
        scrubbing.addAttribute("level", "3")
        reporter.scrub(false)
        scrubbing.addAttribute("level", "4")

        assertEquals(listOf("level=4"), attributes)
    }
}
