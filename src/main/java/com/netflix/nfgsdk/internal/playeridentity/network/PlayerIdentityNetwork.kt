/*
 * Runs the reset-preferred-language GraphQL mutation for the current profile and turns the outcome
 * into a NetflixResult: the game's preferred language on success, or an error code with a message.
 * fetchMetric first checks for a profile. It then sends the mutation held in proxyHelper through
 * the user agent's GraphQL client and branches on the returned __typename. Apollo failures are
 * caught and mapped to error codes.
 */
package com.netflix.nfgsdk.internal.playeridentity.network

import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.ResetPreferredLanguageMutation as InterfaceProxyHelper
import com.netflix.nfgsdk.internal.graphql.data.type.AppStateChanged
import com.netflix.nfgsdk.internal.graphql.data.type.AuthCheckFailed

class PlayerIdentityNetwork(private val userAgent: UserAgent) {
    companion object {
        private const val TAG = "nf_SetPreferredLanguageRequest"
    }

    /**
     * Exposed as a plain Java field and reassignable; fetchMetric sends whatever instance this
     * holds at call time.
     */
    @JvmField
    var proxyHelper = InterfaceProxyHelper()

    /**
     * (Internal) This method is used to call the corresponding mutation to reset
     * the language preference.
     *
     * @return NetflixResult<String> containing the data and/or error
     */
    suspend fun fetchMetric(): NetflixResult<String> {
        try {
            // Without a current profile no request is sent, and the result carries code -3.
            if (userAgent.currentProfile == null) {
                return NetflixResult.withError(-3)
            }
            val graphQLClient = userAgent.getGraphQLClient()
            val response = graphQLClient.mutate(proxyHelper)
            val result = response.dataAssertNoErrors.resetPreferredLanguage
            // The typename picks the branch: AppStateChanged yields data, AuthCheckFailed yields
            // -1 with the server's description, and anything else, including a null result, is
            // logged and yields -1.
            return when (val type = result?.__typename) {
                AppStateChanged.type.name -> {
                    NetflixResult.withData(result?.success!!.preferredLanguageForGame)
                }
                AuthCheckFailed.type.name -> {
                    val message = result?.error?.description
                    NetflixResult.withError(-1, message)
                }
                else -> {
                    Log.w(
                        TAG, "Unknown type $type returned"
                    )
                    NetflixResult.withError(-1, "Couldn't parse response from server")
                }
            }
        } catch (e: ApolloException) {
            // Only ApolloException is caught; network failures map to -7, other Apollo failures to
            // -1, and non-Apollo exceptions propagate to the caller.
            val errorCode = if (e is ApolloNetworkException) {
                -7
            } else {
                -1
            }

            Log.e(TAG, e, "Failed to reset language preference")
            return NetflixResult.withError(errorCode, e.localizedMessage)
        }
    }
}
