/*
 * Looks up public profiles for a list of profile ids with a GraphQL query and returns a map from
 * id to ProfileResult. The query is built once from the de-duplicated ids, and fetch runs it
 * through the UserAgent's GraphQL client. Each returned entry is sorted by its __typename into
 * either a Profile or a fixed error code. Unknown kinds are only logged, and every ApolloException
 * ends in errorResult.
 */
package com.netflix.nfgsdk.internal.playeridentity.network

import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.exception.ApolloException
import com.netflix.games.NetflixResult
import com.netflix.games.player.profiles.Profile
import com.netflix.games.player.profiles.ProfileResult
import com.netflix.games.player.profiles.ProfileResultFactory as ProfileResults
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.NgpPublicUsersQuery as PublicProfilesQuery
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerAccessGuestTransferError
import com.netflix.nfgsdk.internal.graphql.data.type.RequestPlayerAccessEnd
import com.netflix.nfgsdk.internal.graphql.data.type.SavePlayerHandleEnd

internal class PublicUsersRequest(
    private val userAgent: UserAgent,
    profileIds: List<String>,
) {
    /**
     * Built from profileIds.distinct(), so ["a","b","a"] queries ["a","b"]. As a public mutable
     * field it can be replaced before fetch is called.
     */
    @JvmField
    var query: PublicProfilesQuery =
            PublicProfilesQuery(profileIds.distinct())

    suspend fun fetch(): NetflixResult<Map<String, ProfileResult>> {
        val response: ApolloResponse<PublicProfilesQuery.Data>
        try {
            response = userAgent.getGraphQLClient().query(query)
        } catch (e: ApolloException) {
            return errorResult(e, null)
        }

        return try {
            // dataAssertNoErrors throws an ApolloException when the response has errors or no
            // data. The catch below passes that exception and the response to errorResult. A null
            // user list instead returns -1.
            val users = response.dataAssertNoErrors.ngpPublicUsers
                ?: return NetflixResult.withError(-1, "Empty response from server")

            // Keyed by the id each entry reports, so a repeated id keeps the last entry. An entry
            // with an unknown typename adds nothing, so its id is absent from the map.
            val result: MutableMap<String, ProfileResult> = mutableMapOf()
            for (user in users) {
                when (user.__typename) {
                    PlayerAccessGuestTransferError.type.name -> {
                        val localUser = user.onNGPPublicUser!!
                        localUser.publicIdentity?.handle?.fullHandle?.let {
                            result[localUser.id] =
                                    ProfileResults.success(Profile(localUser.id, it))
                        } ?: run {
                            result[localUser.id] =
                                ProfileResults.error(-2003)
                        }
                    }

                    SavePlayerHandleEnd.type.name -> {
                        val localUser = user.onNGPPublicUserNotFoundError!!
                        result[localUser.userId] =
                            ProfileResults.error(-2002)
                    }

                    RequestPlayerAccessEnd.type.name -> {
                        val localUser = user.onNGPPublicUserLookupError!!
                        result[localUser.userId] =
                            ProfileResults.error(-2003)
                    }

                    else -> {
                        Log.e(TAG, "Unknown type ${user.__typename} returned")
                    }
                }
            }

            NetflixResult.withData(result)
        } catch (e: ApolloException) {
            errorResult(e, response)
        }
    }

    private fun <T> errorResult(
        e: ApolloException,
        response: ApolloResponse<*>?,
    ): NetflixResult<T> {
        var errorMessage: String? = e.localizedMessage
        var errorCode = -7
        // Only the first GraphQL error is read: its message replaces the exception's, and a reason
        // extension of INPUT_EXCEEDED_SIZE_LIMIT turns -7 into -2001. A null response or empty
        // error list leaves -7 and the exception's message.
        response?.errors?.let { errors ->
            if (errors.isNotEmpty()) {
                if (errors[0].extensions?.get("reason") == "INPUT_EXCEEDED_SIZE_LIMIT") {
                    errorCode = -2001
                }
                errorMessage = errors[0].message
            }
        }
        return NetflixResult.withError(errorCode, errorMessage)
    }

    companion object {
        private const val TAG = "nf_PublicUsersRequest"
    }
}
