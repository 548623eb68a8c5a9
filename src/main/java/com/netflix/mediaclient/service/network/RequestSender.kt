package com.netflix.mediaclient.service.network

import com.netflix.mediaclient.servicemgr.NetflixDataRequest
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient

/**
 * Sends the platform's requests: GraphQL operations through its client, MSL and HTTP requests
 * through the request queue.
 */
interface RequestSender {
    fun getGraphQLRepository(): GraphQlClient

    /** True when the request was queued. */
    fun addDataRequest(request: NetflixDataRequest?): Boolean
}
