/*
 * Checks the offline token kept by the OfflineTokenAgent of a freshly created platform. Before any
 * save, offline continuation is refused. After a token is saved with an expiry one hour ahead, the
 * same token reads back. Clearing it removes the token and offline continuation is still refused.
 */
package com.netflix.nfgsdk.internal.offline

import com.netflix.mediaclient.service.runUntil
import com.netflix.games.cl.DefaultClLogger
import com.netflix.mediaclient.service.NetflixPlatformFactory
import com.netflix.mediaclient.service.dropPlatform
import com.netflix.mediaclient.service.TestClientContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OfflineTokenAgentTest {
    private val app = RuntimeEnvironment.getApplication()

    private val clientContext = TestClientContext(app)

    @Test
    fun thePlatformsOfflineAgentKeepsTheTokenUntilItIsCleared() {
        // Dropping any earlier platform first means the agent comes from a new platform rather
        // than one left by another test.
        dropPlatform()
        val platform = NetflixPlatformFactory.createNetflixPlatform(clientContext, DefaultClLogger())
        platform.onCreate()
        runUntil { platform.isReady() }
        val agent = platform.getAgentRepository().getAgent(OfflineTokenAgent::class.java)!!
        // The expiry lives in encrypted preferences (AndroidKeyStore, which Robolectric lacks): the
        // token's own rules are what run here.
        assertFalse(agent.canContinueOffline())
        // The expiry is in seconds as a Double: currentTimeMillis divided by 1000.0, plus 3600, is
        // one hour from now.
        agent.saveOfflineToken("tok-1", System.currentTimeMillis() / 1000.0 + 3600)
        assertEquals("tok-1", agent.getOfflineToken())
        agent.clearOfflineToken()
        assertNull(agent.getOfflineToken())
        assertFalse(agent.canContinueOffline())
    }
}
