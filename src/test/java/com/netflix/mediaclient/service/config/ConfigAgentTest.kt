package com.netflix.mediaclient.service.config

import com.netflix.nfgsdk.internal.serve
import com.netflix.nfgsdk.internal.stopServing
import com.netflix.games.ApplicationHolder
import com.netflix.games.social.SocialConfig
import com.netflix.games.cl.DefaultClLogger
import com.netflix.mediaclient.service.AgentRepositoryImpl
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.TestClientContext
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.ui.auth.accounttransfer.model.TransferType
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery
import com.netflix.nfgsdk.internal.graphql.data.type.DeepLinkInput
import com.netflix.nfgsdk.internal.graphql.data.type.StatEventStarted
import com.netflix.nfgsdk.internal.qoe.api.QoeManager
import gamesbackend.GamesBackend
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.netflix.mediaclient.service.dropPlatform
import com.netflix.mediaclient.service.runUntil

/** The SDK config: the started platform's config agent answers what the backend configures, else the stored config over the defaults. */
@RunWith(RobolectricTestRunner::class)
class ConfigAgentTest {
    private val app = RuntimeEnvironment.getApplication()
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
        // The SDK-config request keeps the last answer for the process, the provider its platform: let no other test see them.
        dropPlatform()
        Class.forName("com.netflix.nfgsdk.internal.cache.CachedConfigFetch").getDeclaredField("last").apply { isAccessible = true }.set(null, null)
    }

    private fun startedPlatform(): NetflixPlatform {
        val platform = NetflixPlatformProvider.getOrCreateNetflixPlatform(TestClientContext(app))
        platform.onCreate()
        runUntil { platform.isReady() }
        return platform
    }

    private fun startedConfigAgent(): SdkConfigAgent {
        val platform = startedPlatform()
        // What the SDK's start does once the platform is up: QoE samples as the config says.
        QoeManager.initialize(app, platform)
        runUntil { QoeManager.getManager() != null }
        assertNotNull(QoeManager.getManager())
        return platform.getAgentRepository().getAgent(SdkConfigAgent::class.java)!!
    }

    @Test
    fun theStartedPlatformAnswersTheConfigTheBackendGives() {
        backend.config.sdkConfig
            .put("ngpFeatureEntitlements", JSONObject().put("entitlements", JSONArray().put(JSONObject().put("namespace", "SOCIAL").put("enabled", true))))
            .put("ngpSocialExperience", "NATIVE")
            .put("guestTransferExperience", "MERGEABLE")

        val agent = startedConfigAgent()
        // The social switches are handed on last, once the fetched config is held and stored.
        runUntil { SocialConfig.isSocialEnabled() }

        assertTrue(agent.isSocialEnabled)
        assertEquals(StatEventStarted.NATIVE, agent.socialExperience)
        assertEquals(TransferType.MERGE, agent.transferType)
        assertTrue(SocialConfig.isSocialEnabled())
        assertTrue(backend.calls.any { it.startsWith("NgpSdkConfig") })
        // What the backend leaves out keeps its default.
        assertEquals(DeepLinkInput.COPY, agent.deepLinkInput)
    }

    @Test
    fun aSignInFetchesTheConfigAgainForTheSignedInProfile() {
        val platform = startedPlatform()
        val agent = platform.getAgentRepository().getAgent(SdkConfigAgent::class.java)!!
        runUntil { agent.configVersion >= 2 } // the stored config, then the first fetch's answer
        backend.config.sdkConfig.put("ngpSocialExperience", "WEBVIEW")
        val versionBefore = agent.configVersion

        val result = runBlocking {
            platform.getAgentRepository().getAgent(GameUserManager::class.java)!!.login(LoginParams.NativeLoginParams("ann@example.com", "secret"))
        }
        runUntil { agent.configVersion > versionBefore }

        assertTrue(result.status.isSucceeded())
        assertEquals(StatEventStarted.WEBVIEW, agent.socialExperience)
        assertTrue(backend.calls.last { it.startsWith("NgpSdkConfig") }.contains(backend.players.signedIn))
    }

    @Test
    fun withoutAFetchTheStoredConfigStandsOverTheDefaults() {
        RuntimeConfigStore(app).storeConfig(NgpSdkConfigQuery.NgpSdkConfig(null, null, null, null, null, null, null, null, null,
            StatEventStarted.WEBVIEW, null, null, null))
        // No network agent: the agent's fetch fails and it keeps what it started with.
        val agent = ConfigAgent(TestClientContext(app), emptyList(), DefaultClLogger())
        agent.serviceRegistry = AgentRepositoryImpl(TestClientContext(app), listOf(agent))
        agent.init(null)
        runUntil { agent.isInitialized() }

        assertEquals(StatEventStarted.WEBVIEW, agent.socialExperience)
        assertFalse(agent.isSocialEnabled)
        assertEquals(TransferType.GUEST_TO_MEMBER, agent.transferType)
        assertEquals(60L, agent.profileRefreshIntervalSeconds)
        assertEquals(100, agent.qoeReporter.navigationSamplingPercentage())
        assertTrue(agent.isLegacyGamerProfileIdEnabled())
        assertNull(agent.gameTrialStatus)
    }
}
