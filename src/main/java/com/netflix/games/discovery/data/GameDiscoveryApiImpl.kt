/*
 * Builds one GraphQL query per call, with the artwork requests from the LogRequestFactory, and
 * sends it for the given profile through the stored client. Both collaborators arrive through
 * initialize. Each fetch first checks the artwork factory and the client, and the chain of
 * nullable response fields turns any absent part into null.
 */
package com.netflix.games.discovery.data

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.PinotGameDetailPageQuery
import com.netflix.nfgsdk.internal.graphql.data.PinotGamesSdkMenuPageNewQuery as DiscoveryQuery
import com.netflix.nfgsdk.internal.graphql.data.PinotSectionEdgeByIdQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotSectionEdge as DiscoveryFragment
import com.netflix.nfgsdk.internal.graphql.data.type.addAttribute as PinotGamesSdkHomeRequestOptionsInput
import com.netflix.nfgsdk.internal.graphql.impl.LogRequestFactory

/**
 * The discovery pages sent through the user's GraphQL client, with artwork sized by the
 * network's quality (UiAgentImpl.setUserAgent initializes it). Before that, every fetch answers
 * null.
 */
class GameDiscoveryApiImpl : GameDiscoveryApi {
    /**
     * Null until initialize; a fetch with either one unset returns null without querying.
     */
    private var client: GraphQlClient? = null
    private var artwork: LogRequestFactory? = null

    /**
     * A later call replaces both collaborators; each fetch copies artwork into a local before
     * building its query.
     */
    internal fun initialize(client: GraphQlClient, artwork: LogRequestFactory) {
        this.client = client
        this.artwork = artwork
    }

    override suspend fun fetchGameDetails(videoId: Int, profileGuid: String): PinotGameDetailPageQuery.Game? {
        // The local keeps the non-null artwork for the whole query build.
        val artwork = artwork ?: return null
        val query = PinotGameDetailPageQuery(
            videoId,
            artwork.appIconRequest(),
            artwork.billboardRequest(),
            artwork.gameBillboardRequest(),
            artwork.sdpRequest(),
        )
        // Only the first game of the answer is returned; an empty list gives null.
        return client?.query(query, profileGuid)?.data?.games?.firstOrNull()
    }

    override suspend fun fetchFragment(profileGuid: String, sectionId: String, edgeId: String): DiscoveryFragment? {
        val artwork = artwork ?: return null
        // The section is looked up by edgeId, and the first argument goes as null.
        val query = PinotSectionEdgeByIdQuery(null, edgeId, artwork.boxshotRequest(), artwork.appIconRequest())
        return client?.query(query, profileGuid)?.data?.pinotSectionEdgeById?.pinotSectionEdge
    }

    override suspend fun fetchQueryData(pageId: String, profileGuid: String, cursor: String?): DiscoveryQuery.Data? {
        val artwork = artwork ?: return null
        // Optional.Absent leaves that input field out of the request, so only the page id is set.
        val options = PinotGamesSdkHomeRequestOptionsInput(Optional.Absent, pageId)
        // The cursor goes through as given, null included.
        val query = DiscoveryQuery(options, cursor, artwork.boxshotRequest(), artwork.appIconRequest())
        return client?.query(query, profileGuid)?.data
    }
}
