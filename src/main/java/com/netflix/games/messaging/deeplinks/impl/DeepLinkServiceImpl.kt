/*
 * Routes each deep-link request to a new single-use worker built from the shared GraphQL client
 * and that call's arguments, and returns whatever the worker's fetch produces.
 */
package com.netflix.games.messaging.deeplinks.impl

import com.netflix.games.ResultHolder as ResultWithResponseInfo
import com.netflix.games.messaging.deeplinks.DeepLinkContext
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import java.net.URL

internal class DeepLinkServiceImpl(private val client: GraphQlClient) : DeepLinkService {
    override suspend fun generateLink(contentId: String, sessionId: String, metadata: String?): ResultWithResponseInfo<URL> {
        // A fresh worker per call keeps each request's arguments out of the shared service.
        val worker = GenerateLink(client, contentId, sessionId, metadata)
        return worker.fetch()
    }

    override suspend fun getLinkContext(sessionId: String, profileId: String, linkId: String): ResultWithResponseInfo<DeepLinkContext> {
        val worker = GetLinkContext(client, sessionId, profileId, linkId)
        return worker.fetch()
    }
}
