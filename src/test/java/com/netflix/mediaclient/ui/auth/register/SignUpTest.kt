/*
 * Signs up through SdkAuthActivity against an in-process GamesBackend that is served before each
 * test and stopped after the started program is dropped. openSignUp starts the games program,
 * waits for the platform to be ready, fires the upsell-register launch and builds the activity
 * from the intent it queued. It checks that RegisterFragment is shown, then hands back the
 * activity with its SdkAuthViewModel. Each test acts through that view model: it registers and
 * then logs in, picks a country the loaded list lacks, or feeds a returning-account answer to the
 * submit handler.
 */
package com.netflix.mediaclient.ui.auth.register

import com.netflix.nfgsdk.internal.serve
import com.netflix.nfgsdk.internal.stopServing
import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.apollographql.apollo.api.Optional
import android.widget.TextView
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.runUntil
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.mediaclient.ui.auth.login.phone.PhoneCode
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.graphql.data.fragment.ModeFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields
import com.netflix.nfgsdk.internal.startGames
import com.netflix.mediaclient.service.dropProgram
import gamesbackend.GamesBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * Sign-up on the started program against the games backend stand-in, opened as the menu's
 * register action opens it: the sign-up form's registration makes an account, which then signs in.
 */
@RunWith(RobolectricTestRunner::class)
class SignUpTest {
    /**
     * Robolectric's application; the program and every launch use it, so queued intents are read
     * from its shadow.
     */
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance for each test method, so each test gets a fresh backend and no
     * accounts or flows carry over.
     */
    private val backend = GamesBackend()

    @Before
    fun startBackend() {
        // Runs before any test starts the program, so the program's first requests already have a
        // server to reach.
        backend.serve()
    }

    @After
    fun stopBackend() {
        // The program started by openSignUp is dropped before the backend stops serving, so
        // nothing from this test is left for a later one.
        dropProgram()
        backend.stopServing()
    }

    /** Opens the sign-up form as the menu's register action does; answers its host and the host's view model. */
    private fun openSignUp(): Pair<SdkAuthActivity, SdkAuthViewModel> {
        startGames(app)
        // The register launch needs the platform, so the wait runs until the property exists and
        // reports ready.
        runUntil { NetflixPlatformProvider.netflixPlatformProperty?.isReady() == true }
        // Empties the queue so that the intent read on the next lines is the register launch, not
        // one queued while the program started.
        shadowOf(app).clearNextStartedActivities()
        SdkAuthActivity.startSdkAuthActivityForUpsellRegister(app, "upsellRegister")
        // setup() takes the activity through create, start and resume with the queued intent.
        val activity = Robolectric.buildActivity(SdkAuthActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Runs the fragment work posted during setup, so the lookup below can find the form.
        ShadowLooper.idleMainLooper()
        // The tag check shows that the upsell-register intent was routed to the register form.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("RegisterFragment_TAG") is RegisterFragment)
        // With the activity as owner, ViewModelProvider returns the instance already stored for
        // that class, so the test drives the same model the form uses.
        return activity to ViewModelProvider(activity, SdkAuthViewModelFactory(activity))[SdkAuthViewModel::class.java]
    }

    @Test
    fun theSignUpFormsRegistrationMakesAnAccountThatThenSignsIn() {
        val (_, viewModel) = openSignUp()
        // The host's view model opened a sign-up flow when it started; the form submits under its flow key.
        runUntil { backend.signup.flows.isNotEmpty() }
        // The registration fields are an email, a password and an empty list.
        viewModel.register(backend.signup.flows.keys.first(),
            NGPSignupRegistrationInputFields(Optional.present("new@example.com"), Optional.present("secret"), Optional.present(emptyList())))
        runUntil { "new@example.com" in backend.access.accounts }
        assertTrue("new@example.com" in backend.access.accounts)

        val users = NetflixPlatformProvider.netflixPlatformProperty!!.getAgentRepository().getAgent(GameUserManager::class.java)!!
        runBlocking { users.login(LoginParams.NativeLoginParams("new@example.com", "secret")) }
        // The signed-in profile must be the first profile the backend holds for the account that
        // registration made.
        assertEquals(backend.access.accounts.getValue("new@example.com").profiles.first(), users.currentProfile?.profileGuid)
    }

    @Test
    fun aCountryMissingFromTheLoadedCountryListLeavesTheFormOpen() {
        val (activity, viewModel) = openSignUp()
        // The backend's country list has no United States; the country picker hands the form that country.
        runUntil { viewModel.countries.value != null }
        viewModel.handleCountryCodeSelected(PhoneCode("US", "United States", "1"))
        ShadowLooper.idleMainLooper()

        // The form stays added: picking the unknown country neither replaces nor closes it.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("RegisterFragment_TAG")!!.isAdded)
    }

    @Test
    fun aReturningAccountWithoutADescriptionOpensTheAccountFoundDialog() {
        val (activity, viewModel) = openSignUp()
        // The registration's answer: the email belongs to an account, whose returning-account step carries no description.
        val returning = SignupFlowState("flowKey", SignupFlowState.Mode("NGPSignupReturningAccountMode",
            ModeFields("NGPSignupReturningAccountMode", null, null, null, ModeFields.OnNGPSignupReturningAccountMode(null, null, null), null, null)), null)
        // The handler is called directly with an OK status, so the answer never goes through the
        // backend.
        viewModel.handleRegisterSubmitResponse(CommonStatus.OK,
            NGPSignupRegistrationInputFields(Optional.present("member@example.com"), Optional.present("secret"), Optional.present(emptyList())), returning)
        // Lets the dialog's fragment transaction commit before the lookup.
        ShadowLooper.idleMainLooper()

        // The cast fails the test if no fragment carries that tag or it is of another type.
        val dialog = activity.supportFragmentManager.findFragmentByTag("AccountFoundDialogFragment_TAG") as AccountFoundDialogFragment
        // A missing description is shown as empty text.
        assertEquals("", dialog.requireView().findViewById<TextView>(R.id.description_text)!!.text.toString())
    }
}
