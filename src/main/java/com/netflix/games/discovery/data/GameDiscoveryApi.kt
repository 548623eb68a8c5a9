package com.netflix.games.discovery.data

import com.netflix.nfgsdk.internal.graphql.data.PinotGamesSdkMenuPageNewQuery as DiscoveryQuery
import com.netflix.nfgsdk.internal.graphql.data.PinotGameDetailPageQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotSectionEdge as DiscoveryFragment

/**
 * The discovery pages of the games backend for a profile (DiscoveryUiAgent.discoveryApi()): a
 * game's detail page, a section of the discovery feed, and the feed itself. Null when the backend
 * gives no answer.
 */
interface GameDiscoveryApi {
    suspend fun fetchGameDetails(videoId: Int, profileGuid: String): PinotGameDetailPageQuery.Game?

    suspend fun fetchFragment(profileGuid: String, sectionId: String, edgeId: String): DiscoveryFragment?

    suspend fun fetchQueryData(pageId: String, profileGuid: String, cursor: String?): DiscoveryQuery.Data?
}
