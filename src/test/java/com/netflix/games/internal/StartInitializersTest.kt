/*
 * Writes test_params JSON into the nfxpref preferences, runs the start initializers, and checks
 * that each field was copied into its own key. It then writes new params, sends the automation
 * broadcast and idles the main looper so the receiver runs. The second round shows a load replaces
 * rather than merges: language, absent from the new params, is removed. The country is stored
 * upper-cased under the debug override key, and an unknown stack value leaves api_stack_preference
 * unset.
 */
package com.netflix.games.internal

import android.content.Context
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import com.netflix.mediaclient.service.runStartInitializers
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The manifest's androidx-startup initializers run at the start: the automation test params are
 * copied into the SDK's preferences, and copied again on the automation broadcast.
 */
@RunWith(RobolectricTestRunner::class)
class StartInitializersTest {
    @Test
    fun theStartAppliesTheTestParamsAndReloadsThemOnTheBroadcast() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = app.getSharedPreferences("nfxpref", Context.MODE_PRIVATE)
        // commit writes synchronously, so the params are stored before the initializers read them.
        prefs.edit().putString("test_params", """{"country":"DE","language":"de"}""").commit()

        runStartInitializers()
        assertEquals("DE", prefs.getString("country", null))
        assertEquals("de", prefs.getString("language", null))

        prefs.edit().putString("test_params", """{"pft_id":"run-7","country":"fr","stack":"nonsense"}""").commit()
        app.sendBroadcast(Intent("com.netflix.games.AUTOMATION_PREFS_LOAD").setPackage(app.packageName))
        // The broadcast is delivered on the main looper; idling it runs the receiver before the
        // checks.
        ShadowLooper.idleMainLooper()
        assertEquals("run-7", prefs.getString("pft_id", null))
        assertEquals("FR", prefs.getString("debug_override_preference_country", null))
        assertNull(prefs.getString("language", null))
        assertEquals(-1, prefs.getInt("api_stack_preference", -1))
    }
}
