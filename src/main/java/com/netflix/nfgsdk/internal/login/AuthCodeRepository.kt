/*
 * Requests a player authorization code through a GraphQL mutation and turns every outcome into a
 * NetflixResult. A reply counts as success only when its __typename equals
 * SessionTracked.diff.set().name and it carries a code. Each other path reports to
 * AccessErrorReporter before returning an error. Cancellation passes through untouched, while
 * other exceptions become error codes.
 */
package com.netflix.nfgsdk.internal.login

import com.apollographql.apollo.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.games.player.access.AccessErrorReporter
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.NgpVendPlayerAuthorizationCodeMutation as AuthCodeMutation
import com.netflix.nfgsdk.internal.graphql.data.type.SessionTracked
import kotlin.coroutines.cancellation.CancellationException

/**
 * AuthCodeRepository fetches the authorization code from the server. It uses [GraphQlClient]
 * to run the mutation and [AccessErrorReporter] to report failures.
 */
internal class AuthCodeRepository(
    private val executor: GraphQlClient,
    private val accessChecker: AccessErrorReporter
) {
    /**
     * Public and mutable, so each fetchAuthCode call sends whichever mutation is held at that
     * moment.
     */
    @JvmField
    var mutation = AuthCodeMutation()

    /**
     * Fetches the auth code from the server.
     */
    suspend fun fetchAuthCode(): NetflixResult<String> {
        return try {
            val response = executor.mutate(mutation)
            val data = response.dataAssertNoErrors

            if (data.ngpVendPlayerAuthorizationCode.__typename == SessionTracked.diff.set().name) {
                val authCode = data.ngpVendPlayerAuthorizationCode.success?.code
                if (authCode != null) {
                    return NetflixResult.withData(authCode)
                }

                // A matching type that comes back with no code is still treated as a failure.
                accessChecker.reportError(-1, null)
                return NetflixResult.withError(-1, "Null authorization code")
            } else {
                val errorMessage = data.ngpVendPlayerAuthorizationCode.failure?.description ?: "Invalid response"
                accessChecker.reportError(-1, null)
                NetflixResult.withError(-1, errorMessage)
            }
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation is not swallowed by the generic catch below.
            throw e
        } catch (e: Exception) {
            // For example, a network failure yields -7, and any other exception yields -1.
            val errorCode = when (e) {
                is ApolloNetworkException -> -7
                else -> -1
            }
            accessChecker.reportError(errorCode, e.stackTraceToString())
            NetflixResult.withError(errorCode, e.message)
        }
    }

    companion object
}
