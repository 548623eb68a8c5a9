/*
 * Fetches the stored context of a shared link for a profile and turns the reply into a
 * DeepLinkContext result paired with the reply's trace id. fetch runs the query and handles Apollo
 * failures, then linkResult maps the reply's union member, chosen by __typename, to decoded
 * context bytes plus the sharing player's profile, or to an error code and message. isBase64Error
 * later recognises the decoding failure by its message text.
 */
package com.netflix.games.messaging.deeplinks.impl

import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.netflix.games.Error
import com.netflix.games.NetflixResult
import com.netflix.games.ResultHolder as ResultWithResponseInfo
import com.netflix.games.errors.ErrorCodes
import com.netflix.games.messaging.deeplinks.DeepLinkContext
import com.netflix.games.player.profiles.Profile
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.NgpLinkSharingGetLinkContextQuery as GetLinkContextQuery
import com.netflix.nfgsdk.internal.graphql.data.type.GameplayEvent as GetLinkContextSuccess
import com.netflix.nfgsdk.internal.graphql.data.type.CrossPlatformSharedMetadata as LinkContextAuthError
import com.netflix.nfgsdk.internal.graphql.data.type.ErrorOccurred as LinkError
import com.netflix.nfgsdk.internal.graphql.impl.traceId
import java.util.Base64

internal class GetLinkContext(private val client: GraphQlClient,
                              private val sessionId: String,
                              private val profileId: String,
                              private val linkId: String) {
    suspend fun fetch(): ResultWithResponseInfo<DeepLinkContext> {
        // Kept outside the try so that a failure after query returns still reports a trace id; if
        // query itself throws, this stays null.
        var response: ApolloResponse<GetLinkContextQuery.Data>? = null
        return try {
            // The link id is the only query variable; profileId and sessionId travel as the
            // request's profileGuid and requestId.
            response = client.query(GetLinkContextQuery(linkId),
                                    profileGuid = profileId,
                                    requestId = sessionId)
            ResultWithResponseInfo(linkResult(response.dataAssertNoErrors.ngpLinks_getLinkContext), response.traceId())
        } catch (e: ApolloException) {
            // Network failures get their own error code
            val errorCode = if (e is ApolloNetworkException) -7 else -1
            Log.e("nf_deeplinks_getLinkContext", ErrorCodes.getErrorString(errorCode) + " error " + e.localizedMessage)
            ResultWithResponseInfo(NetflixResult.withError(errorCode, e.localizedMessage),
                                   response?.traceId())
        }
    }

    private fun linkResult(data: GetLinkContextQuery.LinkContextResult?): NetflixResult<DeepLinkContext> {
        if (data == null) {
            Log.e("nf_deeplinks_getLinkContext", "Empty response from server on NgpLink_getLinkContext")
            return NetflixResult.withError(-1, "Empty response from server")
        }

        when (data.__typename) {
            GetLinkContextSuccess.type.name -> {
                val linkContext = data.success!!.link

                try {
                    // A null payload gives null context bytes without decoding, while a payload
                    // outside the basic Base64 alphabet, such as one containing '-' or '_', makes
                    // decode throw IllegalArgumentException.
                    val context = linkContext.payload?.let { Base64.getDecoder().decode(it) }
                    // The profile is built only when both player and defaultPlayer are present; a
                    // missing handle still gives a Profile, with a null handle.
                    val profileData = linkContext.player?.defaultPlayer?.run {
                        Profile(id, publicIdentity?.handle?.fullHandle)
                    }
                    return NetflixResult.withData(DeepLinkContext(context, profileData))

                } catch (e: IllegalArgumentException) {
                    // The message begins with the prefix that isBase64Error looks for and then
                    // includes the raw payload.
                    val message = "Retrieved deep link context is invalid Base64: " + linkContext.payload
                    Log.e("nf_deeplinks_getLinkContext", message)
                    return NetflixResult.withError(-1, message)
                }
            }

            // This branch reads the linkNotFound fragment and is the only one that returns -9001;
            // the other failures return -1.
            LinkContextAuthError.type.name -> {
                val message = (data.linkNotFound?.developerMessage) ?: "Unknown error retrieving link context"
                Log.e("nf_deeplinks_getLinkContext", message)
                return NetflixResult.withError(-9001, message)
            }

            LinkError.type.name -> {
                val message = (data.linkError?.developerMessage) ?: "Unknown error retrieving link context"
                Log.e("nf_deeplinks_getLinkContext", message)
                return NetflixResult.withError(-1, message)
            }

            else -> {
                val message = "Unknown response type: ${data.__typename}"
                Log.e("nf_deeplinks_getLinkContext", message)
                return NetflixResult.withError(-1, message)
            }
        }
    }

    companion object {
        /**
         * Prefix match against the message built in the Base64 catch, so the two texts must change
         * together; a null message gives false.
         */
        fun isBase64Error(error: Error): Boolean =
            error.message?.startsWith("Retrieved deep link context is invalid Base64: ") ?: false
    }
}
