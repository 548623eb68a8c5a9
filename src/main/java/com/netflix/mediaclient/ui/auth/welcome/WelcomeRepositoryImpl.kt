/*
 * Builds the kids welcome billboard data from one discovery fetch: the current platform game's
 * hero image URL plus tracking info for the nmLanding view.
 */
package com.netflix.mediaclient.ui.auth.welcome

import com.netflix.games.discovery.uiInfra.api.DiscoveryUiAgent

public class WelcomeRepositoryImpl(discoveryUiAgent: DiscoveryUiAgent) : WelcomeRepository {
    private val discoveryUiAgent: DiscoveryUiAgent

    init {
        this.discoveryUiAgent = discoveryUiAgent
    }

    public override suspend fun fetchKidsImageUrl(): KidsImageUrlData {
        val response = discoveryUiAgent.kidsBillboardSource().fetch()
        val game = response.ngpCurrentPlatformGame?.game
        // imageUrl stays null when any link in the chain is missing; only the tracking fields
        // below get defaults.
        val imageUrl: String? = game?.heroImageAsset?.url
        // Missing key, game id, entity id and request id become empty strings.
        val imageKey: String = game?.heroImageAsset?.key ?: ""
        val gameId: String = game?.gameId?.toString() ?: ""
        val entityId: String = game?.unifiedEntityId ?: ""
        // The tracking info fixes the type as game and the view as nmLanding, the same view the
        // welcome dialog logs.
        return KidsImageUrlData(imageUrl, WelcomeBillboardTrackingInfo(
            "game",
            "nmLanding",
            imageKey,
            gameId, entityId,
            response.gatewayRequestDetails?.requestId ?: ""
        ))
    }
}
