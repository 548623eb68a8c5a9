/*
 * Declares suspend lookups for discovery data: a game's detail page by video id, one section edge
 * fetched with two strings, and menu page query data whose second argument defaults to null.
 */
package com.netflix.games.discovery.uiInfra.api

import com.netflix.nfgsdk.internal.graphql.data.PinotGamesSdkMenuPageNewQuery as DiscoveryQuery
import com.netflix.nfgsdk.internal.graphql.data.PinotGameDetailPageQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotSectionEdge as DiscoveryFragment

interface DiscoveryRepo {
    suspend fun getGame(videoId: Int): PinotGameDetailPageQuery.Game
    suspend fun getProxy(k: String, s: String): DiscoveryFragment
    suspend fun getQueryData(s: String, s1: String? = null): DiscoveryQuery.Data
}
