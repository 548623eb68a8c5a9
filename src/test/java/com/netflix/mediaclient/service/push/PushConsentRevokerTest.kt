package com.netflix.mediaclient.service.push

import com.netflix.graphql.GraphqlClientFactory
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.impl.client.ApolloConfigImpl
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

@RunWith(RobolectricTestRunner::class)
class PushConsentRevokerTest {
    private val backend = GamesBackend()

    @Before
    fun startBackend() {
        System.setProperty(ApolloConfigImpl.ENDPOINT_SETTING, backend.start())
    }

    @After
    fun stopBackend() {
        backend.stop()
        System.clearProperty(ApolloConfigImpl.ENDPOINT_SETTING)
    }

    /** Revokes the token through the program's GraphQL client; completes with null on success, else the failure status. */
    private fun revoke(token: String): Status? {
        val outcome = CompletableFuture<Status?>()
        PushConsentRevoker(token, GraphqlClientFactory().create(), object : PushConsentRevoker.Callback {
            override fun onSuccess() { outcome.complete(null) }
            override fun onFailure(status: Status) { outcome.complete(status) }
        }).revokePushConsent()
        return outcome.get(20, TimeUnit.SECONDS)
    }

    @Test
    fun aRegisteredTokenIsRevokedAtTheBackend() {
        backend.messaging.pushDevices["token-1"] = JSONObject()

        assertNull(revoke("token-1"))
        assertFalse("token-1" in backend.messaging.pushDevices)
    }

    @Test
    fun anAnswerThatIsNotSuccessfulIsARevokeFailure() {
        assertEquals(StatusCode.PUSH_FAILED_TO_REVOKE_TOKEN, revoke("unknown")?.getStatusCode())
    }
}
