package com.netflix.mediaclient.ui.profiles_gate

import com.netflix.nfgsdk.internal.serve
import com.netflix.nfgsdk.internal.stopServing
import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.netflix.games.NetflixGames
import com.netflix.games.player.access.AccessState
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.dropProgram
import com.netflix.mediaclient.service.runUntil
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinRepository
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinViewModel
import com.netflix.nfgsdk.internal.startGames
import gamesbackend.GamesBackend
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The profile gate through the game's access API: a member whose profile is locked with a PIN signs in against the games backend
 * stand-in; the user store keeps the locked profile not activated (SignedInForceSelectProfile) until a switch, so the
 * game's access request opens the profile gate; the gate's PIN entry refuses a wrong PIN and lets the right one in.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileGateAccessTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val backend = GamesBackend()

    @Before
    fun start() {
        dropProgram()
        backend.serve()
        backend.access.pinLockedLogins["ann@example.com"] = "1234"
    }

    @After
    fun stop() {
        dropProgram()
        backend.stopServing()
    }

    @Test
    fun aPlayerWhoseProfileIsLockedIsSentToTheProfileGateWhenTheGameAsksForAccess() {
        signIn()
        while (shadowOf(app).nextStartedActivity != null) Unit

        NetflixGames.getInstance().getAccessApi().requestPlayerAccess { }

        runUntil { shadowOf(app).peekNextStartedActivity() != null }
        val gate = shadowOf(app).nextStartedActivity
        assertEquals(SdkAuthActivity::class.java.name, gate.component?.className)
        // The access check's answer for a signed-in player whose profile is still to be chosen.
        assertEquals(ProfileGateReason.currentProfileIncomplete.name, gate.getStringExtra("reason"))
    }

    @Test
    fun theGatesPinEntryRefusesAWrongPinAndTheRightOneGivesTheGameAccess() {
        val profile = signIn().currentProfile!!.profileGuid
        val pin = ProfilePinViewModel(ProfilePinRepository())

        pin.selectProfile(profile, "0000")
        runUntil { pin.navigateTo.value != null }
        val refused = pin.navigateTo.value as ProfilePinViewModel.Event.ShowError
        assertEquals(StatusCode.PROFILE_ACCESS_PIN_INCORRECT, refused.status.getStatusCode())

        pin.selectProfile(profile, "1234")
        runUntil { pin.navigateTo.value == ProfilePinViewModel.Event.ProfileSelected }
        assertEquals(ProfilePinViewModel.Event.ProfileSelected, pin.navigateTo.value)
        runUntil { lastCheck().state == AccessState.PLAYER_ACCESS_OK }
        assertEquals(AccessState.PLAYER_ACCESS_OK, lastCheck().state)
    }

    /**
     * Starts the program online, lets its first access check end (signed out), then signs the locked member in: the
     * sign-in makes the access service check again, which finds the locked profile still to be chosen.
     */
    private fun signIn(): UserAgent {
        online()
        startGames(app)
        val platform = NetflixPlatformProvider.netflixPlatformProperty!!
        runUntil { platform.isReady() && lastCheck().state != AccessState.NOT_READY }
        val users = platform.getAgentRepository().getAgent(GameUserManager::class.java)!!
        assertTrue(runBlocking { users.login(LoginParams.NativeLoginParams("ann@example.com", "secret")) }.status.isSucceeded())
        runUntil { lastCheck().state == AccessState.SHOW_PROFILE_GATE }
        assertEquals(AccessState.SHOW_PROFILE_GATE, lastCheck().state)
        return platform.getAgentRepository().getAgent(UserAgent::class.java)!!
    }

    private fun lastCheck() = runBlocking { NetflixGames.getInstance().getPlayerAccessApi().observeAccessResults().first() }

    /** The test device's network is not validated until a test says so. */
    private fun online() {
        val manager = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
    }
}
