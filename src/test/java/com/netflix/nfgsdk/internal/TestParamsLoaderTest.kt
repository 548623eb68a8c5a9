package com.netflix.nfgsdk.internal

import android.content.Intent
import android.os.Looper
import androidx.startup.InitializationProvider
import com.netflix.mediaclient.util.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TestParamsLoaderTest {
    @Test
    fun theAutomationBroadcastCopiesTheTestParamsTheStartRegisteredItFor() {
        // Robolectric creates no provider of the manifest by itself: this starts androidx.startup's as
        // Android does, which runs the manifest's initializers, TestParamsInitializer among them.
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        PreferenceUtils.putString(app, "language", "fr")
        PreferenceUtils.putString(app, "test_params", """{"pft_id":"run-7","country":"de","stack":"nonsense"}""")

        app.sendBroadcast(Intent("com.netflix.games.AUTOMATION_PREFS_LOAD").setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("run-7", PreferenceUtils.getString(app, "pft_id", null))
        assertEquals("DE", PreferenceUtils.getString(app, "debug_override_preference_country", null))
        assertNull(PreferenceUtils.getString(app, "language", null))
        assertEquals(-1, app.getSharedPreferences("nfxpref", 0).getInt("api_stack_preference", -1))
    }
}
