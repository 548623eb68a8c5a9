package com.netflix.mediaclient.ui.auth.welcome

import com.netflix.games.discovery.uiInfra.api.DiscoveryUiAgent

public class WelcomeRepositoryImpl(discoveryUiAgent: DiscoveryUiAgent) : WelcomeRepository {
    private val discoveryUiAgent: DiscoveryUiAgent

    init {
        this.discoveryUiAgent = discoveryUiAgent
    }

    public override suspend fun fetchKidsImageUrl(): KidsImageUrlData {
        val response = discoveryUiAgent.kidsBillboardSource().fetch()
        val game = response.billboard?.game
        val imageUrl: String? = game?.artwork?.url
        // Missing key, entity id and request id become empty strings, but a missing game or id
        // turns gameId into the text "null", since toString runs on the nullable value.
        val imageKey: String = game?.artwork?.key ?: ""
        val gameId: String = (game?.id).toString()
        val entityId: String = game?.entityId ?: ""
        return KidsImageUrlData(imageUrl, WelcomeBillboardTrackingInfo(
            "game",
            "nmLanding",
            imageKey,
            gameId, entityId,
            response.tracking?.requestId ?: ""
        ))
    }
}
