/*
 * Runs reCAPTCHA checks for one activity, passing each request to RecaptchaRequestHandler and
 * returning results through a callback.
 */
package com.netflix.mediaclient.ui.auth

import androidx.activity.ComponentActivity
import com.netflix.mediaclient.android.app.Status

class RecaptchaManager(val activity: ComponentActivity) {

    data class RecaptchaResponse(
        val token: String?,
        val error: String?,
        val responseTime: Int,
        val status: Status
    )

    interface RecaptchaResponseCallback {
        fun onRecaptchaResponse(result: RecaptchaResponse)
    }

    fun canDoRecaptcha(): Boolean {
        // Turns the handler's Status into a Boolean through isSucceeded.
        return RecaptchaRequestHandler.canDoRecaptcha(activity).isSucceeded
    }

    fun getRecaptcha(callback: RecaptchaResponseCallback) {
        // Creates a new handler on every call, and the result arrives through the callback, not as
        // a return value.
        RecaptchaRequestHandler(activity, callback).execute()
    }
}
