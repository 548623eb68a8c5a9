/*
 * Builds a plain ComponentActivity under Robolectric and asks RecaptchaManager for a token through
 * its callback. responseOf collects every response and idles the main looper so posted work runs,
 * then requires exactly one answer. One test has no Play services package installed. The other
 * installs one whose version code is one below RecaptchaRequestHandler's minimum, so the version
 * check decides the outcome.
 */
package com.netflix.mediaclient.ui.auth

import android.content.pm.PackageInfo
import androidx.activity.ComponentActivity
import com.netflix.mediaclient.StatusCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The sign-in form's reCAPTCHA check (RecaptchaManager over RecaptchaRequestHandler): without a
 * usable Play services it answers once with an error and no token, so the sign-in goes on.
 */
@RunWith(RobolectricTestRunner::class)
class RecaptchaManagerTest {
    private fun responseOf(activity: ComponentActivity): RecaptchaManager.RecaptchaResponse {
        val responses = mutableListOf<RecaptchaManager.RecaptchaResponse>()
        RecaptchaManager(activity).getRecaptcha(object : RecaptchaManager.RecaptchaResponseCallback {
            override fun onRecaptchaResponse(result: RecaptchaManager.RecaptchaResponse) {
                responses += result
            }
        })
        ShadowLooper.idleMainLooper()
        // A second answer would mean the callback fired twice, which this rules out.
        assertEquals(1, responses.size)
        return responses.single()
    }

    @Test
    fun withoutPlayServicesTheCheckAnswersNotInstalledWithNoToken() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

        assertFalse(RecaptchaManager(activity).canDoRecaptcha())
        val response = responseOf(activity)
        assertNull(response.token)
        assertEquals(StatusCode.NGP_GPS_NOT_INSTALLED, response.status.statusCode)
        // The error field carries the status code's numeric value as a string.
        assertEquals(StatusCode.NGP_GPS_NOT_INSTALLED.value.toString(), response.error)
        assertEquals(-1, response.responseTime)
    }

    @Test
    fun playServicesOlderThanTheReCaptchaV3VersionAnswersOldVersion() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.google.android.gms"
            @Suppress("DEPRECATION")
            versionCode = RecaptchaRequestHandler.MIN_RECAPTCHA_V3_VERSION - 1
        })

        assertEquals(StatusCode.NGP_GPS_OLD_VERSION, responseOf(activity).status.statusCode)
    }
}
