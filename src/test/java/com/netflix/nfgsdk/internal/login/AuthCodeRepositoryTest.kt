package com.netflix.nfgsdk.internal.login

import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.exception.ApolloNetworkException
import com.netflix.mediaclient.service.net.request.priority.RequestPriority
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.NgpVendPlayerAuthorizationCodeMutation as AuthCodeMutation
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Auth code (C13), its error paths: a refusal, a success without a code and an unreachable backend, each reported. */
@RunWith(RobolectricTestRunner::class)
class AuthCodeRepositoryTest {
    private val reported = mutableListOf<Int>()

    private fun fetch(answer: (AuthCodeMutation) -> AuthCodeMutation.Data) = runBlocking {
        val client = object : GraphQlClient {
            override suspend fun <Q : Query.Data> query(query: Query<Q>, profileGuid: String?, requestId: String?): ApolloResponse<Q> =
                throw UnsupportedOperationException()

            @Suppress("UNCHECKED_CAST")
            override suspend fun <M : Mutation.Data> mutate(
                mutation: Mutation<M>, priority: RequestPriority, profileGuid: String?, requestUserTokens: Boolean, requestId: String?,
            ): ApolloResponse<M> = ApolloResponse.Builder(mutation, UUID.randomUUID()).data(answer(mutation as AuthCodeMutation) as M).build()
        }
        AuthCodeRepository(client) { code, _ -> reported += code }.fetchAuthCode()
    }

    private fun outcome(typename: String, code: String?, failure: String?) = AuthCodeMutation.Data(
        AuthCodeMutation.NgpVendPlayerAuthorizationCode(typename, code?.let { AuthCodeMutation.Success(it) }, failure?.let { AuthCodeMutation.Failure(it) }),
    )

    @Test
    fun refusalsAndAnUnreachableBackendAreReportedWithTheirCodes() {
        val refused = fetch { outcome("NGPVendPlayerAuthorizationCodeError", null, "not allowed") }
        assertEquals(-1, refused.error?.code)
        assertEquals("not allowed", refused.error?.message)

        assertEquals("Null authorization code", fetch { outcome("NGPVendPlayerAuthorizationCodeSuccess", null, null) }.error?.message)
        assertEquals(-7, fetch { throw ApolloNetworkException("offline") }.error?.code)
        assertEquals(listOf(-1, -1, -7), reported)
    }
}
