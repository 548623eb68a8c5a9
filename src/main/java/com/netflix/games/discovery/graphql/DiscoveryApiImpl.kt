/*
 * Fronts the discovery GraphQL calls: each suspend method builds a one-shot request object around
 * the stored client and config and returns the result of its fetch. configure has to run first,
 * because both fields are lateinit and any fetch before it throws
 * UninitializedPropertyAccessException.
 */
package com.netflix.games.discovery.graphql

import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.PinotGamesSdkMenuPageNewQuery as DiscoveryPageQuery
import com.netflix.nfgsdk.internal.graphql.data.PinotGameDetailPageQuery
import com.netflix.nfgsdk.internal.graphql.data.PinotSectionEdgeByIdQuery as SectionEdgesQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotEdgeFragment

internal class DiscoveryApiImpl : DiscoveryApi {

    private lateinit var config: com.netflix.nfgsdk.internal.graphql.impl.GraphqlConfig
    private lateinit var client: GraphQlClient

    override fun configure(client: GraphQlClient, config: com.netflix.nfgsdk.internal.graphql.impl.GraphqlConfig) {
        this.client = client
        this.config = config
    }

    /**
     * loadSection takes no request tag, so only the client and config reach the page request.
     */
    override suspend fun loadSection(): DiscoveryPageQuery.Page {
        return DiscoveryPage(client, config).fetch()
    }

    override suspend fun fetchSectionEdge(
        requestTag: String,
        sectionId: String,
        edgeId: String,
    ): PinotEdgeFragment =
        SectionEdgeById(
            requestTag = requestTag,
            client = client,
            config = config,
            sectionId = sectionId,
            edgeId = edgeId,
        ).fetch()

    /**
     * Failures from fetch, such as a missing game, reach the caller unchanged.
     */
    override suspend fun fetchGameDetail(gameId: Int, requestTag: String): PinotGameDetailPageQuery.Game =
        GameDetailPage(
            gameId = gameId,
            requestTag = requestTag,
            client = client,
            config = config,
        ).fetch()

    /**
     * Arguments are passed by position here, unlike the named calls above, so their order must
     * match the SectionEdges constructor.
     */
    override suspend fun fetchEdges(
        requestTag: String,
        edgeId: String,
        sectionId: String,
    ): SectionEdgesQuery.Section = SectionEdges(
        requestTag,
        sectionId,
        edgeId,
        client,
        config,
    ).fetch()
}
