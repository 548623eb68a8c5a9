package com.netflix.mediaclient.ui.auth.login

import android.app.Application
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.netflix.games.ApplicationHolder
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.TestClientContext
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.nfgsdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The sign-in form, opened as the UI facade opens it for an in-game sign-in (SdkAuthActivity's
 * upsell sign-in): an empty password is refused before anything is sent.
 */
@RunWith(RobolectricTestRunner::class)
class LoginDialogFragmentTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun anEmptyPasswordIsRefusedWithItsErrorAndDialog() {
        ApplicationHolder.initialize(app)
        NetflixPlatformProvider.getOrCreateNetflixPlatform(TestClientContext(app))
        SdkAuthActivity.startSdkAuthActivityForUpsellSignIn(app, "signIn", SdkAuthActivity.Companion.UpsellSourceType.IN_GAME)
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(SdkAuthActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()

        val form = activity.supportFragmentManager.findFragmentByTag("LoginFragment_TAG") as LoginDialogFragment
        val view = form.requireView()
        view.findViewById<EditText>(R.id.login_email)!!.setText("member@example.com")
        view.findViewById<View>(R.id.login_action_btn)!!.performClick()
        ShadowLooper.idleMainLooper()

        val passwordError = view.findViewById<TextView>(R.id.password_inline_error)!!
        assertEquals(View.VISIBLE, passwordError.visibility)
        assertEquals(app.getString(R.string.label_password_inline_error), passwordError.text.toString())
        // Nothing was sent: the form shows no loading and keeps its sign-in button.
        assertTrue(view.findViewById<View>(R.id.login_action_btn)!!.isEnabled)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
