/*
 * Runs push-token revocation against a locally served games backend, using the GraphQL client of a
 * fully started platform. Each test starts the backend, creates the platform and waits until it is
 * ready. Afterwards it stops the platform and then the backend. The revoke helper turns
 * PushConsentRevoker's callback into a CompletableFuture so the test can block on it. Null means
 * onSuccess, and a Status means onFailure.
 */
package com.netflix.mediaclient.service.push

import com.netflix.nfgsdk.internal.serve
import com.netflix.nfgsdk.internal.stopServing
import com.netflix.mediaclient.service.runUntil
import com.netflix.games.cl.DefaultClLogger
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformFactory
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.service.TestClientContext
import com.netflix.mediaclient.service.network.DataRequestSender
import gamesbackend.GamesBackend
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PushConsentRevokerTest {
    private val backend = GamesBackend()
    private lateinit var platform: NetflixPlatformImpl

    @Before
    fun startBackendAndPlatform() {
        backend.serve()
        // The program's platform, whose network agent makes the GraphQL client.
        platform = NetflixPlatformFactory.createNetflixPlatform(TestClientContext(RuntimeEnvironment.getApplication()), DefaultClLogger())
        platform.onCreate()
        // The DataRequestSender agent and its client are read from the platform later, so the
        // platform must be ready first.
        runUntil { platform.isReady() }
    }

    @After
    fun stopBackend() {
        platform.stop()
        backend.stopServing()
    }

    /** Revokes the token through the platform's GraphQL client; completes with null on success, else the failure status. */
    private fun revoke(token: String): Status? {
        val outcome = CompletableFuture<Status?>()
        val client = platform.getAgentRepository().getAgent(DataRequestSender::class.java)!!.getGraphQLClient()
        PushConsentRevoker(token, client, object : PushConsentRevoker.Callback {
            override fun onSuccess() { outcome.complete(null) }
            override fun onFailure(status: Status) { outcome.complete(status) }
        }).revokePushConsent()
        // Waits at most 20 seconds. If neither callback fires, get throws TimeoutException and the
        // test fails instead of hanging.
        return outcome.get(20, TimeUnit.SECONDS)
    }

    @Test
    fun aRegisteredTokenIsRevokedAtTheBackend() {
        // An empty record is enough to register the token. The test then expects it removed from
        // the map.
        backend.messaging.pushDevices["token-1"] = JSONObject()

        assertNull(revoke("token-1"))
        assertFalse("token-1" in backend.messaging.pushDevices)
    }

    @Test
    fun anAnswerThatIsNotSuccessfulIsARevokeFailure() {
        // No device is registered under this token, so a failure status is expected. The safe call
        // turns a null success into a mismatch, not a crash.
        assertEquals(StatusCode.PUSH_FAILED_TO_REVOKE_TOKEN, revoke("unknown")?.getStatusCode())
    }
}
