/*
 * Saves the player's preferred game language through a GraphQL mutation and returns the stored
 * language or an error code. execute refuses with -3 when the UserAgent has no current profile;
 * otherwise it sends the mutation built at construction and branches on the reply's typename.
 * Success returns preferredLanguageForGame, two error kinds return -1 or -2004 with the server's
 * description, and anything else returns -1. Every ApolloException is routed to languageError.
 */
package com.netflix.nfgsdk.internal.playeridentity.network

import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.NetworkError
import com.netflix.nfgsdk.internal.graphql.data.type.ApiStartMobile
import com.netflix.nfgsdk.internal.graphql.data.type.CreateDeepLinkEnd
import com.netflix.nfgsdk.internal.graphql.data.type.CurrentProfileGetError

internal class SetPreferredLanguageRequest(
    private val userAgent: UserAgent,
    language: String,
) {
    @JvmField
    var request: NetworkError =
        NetworkError(language)

    suspend fun execute(): NetflixResult<String> {
        val response: ApolloResponse<NetworkError.Data>
        try {
            // Checked before any network call, so no mutation is sent while no profile is
            // selected.
            if (userAgent.currentProfile == null) {
                return NetflixResult.withError(
                    -3 // NO_PROFILE_SELECTED
                )
            }
            response = userAgent.getGraphQLClient().mutate(
                request
            )
        } catch (e: ApolloException) {
            return languageError(e)
        }

        return try {
            // Throws an ApolloException on GraphQL errors or missing data, which the catch below
            // handles. A null savePreferredLanguage falls through to the else branch.
            val update = response.dataAssertNoErrors.savePreferredLanguage

            when (update?.typename) {
                CreateDeepLinkEnd.type.name -> {
                    NetflixResult.withData(update!!.onSuccess!!.preferredLanguageForGame)
                }
                CurrentProfileGetError.type.name -> {
                    return NetflixResult.withError(
                        -1, // REQUEST_FAILED
                        update!!.onError?.description
                    )
                }

                ApiStartMobile.type.name -> {
                    return NetflixResult.withError(
                        -2004,
                        update!!.onInvalidError?.description
                    )
                }

                else -> {
                    // Reached for an unrecognized typename and for a null update alike.
                    Log.e(TAG, "Unknown type ${update?.typename} returned")
                    NetflixResult.withError(
                        -1, // REQUEST_FAILED
                        "Couldn't parse response from server"
                    )
                }
            }
        } catch (e: ApolloException) {
            languageError(e)
        }
    }

    private fun languageError(e: ApolloException): NetflixResult<String> {
        // Network failures map to -7 and every other ApolloException to -1. The message is always
        // the exception's, never any GraphQL error text.
        val error = if (e is ApolloNetworkException) -7 else -1 // REQUEST_FAILED
        Log.e(TAG, e, "Failed to save language preference")
        return NetflixResult.withError(error, e.localizedMessage)
    }

    companion object {
        private const val TAG = "nf_SetPreferredLanguageRequest"
    }
}
