/*
 * Opens IdentityActivity the way startIdentityCreationActivity starts it from a host activity, and
 * checks that the handle form is resumed and visible. The test first creates a fresh platform from
 * a TestClientContext. It then reads the request from the host's shadow as a start for result and
 * builds the activity from that intent.
 */
package com.netflix.mediaclient.ui.identity

import android.app.Activity
import android.app.Application
import android.view.View
import com.netflix.cl.model.AppView
import com.netflix.games.ApplicationHolder
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.TestClientContext
import com.netflix.mediaclient.service.dropPlatform
import com.netflix.nfgsdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The handle screen, opened from its intent as the profile gate opens it for a new handle. */
@RunWith(RobolectricTestRunner::class)
class IdentityActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun openedByTheProfileGateItShowsTheHandleForm() {
        // The application holder is set up before the platform is created.
        ApplicationHolder.initialize(app)
        // Start from this test's own platform, not one an earlier test left (signed in, or bound to its backend).
        dropPlatform()
        NetflixPlatformProvider.getOrCreateNetflixPlatform(TestClientContext(app))
        // A plain resumed activity plays the gate, because the screen is started for a result from
        // an activity.
        val gate = Robolectric.buildActivity(Activity::class.java).setup().get()
        IdentityActivity.startIdentityCreationActivity(gate, true, AppView.profilesGate, "openGameIdentity")
        val started = shadowOf(gate).nextStartedActivityForResult
        // The start must use the screen's own request code, so the host can match the result it
        // gets back.
        assertEquals(IdentityActivity.REQUEST_CODE, started.requestCode)
        val activity = Robolectric.buildActivity(IdentityActivity::class.java, started.intent).setup().get()
        // Runs the fragment work posted during setup before the lookup.
        ShadowLooper.idleMainLooper()

        val fragment = activity.supportFragmentManager.findFragmentByTag("nf_IdentityFragment") as IdentityFragment
        assertTrue(fragment.isResumed)
        // The screen reports the create-handle view.
        assertEquals(AppView.createPublicHandle, activity.uiScreen)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.handle_input_field)!!.visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.handle_creation_button)!!.visibility)
    }
}
