/*
 * Fetches one game's detail page by id and returns the first game in the response. The query is
 * built from the game id plus the config's common params, detail params, detail options and detail
 * extras.
 */
package com.netflix.games.discovery.graphql

import com.apollographql.apollo.exception.NoDataException
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.PinotGameDetailPageQuery

internal class GameDetailPage(
    private val gameId: Int,
    private val requestTag: String?,
    private val client: GraphQlClient,
    private val config: com.netflix.nfgsdk.internal.graphql.impl.GraphqlConfig,
) {

    suspend fun fetch(): PinotGameDetailPageQuery.Game {
        return when (
            val game = client.execute(
                PinotGameDetailPageQuery(
                    gameId,
                    config.commonParams(),
                    config.detailParams(),
                    config.detailOptions(),
                    config.detailExtras(),
                ),
                requestTag,
            ).data?.games?.firstOrNull()
        ) {
            // Missing data, a missing games list and an empty list all become null through the
            // safe calls and firstOrNull, and each of them ends as a NoDataException.
            null -> throw NoDataException(null)
            else -> game
        }
    }

    companion object : com.netflix.mediaclient.LogTag("RequestPinotGameDetailPage")
}
