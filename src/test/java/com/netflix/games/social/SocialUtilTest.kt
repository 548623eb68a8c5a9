package com.netflix.games.social

import com.netflix.nfgsdk.internal.serve
import com.netflix.nfgsdk.internal.stopServing
import com.netflix.mediaclient.service.runUntil
import com.netflix.games.ApplicationHolder
import com.netflix.games.social.ui.SocialDataSource
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.GameFeaturesAgent
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.LoginParams
import kotlinx.coroutines.runBlocking
import com.netflix.mediaclient.service.TestClientContext
import gamesbackend.GamesBackend
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.netflix.mediaclient.service.dropPlatform

/**
 * The social switch the menu and the social entry points read: on the started platform, the games
 * features agent's social manager answers the SDK config the backend gives (social on, shown in the
 * web view); without a platform, social is off and the native screens would show.
 */
@RunWith(RobolectricTestRunner::class)
class SocialUtilTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = GamesBackend()

    @After
    fun tearDown() {
        backend.stopServing()
    }

    @Test
    fun theSwitchFollowsTheConfigOfTheStartedPlatform() {
        ApplicationHolder.initialize(app)
        dropPlatform()
        assertFalse(SocialUtil.isFeatureEnabled())
        assertFalse(SocialUtil.isWebViewExperience())

        backend.serve()
        backend.config.sdkConfig
            .put("ngpFeatureEntitlements", JSONObject().put("entitlements", JSONArray().put(JSONObject().put("namespace", "SOCIAL").put("enabled", true))))
            .put("ngpSocialExperience", "WEBVIEW")
        NetflixPlatformProvider.getOrCreateNetflixPlatform(TestClientContext(app)).onCreate()
        runUntil { SocialUtil.isFeatureEnabled() }
        assertTrue(SocialUtil.isFeatureEnabled())
        assertTrue(SocialUtil.isWebViewExperience())
    }

    /**
     * The data source on the started platform, signed in: a handle nobody has is not found (-97); a report of another
     * known player is taken by the backend, one of an unknown player refused.
     */
    @Test
    fun theSignedInDataSourceSearchesAndReportsOnTheBackend() {
        ApplicationHolder.initialize(app)
        backend.serve()
        dropPlatform()
        val platform = NetflixPlatformProvider.getOrCreateNetflixPlatform(TestClientContext(app)).apply { onCreate() }
        runUntil { platform.isReady() }
        val agents = platform.getAgentRepository()
        runBlocking { agents.getAgent(GameUserManager::class.java)!!.login(LoginParams.NativeLoginParams("ann@example.com", "secret")) }
        val social = agents.getAgent(GameFeaturesAgent::class.java)!!.socialDataSource() as SocialDataSource

        val result = runBlocking { social.searchPlayer("nobody") }

        assertEquals(StatusCode.SOCIAL_INTERNAL_PLAYER_NOT_FOUND.value, result.error?.code)
        backend.players.player("p2")
        assertEquals("p2", runBlocking { social.reportPlayer("p2") }.data?.id)
        assertEquals(listOf("p2"), backend.social.reports.values.single())
        assertEquals(-1, runBlocking { social.reportPlayer("nobody") }.error?.code)
    }
}
