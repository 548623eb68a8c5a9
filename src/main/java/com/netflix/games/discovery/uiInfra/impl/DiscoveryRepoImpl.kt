/*
 * Each repository call reads the current profile GUID from the UI agent's user agent and passes
 * it, with the call's arguments, to the matching discovery API fetch. A missing user agent or
 * profile, or a null result from the fetch, ends the call with IllegalStateException instead of
 * returning null.
 */
package com.netflix.games.discovery.uiInfra.impl

import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo
import com.netflix.games.discovery.uiInfra.api.DiscoveryUiAgent
import com.netflix.nfgsdk.internal.graphql.data.PinotGamesSdkMenuPageNewQuery as DiscoveryQuery
import com.netflix.nfgsdk.internal.graphql.data.PinotGameDetailPageQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotSectionEdge as DiscoveryFragment

class DiscoveryRepoImpl(
    private val uiAgent: DiscoveryUiAgent,
) : DiscoveryRepo {

    override suspend fun getGame(videoId: Int): PinotGameDetailPageQuery.Game {
        val userProfileGuid = uiAgent.userAgent()?.currentProfileGuid
            ?: throw IllegalStateException("User profile not selected")
        return uiAgent.discoveryApi().fetchGameDetails(videoId, userProfileGuid)
            ?: throw IllegalStateException("User profile not selected")
    }

    override suspend fun getProxy(k: String, s: String): DiscoveryFragment {
        val userProfileGuid = uiAgent.userAgent()?.currentProfileGuid
            ?: throw IllegalStateException("User profile not selected")
        // The argument order differs from the interface: the profile GUID goes first, then k and
        // s.
        return uiAgent.discoveryApi().fetchFragment(userProfileGuid, k, s)
            ?: throw IllegalStateException("User profile not selected")
    }

    override suspend fun getQueryData(s: String, s1: String?): DiscoveryQuery.Data {
        val userProfileGuid = uiAgent.userAgent()?.currentProfileGuid
            ?: throw IllegalStateException("User profile not selected")
        // Here the GUID goes between s and s1, and s1 is passed through even when null.
        return uiAgent.discoveryApi().fetchQueryData(s, userProfileGuid, s1)
            ?: throw IllegalStateException("User profile not selected")
    }
}
