package com.netflix.mediaclient.ui.auth.login

import com.netflix.nfgsdk.internal.serve
import com.netflix.nfgsdk.internal.stopServing
import android.app.Application
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.netflix.games.ApplicationHolder
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.TestClientContext
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
import com.netflix.nfgsdk.R
import gamesbackend.GamesBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import com.netflix.mediaclient.service.dropPlatform
import com.netflix.mediaclient.service.runUntil

/**
 * The sign-in form, opened as the UI facade opens an in-game sign-in (SdkAuthActivity's upsell sign-in) on the
 * program's platform, against the games backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class LoginDialogFragmentTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val backend = GamesBackend()

    @Before
    fun startBackend() {
        ApplicationHolder.initialize(app)
        // A platform another test created keeps its GraphQL client: start this test's own.
        dropPlatform()
        backend.serve()
    }

    @After
    fun stopBackend() {
        // Leave no platform bound to this test's backend to the tests after it.
        dropPlatform()
        backend.stopServing()
    }

    private fun openForm(email: String, password: String): Pair<SdkAuthActivity, View> {
        val platform = NetflixPlatformProvider.getOrCreateNetflixPlatform(TestClientContext(app))
        platform.onCreate()
        runUntil { platform.isReady() }
        // With no one signed in, the started platform asks for its own sign-in screen: this test opens the in-game one.
        shadowOf(app).clearNextStartedActivities()
        SdkAuthActivity.startSdkAuthActivityForUpsellSignIn(app, "signIn", SdkAuthActivity.Companion.UpsellSourceType.IN_GAME)
        val activity = Robolectric.buildActivity(SdkAuthActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper()
        val view = (activity.supportFragmentManager.findFragmentByTag("LoginFragment_TAG") as LoginDialogFragment).requireView()
        view.findViewById<EditText>(R.id.login_email)!!.setText(email)
        view.findViewById<EditText>(R.id.login_password)!!.setText(password)
        view.findViewById<View>(R.id.login_action_btn)!!.performClick()
        return activity to view
    }

    @Test
    fun aMemberSignsInAndIsSentToChooseAProfile() {
        val (activity, _) = openForm("ann@example.com", "secret")
        var gate: String? = null
        runUntil {
            gate = shadowOf(activity).nextStartedActivityForResult?.intent?.component?.className
            gate == ProfilesGateActivity::class.java.name
        }

        assertEquals(ProfilesGateActivity::class.java.name, gate)
        val users = NetflixPlatformProvider.netflixPlatformProperty!!.getAgentRepository().getAgent(GameUserManager::class.java)!!
        assertEquals(backend.players.signedIn, users.currentProfile?.profileGuid)
    }

    @Test
    fun anEmptyPasswordIsRefusedWithItsErrorAndDialog() {
        val (_, view) = openForm("member@example.com", "")
        ShadowLooper.idleMainLooper()

        val passwordError = view.findViewById<TextView>(R.id.password_inline_error)!!
        assertEquals(View.VISIBLE, passwordError.visibility)
        assertEquals(app.getString(R.string.label_password_inline_error), passwordError.text.toString())
        // Nothing was sent: the form keeps its sign-in button, no one is signed in.
        assertTrue(view.findViewById<View>(R.id.login_action_btn)!!.isEnabled)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertNull(NetflixPlatformProvider.netflixPlatformProperty!!.getAgentRepository().getAgent(GameUserManager::class.java)!!.currentProfile)
    }
}
