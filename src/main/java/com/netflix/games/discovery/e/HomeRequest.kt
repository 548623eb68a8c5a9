/*
 * Builds the home page query from the operation name, an optional variant and the locale and
 * country read from RequestConfig. It runs the query through GraphQlClient with an optional cache
 * key and returns the data, or throws when none came back.
 */
package com.netflix.games.discovery.e

import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.exception.DefaultApolloException
import com.netflix.mediaclient.MetricOf
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.PinotGamesSdkMenuPageNewQuery as GamesDiscoveryHomeQuery
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesGamesSdkHomePageInput as CapabilitiesInput
import com.netflix.nfgsdk.internal.graphql.data.type.addAttribute as HomePageInput
import com.netflix.nfgsdk.internal.graphql.impl.RequestConfig

/**
 * Requests the games discovery home page with the section list capabilities.
 */
class HomeRequest(
    private val operationName: String,
    private val variant: String?,
    private val cacheKey: String?,
    private val client: GraphQlClient,
    private val provider: RequestConfig
) {
    suspend fun fetch(): GamesDiscoveryHomeQuery.Data {
        val apolloRequest = GamesDiscoveryHomeQuery(
            capabilitiesInput(operationName),
            variant,
            provider.locale(),
            provider.country()
        )
        // cacheKey may be null; it is passed to the client as is.
        val response = client.execute(apolloRequest, cacheKey)

        // A null data field becomes a DefaultApolloException, so callers never receive null data;
        // errors attached to a non-null response are not checked here.
        return response.data ?: throw DefaultApolloException("No data found in response")
    }

    companion object : MetricOf("RequestPinotGamesDiscoveryHome") {
        /**
         * Builds a new capability tree on each fetch and wraps it twice in Optional.Present so the
         * field is sent, then pairs it with operationName.
         */
        private fun capabilitiesInput(operationName: String): HomePageInput {
            val capabilities = SectionListCapabilities.build()
            return HomePageInput(
                Optional.Present(
                    CapabilitiesInput(
                        Optional.Present(capabilities)
                    )
                ),
                operationName
            )
        }
    }
}
