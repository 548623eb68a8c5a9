package com.netflix.games.social.ui.manager

import android.os.Looper
import com.netflix.games.ApplicationHolder
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.TestClientContext
import com.netflix.nfgsdk.internal.graphql.data.type.StatEventStarted
import com.netflix.nfgsdk.internal.graphql.impl.client.ApolloConfigImpl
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
import org.robolectric.Shadows.shadowOf

/** The social switches the games features agent hands out follow the SDK config the backend gives the started platform. */
@RunWith(RobolectricTestRunner::class)
class SocialUiManagerImplTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = GamesBackend()

    @After
    fun tearDown() {
        backend.stop()
        System.clearProperty(ApolloConfigImpl.ENDPOINT_SETTING)
    }

    @Test
    fun socialIsOnAndNativeAsTheConfigSays() {
        val manager = SocialUiManagerImpl()
        ApplicationHolder.initialize(app)
        NetflixPlatformProvider::class.java.getDeclaredField("netflixPlatform").apply { isAccessible = true }.set(null, null)
        assertFalse(manager.isFeatureEnabled())
        assertEquals(StatEventStarted.NONE, manager.experience())

        System.setProperty(ApolloConfigImpl.ENDPOINT_SETTING, backend.start())
        backend.config.sdkConfig
            .put("ngpFeatureEntitlements", JSONObject().put("entitlements", JSONArray().put(JSONObject().put("namespace", "SOCIAL").put("enabled", true))))
            .put("ngpSocialExperience", "NATIVE")
        NetflixPlatformProvider.getOrCreateNetflixPlatform(TestClientContext(app)).onCreate()
        val end = System.currentTimeMillis() + 10_000
        while (!manager.isFeatureEnabled() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(manager.isFeatureEnabled())
        assertEquals(StatEventStarted.NATIVE, manager.experience())
    }
}
