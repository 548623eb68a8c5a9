/*
 * Opens SdkErrorActivity for CommonStatus.NO_CONNECTIVITY the way startSdkErrorActivity launches
 * it and checks what it draws. First the application holder and platform are set up from a
 * TestClientContext. Then the intent queued on the application is read back and built into a
 * resumed activity, whose title, message, buttons and stored last error code are asserted.
 */
package com.netflix.mediaclient.ui.errors

import android.app.Application
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.netflix.games.ApplicationHolder
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.TestClientContext
import com.netflix.mediaclient.util.StatusExtras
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

@RunWith(RobolectricTestRunner::class)
class SdkErrorActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * The application holder is initialized before the platform is created from the test client
     * context.
     */
    private fun startPlatform() {
        ApplicationHolder.initialize(app)
        NetflixPlatformProvider.getOrCreateNetflixPlatform(TestClientContext(app))
    }

    @Test
    fun theOfflineErrorOpensFromItsIntentShowsTitleMessageAndCodeAndOkClosesIt() {
        startPlatform()
        // The status is turned into extras for the intent.
        SdkErrorActivity.startSdkErrorActivity(app, StatusExtras.asExtras(CommonStatus.NO_CONNECTIVITY), "errorScreen")
        // The start was made from the application, so its intent is queued on the application's
        // shadow.
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(SdkErrorActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()

        assertEquals(app.getString(R.string.error_no_network_title), activity.findViewById<TextView>(R.id.title)!!.text.toString())
        // The expected message is the no-network text, a space, and then error_code formatted with
        // the code's value as a string.
        assertEquals(
            app.getString(R.string.error_no_network_message) + " " +
                app.getString(R.string.error_code, StatusCode.NO_CONNECTIVITY.value.toString()),
            activity.findViewById<TextView>(R.id.message)!!.text.toString()
        )
        // Only one button is offered; the secondary one is hidden.
        assertEquals(View.GONE, activity.findViewById<Button>(R.id.secondary_button)!!.visibility)
        // The shown code is kept for the next error screen.
        assertEquals(StatusCode.NO_CONNECTIVITY.value, SdkErrorActivity.getLastErrorCodeValue(app))
        activity.findViewById<Button>(R.id.primary_button)!!.performClick()
        // Pressing the primary button finishes the activity.
        assertTrue(activity.isFinishing)
    }
}
