/*
 * Drives GameUserManager through email-and-password login and logout against a locally served
 * games backend. The manager is taken from the agent repository of a started platform. Each test
 * starts the backend and initializes ApplicationHolder before building its own platform. Only the
 * backend is stopped afterwards. startedPlatform calls onCreate and waits for readiness. The tests
 * then compare the manager's profile and user type, the user agent's login flag and the backend's
 * signed-in player.
 */
package com.netflix.mediaclient.service.user

import com.netflix.nfgsdk.internal.serve
import com.netflix.nfgsdk.internal.stopServing
import com.netflix.mediaclient.service.runUntil
import com.netflix.games.ApplicationHolder
import com.netflix.games.cl.DefaultClLogger
import com.netflix.mediaclient.service.NetflixPlatformFactory
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.service.TestClientContext
import gamesbackend.Access
import gamesbackend.GamesBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Sign-in and sign-out on the program's platform: the game user manager over the user agent, against the games backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class UserAgentSignInTest {
    private val backend = GamesBackend()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() {
        backend.serve()
        ApplicationHolder.initialize(app)
    }

    @After
    fun stopBackend() {
        backend.stopServing()
    }

    private fun startedPlatform(): NetflixPlatformImpl {
        val platform = NetflixPlatformFactory.createNetflixPlatform(TestClientContext(app), DefaultClLogger())
        platform.onCreate()
        runUntil { platform.isReady() }
        // Checks readiness again after the wait, so a platform that is still not ready fails here.
        assertTrue(platform.isReady())
        return platform
    }

    @Test
    fun aPlayerSignsInAndPlaysAsTheAccountsProfile() {
        val users = startedPlatform().getAgentRepository().getAgent(GameUserManager::class.java)!!

        // No account is seeded for this address, yet the login is expected to succeed with the
        // profile name ann.
        val result = runBlocking { users.login(LoginParams.NativeLoginParams("ann@example.com", "secret")) }

        assertTrue(result.status.isSucceeded())
        assertEquals("ann", result.profileName)
        assertEquals("ann", users.currentProfile?.profileName)
        // The profile the manager holds must be the one the backend recorded as signed in.
        assertEquals(backend.players.signedIn, users.currentProfile?.profileGuid)
        assertEquals(UserType.MEMBER, users.userType)
    }

    @Test
    fun aSignedInPlayerSignsOutOfTheDeviceAndTheBackend() {
        val platform = startedPlatform()
        val users = platform.getAgentRepository().getAgent(GameUserManager::class.java)!!
        runBlocking { users.login(LoginParams.NativeLoginParams("cat@example.com", "secret")) }

        val status = runBlocking { users.logout() }

        assertTrue(status.isSucceeded())
        assertNull(users.currentProfile)
        assertFalse(platform.getAgentRepository().getAgent(UserAgent::class.java)!!.isUserLoggedIn)
        // Logout must also clear the backend's signed-in player, leaving an empty string.
        assertEquals("", backend.players.signedIn)
    }

    @Test
    fun aWrongPasswordIsRefusedAndSignsNoOneIn() {
        // Seeds the account with the password right, so the login with wrong fails on the password
        // alone.
        backend.access.accounts["bob@example.com"] = Access.Account("owner-b", "right", mutableListOf("profile-b"))
        val platform = startedPlatform()
        val users = platform.getAgentRepository().getAgent(GameUserManager::class.java)!!

        val result = runBlocking { users.login(LoginParams.NativeLoginParams("bob@example.com", "wrong")) }

        // The refusal's cause is not read yet (graphql's LoginFailure adapter stops at a hidden string).
        assertTrue(result.status.isError())
        assertNull(result.profileId)
        assertNull(users.currentProfile)
        assertFalse(platform.getAgentRepository().getAgent(UserAgent::class.java)!!.isUserLoggedIn)
    }
}
