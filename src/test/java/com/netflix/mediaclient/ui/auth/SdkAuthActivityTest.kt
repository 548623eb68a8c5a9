package com.netflix.mediaclient.ui.auth

import android.app.Application
import com.netflix.games.ApplicationHolder
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.TestClientContext
import com.netflix.mediaclient.service.dropPlatform
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The sign-in host, opened as the UI facade opens it for a profile choice (SdkUiImpl's
 * profile-gate flow): it opens the profile gate and waits for its result.
 */
@RunWith(RobolectricTestRunner::class)
class SdkAuthActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun openedForAProfileChoiceItOpensTheProfileGateForItsResult() {
        ApplicationHolder.initialize(app)
        // Start from this test's own platform, not one an earlier test left (signed in, or bound to its backend).
        dropPlatform()
        NetflixPlatformProvider.getOrCreateNetflixPlatform(TestClientContext(app))
        SdkAuthActivity.startSdkAuthActivityForProfileGate(app, ProfileGateReason.checkAccessProfileReselectionRequired, "profileGate")
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(SdkAuthActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()

        val gate = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ProfilesGateActivity::class.java.name, gate.intent.component?.className)
        assertEquals(ProfilesGateActivity.REQUEST_CODE, gate.requestCode)
        assertEquals(ProfileGateReason.checkAccessProfileReselectionRequired.name, gate.intent.getStringExtra("reason"))
        assertFalse(activity.isFinishing)
    }
}
