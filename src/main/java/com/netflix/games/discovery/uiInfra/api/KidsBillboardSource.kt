package com.netflix.games.discovery.uiInfra.api

import com.netflix.nfgsdk.internal.graphql.data.CurrentGameBillboardQuery

/**
 * The current game's billboard that the kids welcome screen shows (DiscoveryUiAgent.kidsBillboardSource()).
 * fetch() throws when the backend gives no answer.
 */
fun interface KidsBillboardSource {
    suspend fun fetch(): CurrentGameBillboardQuery.Data
}
