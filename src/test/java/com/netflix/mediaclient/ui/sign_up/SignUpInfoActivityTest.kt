/*
 * Creates a fresh platform from TestClientContext and opens SignUpInfoActivity from the intent
 * that its own startActivity records. It finds the ineligibility title by its text and clicks OK
 * by its label. dropPlatform runs both before the platform is created and after the test, so no
 * platform is carried from one test to another.
 */
package com.netflix.mediaclient.ui.sign_up

import android.app.Activity
import android.app.Application
import com.netflix.games.ApplicationHolder
import com.netflix.hawkins.click
import com.netflix.hawkins.nodeWith
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.TestClientContext
import com.netflix.mediaclient.service.dropPlatform
import com.netflix.nfgsdk.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The sign-up info screen, opened from its own intent (nothing in the program opens it): why, and OK. */
@RunWith(RobolectricTestRunner::class)
class SignUpInfoActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = dropPlatform()

    @Test
    fun theSignUpInfoShowsWhyThePlayerCannotPlayAndOkClosesItWithOk() {
        // The application is registered before the platform is created, in the same order the
        // other screen tests use.
        ApplicationHolder.initialize(app)
        dropPlatform()
        NetflixPlatformProvider.getOrCreateNetflixPlatform(TestClientContext(app))
        // Starting from the application context needs a new task; the session key travels in the
        // intent.
        SignUpInfoActivity.startActivity(app, newTask = true, netflixActivitySessionKey = "signUpInfo")
        // Robolectric only records the start, so the activity is built from the recorded intent.
        val activity = Robolectric.buildActivity(SignUpInfoActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Lets posted main-thread work finish before the screen's nodes are searched.
        ShadowLooper.idleMainLooper()

        nodeWith(activity, activity.getString(R.string.error_not_eligible_games_title))
        click(activity, activity.getString(R.string.label_ok))
        // OK sets RESULT_OK and finishes the screen.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }
}
