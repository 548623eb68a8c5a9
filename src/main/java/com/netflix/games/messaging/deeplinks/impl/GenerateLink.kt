/*
 * Sends the link-generation mutation with the optional metadata and turns its reply into a URL
 * result paired with the reply's trace id. fetch performs the call and handles Apollo failures,
 * then linkResult maps the reply's union member, chosen by __typename, to a parsed URL or to an
 * error code and message. isMalformedUrlError later recognises one of those errors by its message
 * text.
 */
package com.netflix.games.messaging.deeplinks.impl

import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.netflix.games.Error
import com.netflix.games.NetflixResult
import com.netflix.games.ResultHolder as ResultWithResponseInfo
import com.netflix.games.errors.ErrorCodes
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.NgpLinkSharingGenerateLinkMutation as GenerateLinkMutation
import com.netflix.nfgsdk.internal.graphql.data.type.ApiStart
import com.netflix.nfgsdk.internal.graphql.data.type.ErrorOccurred
import com.netflix.nfgsdk.internal.graphql.data.type.ApiEnd as LinkInput
import com.netflix.nfgsdk.internal.graphql.data.type.GameHeartbeat
import com.netflix.nfgsdk.internal.graphql.impl.traceId
import java.net.MalformedURLException
import java.net.URL

internal class GenerateLink(private val client: GraphQlClient,
                            private val contentId: String,
                            private val sessionId: String,
                            private val metadata: String?) {
    suspend fun fetch(): ResultWithResponseInfo<URL> {
        // Kept outside the try so that a failure after mutate returns, such as while reading the
        // data, still reports a trace id; if mutate itself throws, this stays null.
        var response: ApolloResponse<GenerateLinkMutation.Data>? = null
        return try {
            // Optional.presentIfNotNull leaves the field absent when metadata is null instead of
            // sending an explicit null.
            response = client.mutate(GenerateLinkMutation(LinkInput(Optional.presentIfNotNull(metadata))))
            ResultWithResponseInfo(linkResult(response.dataAssertNoErrors.generateLink), response.traceId())
        } catch (e: ApolloException) {
            // Network failures get their own error code
            val errorCode = if (e is ApolloNetworkException) -7 else -1
            // A network exception logs the text for code -7 and anything else logs the text for
            // -1; the returned error reuses that same code.
            Log.e("nf_deeplinks_generateLink", ErrorCodes.getErrorString(errorCode) + " error " + e.localizedMessage)
            ResultWithResponseInfo(NetflixResult.withError(errorCode, e.localizedMessage),
                                   response?.traceId())
        }
    }

    /**
     * Every failure here returns -1 except the payload-size branch, which returns -9002.
     */
    private fun linkResult(data: GenerateLinkMutation.GenerateLinkResult?): NetflixResult<URL> {
        if (data == null) {
            Log.e("nf_deeplinks_generateLink", "Empty response from server on NgpLinks_generateLink")
            return NetflixResult.withError(-1, "Empty response from server")
        }

        when (data.__typename) {
            ApiStart.set.diff().name -> {
                val urlStr: String? = data.onNGPLinks_GenerateLinkSuccess?.link?.url
                if (urlStr != null) {
                    // The URL constructor rejects strings such as one with no scheme, and the
                    // message for that failure starts with the prefix that isMalformedUrlError
                    // tests.
                    return try {
                        NetflixResult.withData(URL(urlStr))
                    } catch (e: MalformedURLException) {
                        val message = "Success response has malformed URL " + urlStr
                        Log.e("nf_deeplinks_generateLink", message)
                        NetflixResult.withError(-1, message)
                    }
                }
                // Reached when the success fragment, its link or its url is null.
                Log.e("nf_deeplinks_generateLink", "Success response missing URL on NgpLinks_generateLink")
                return NetflixResult.withError(-1, "Success response missing URL")
            }

            GameHeartbeat.CompositeMetrics.diff().name -> {
                val message = (data.onNGPLinks_PayloadSizeLimitExceededError?.developerMessage) ?: "Payload size limit exceeded"
                Log.e("nf_deeplinks_generateLink", message)
                return NetflixResult.withError(-9002, message)
            }

            ErrorOccurred.set.CompositeMetrics().name -> {
                val message = (data.onNGPLinks_LinkError?.developerMessage) ?: "Unknown error generating shareable link"
                Log.e("nf_deeplinks_generateLink", message)
                return NetflixResult.withError(-1, message)
            }

            else -> {
                val message = "Unknown response type: ${data.__typename}"
                Log.e("nf_deeplinks_generateLink", message)
                return NetflixResult.withError(-1, message)
            }
        }
    }

    companion object {
        /**
         * Matches by prefix only, so it must change along with the text at the malformed-URL
         * branch; a null message gives false.
         */
        fun isMalformedUrlError(error: Error): Boolean =
            error.message?.startsWith("Success response has malformed URL ") ?: false
    }
}
