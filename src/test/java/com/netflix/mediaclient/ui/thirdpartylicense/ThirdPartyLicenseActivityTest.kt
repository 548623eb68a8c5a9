/*
 * Creates the platform, opens ThirdPartyLicenseActivity from the intent its startActivity records,
 * and checks the screen against allLicenses. Only the first entry's library name and license text
 * are looked up. The back arrow is then clicked by its content description, and the screen must be
 * finishing.
 */
package com.netflix.mediaclient.ui.thirdpartylicense

import android.app.Application
import com.netflix.games.ApplicationHolder
import com.netflix.hawkins.click
import com.netflix.hawkins.nodeWith
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.TestClientContext
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ThirdPartyLicenseActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    private fun startPlatform() {
        ApplicationHolder.initialize(app)
        NetflixPlatformProvider.getOrCreateNetflixPlatform(TestClientContext(app))
    }

    @Test
    fun theLicenceScreenOpensFromItsIntentListsTheLibrariesAndBackClosesIt() {
        startPlatform()
        ThirdPartyLicenseActivity.startActivity(app, newTask = true, netflixActivitySessionKey = "thirdPartyLicenses")
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(ThirdPartyLicenseActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()

        // first() throws if allLicenses is empty, so the list must have at least one entry.
        assertNotNull(nodeWith(activity, allLicenses.first().library))
        assertNotNull(nodeWith(activity, allLicenses.first().license))
        // The back arrow has no visible text, so it is found by its content description string.
        click(activity, activity.getString(com.netflix.nfgsdk.R.string.back_arrow_content_description))
        assertTrue(activity.isFinishing)
    }
}
