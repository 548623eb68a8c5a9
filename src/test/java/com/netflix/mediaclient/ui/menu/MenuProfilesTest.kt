/*
 * Signs a user in on a platform built over a TestClientContext, with a GamesBackend served for the
 * test, and checks that the menu's view model offers that account's profile. setUp drops any
 * earlier platform before serving, and tearDown stops serving, so each test talks only to its own
 * backend. The platform must be created, started and ready before its GameUserManager agent is
 * taken and logged in. The view model is then built the way its factory builds it, and its
 * asynchronous profile fetch is polled until it lands.
 */
package com.netflix.mediaclient.ui.menu

import com.netflix.nfgsdk.internal.serve
import com.netflix.nfgsdk.internal.stopServing
import com.netflix.games.ApplicationHolder
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.social.ui.SocialRepo
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.TestClientContext
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.LoginParams
import gamesbackend.GamesBackend
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.netflix.mediaclient.service.dropPlatform
import com.netflix.mediaclient.service.runUntil

/** The games menu's profiles on the program's platform: what the menu offers is the signed-in account's, from the games backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MenuProfilesTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A fresh backend for each test instance; serve and stopServing bracket every test.
     */
    private val backend = GamesBackend()

    @Before
    fun setUp() {
        ApplicationHolder.initialize(app)
        // A platform another test created keeps its GraphQL client: start this test's own.
        dropPlatform()
        backend.serve()
    }

    @After
    fun tearDown() {
        backend.stopServing()
    }

    /**
     * A reflective proxy of T whose every call throws with the method's name, used for
     * repositories the profile fetch must not touch.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> error("unexpected ${method.name}") } as T

    @Test
    fun theMenuOffersTheSignedInAccountsProfiles() {
        val platform = NetflixPlatformProvider.getOrCreateNetflixPlatform(TestClientContext(app))
        // onCreate starts the platform; the agents are read only after isReady turns true.
        platform.onCreate()
        runUntil { platform.isReady() }
        val users = platform.getAgentRepository().getAgent(GameUserManager::class.java)!!
        // The login must succeed, because the profiles fetched below belong to the signed-in
        // account.
        assertTrue(runBlocking { users.login(LoginParams.NativeLoginParams("ann@example.com", "secret")) }.status.isSucceeded())

        // The view model as the menu fragment's factory makes it, over the menu's repository.
        val viewModel = MenuSettingsViewModelFactory(MenuCL(null), unused<AchievementsRepo>(), unused<SocialRepo>(), app)
            .create(MenuSettingsViewModel::class.java)
        // The fetch runs asynchronously, so the test polls until the profiles LiveData gets a
        // value.
        viewModel.fetchProfilesList()
        runUntil { viewModel.profiles.value != null }

        // Exactly one profile is expected, the one GameUserManager reports as current, matched by
        // profileGuid.
        assertEquals(listOf(users.currentProfile!!.profileGuid), viewModel.profiles.value!!.map { it.profileGuid })
    }
}
