/*
 * Drives AutoLoginTokenRequest with a stub GraphQL client, reached through a UserAgent proxy that
 * answers only getGraphQLClient. The stub's mutate builds its Apollo response through the test's
 * answer function. Each case shapes that response, or throws from it, and compares the resulting
 * status. The cases are a non-blank token, a blank token, an error tagged UNAVAILABLE, an error
 * with no type, and a network exception.
 */
package com.netflix.nfgsdk.internal.autologin.request

import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Error
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.exception.ApolloNetworkException
import com.netflix.mediaclient.service.net.request.priority.RequestPriority
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.autologin.ResultStatus
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.CreateAutoLoginTokenMutation
import com.netflix.nfgsdk.internal.graphql.data.type.TokenScope
import java.lang.reflect.Proxy
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Auto-login token, its rules: only a non-blank token is Ok; a failure's status tells network, unavailable and other errors apart. */
@RunWith(RobolectricTestRunner::class)
class AutoLoginTokenRequestTest {
    /**
     * answer edits a builder already bound to the mutation and to a random request id; throwing
     * from answer makes mutate throw, which is how the network case is staged.
     */
    private fun request(answer: (ApolloResponse.Builder<CreateAutoLoginTokenMutation.Data>) -> ApolloResponse.Builder<CreateAutoLoginTokenMutation.Data>): ResultStatus {
        val client = object : GraphQlClient {
            // This request must not query; a call here throws.
            override suspend fun <Q : Query.Data> query(query: Query<Q>, profileGuid: String?, requestId: String?): ApolloResponse<Q> =
                throw UnsupportedOperationException()

            // The cast holds only for CreateAutoLoginTokenMutation, the one mutation this request
            // sends through the stub.
            @Suppress("UNCHECKED_CAST")
            override suspend fun <M : Mutation.Data> mutate(
                mutation: Mutation<M>, priority: RequestPriority, profileGuid: String?, requestUserTokens: Boolean, requestId: String?,
            ): ApolloResponse<M> =
                answer(ApolloResponse.Builder(mutation as CreateAutoLoginTokenMutation, UUID.randomUUID())).build() as ApolloResponse<M>
        }
        // Any other UserAgent method throws with its own name, so an unexpected dependency shows
        // up in the failure.
        val userAgent = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserAgent::class.java)) { _, method, _ ->
            if (method.name == "getGraphQLClient") client else throw UnsupportedOperationException(method.name)
        } as UserAgent
        // runBlocking waits for the suspending execute, and only the status is returned.
        return runBlocking { AutoLoginTokenRequest(userAgent, TokenScope.WEBVIEW_MOBILE_GAME).execute().status }
    }

    /**
     * When type is null, the error has no errorType extension at all.
     */
    private fun error(type: String?) = listOf(Error.Builder("refused").apply { type?.let { putExtension("errorType", it) } }.build())

    @Test
    fun onlyANonBlankTokenIsOkAndEachFailureHasItsStatus() {
        assertEquals(ResultStatus.Ok, request { it.data(CreateAutoLoginTokenMutation.Data("t-1")) })
        // A token of only whitespace gives Unknown, not Ok.
        assertEquals(ResultStatus.Unknown, request { it.data(CreateAutoLoginTokenMutation.Data(" ")) })
        assertEquals(ResultStatus.ServerUnavailableError, request { it.errors(error("UNAVAILABLE")) })
        // An error without errorType counts as a server internal error.
        assertEquals(ResultStatus.ServerInternalError, request { it.errors(error(null)) })
        // The thrown ApolloNetworkException surfaces as NetworkError rather than escaping the
        // request.
        assertEquals(ResultStatus.NetworkError, request { throw ApolloNetworkException("offline") })
    }
}
