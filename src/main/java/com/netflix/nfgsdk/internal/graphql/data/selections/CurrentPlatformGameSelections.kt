/*
 * Declares the Apollo compiled selections for a query with two nullable root fields,
 * ngpCurrentPlatformGame and gatewayRequestDetails, read side by side in one response. The game
 * branch nests game, then its ids and one aliased artwork field; the gateway branch reads
 * __typename and requestId. Lists are built bottom-up, so each must stay below the lists it nests.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.Platform as Artwork
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_PlatformGame as CurrentPlatformGame
import com.netflix.nfgsdk.internal.graphql.data.type.GameTypeDefinitions as Game
import com.netflix.nfgsdk.internal.graphql.data.type.IntScalar as GameId
import com.netflix.nfgsdk.internal.graphql.data.type.GatewayRequestDetails
import com.netflix.nfgsdk.internal.graphql.data.type.IdType
import com.netflix.nfgsdk.internal.graphql.data.type.StringType

/**
 * Returns information about the current platform game and the gateway request details.
 */
object CurrentPlatformGameSelections {
    /**
     * Both artwork fields are nullable, so either url or key may be missing.
     */
    private val __artwork = listOf(
        CompiledField.Builder(
            name = "url",
            type = StringType.type()
        ).build(),
        CompiledField.Builder(
            name = "key",
            type = StringType.type()
        ).build()
    )

    /**
     * gameId and unifiedEntityId are non-null; the artwork field is requested under the alias
     * heroImageAsset, so its response key is heroImageAsset, not artwork, and it is fetched with
     * the imageParamsForAnimatedGameBillboard variable as the argument defined by
     * Game.artworkArgument().
     */
    private val __Game = listOf(
        CompiledField.Builder(
            name = "gameId",
            type = GameId.type().notNull()
        ).build(),
        CompiledField.Builder(
            name = "unifiedEntityId",
            type = IdType.type().notNull()
        ).build(),
        CompiledField.Builder(
            name = "artwork",
            type = Artwork.type()
        ).alias("heroImageAsset")
            .arguments(
                listOf(
                    CompiledArgument.Builder(Game.artworkArgument())
                        .value(CompiledVariable("imageParamsForAnimatedGameBillboard"))
                        .build()
                )
            )
            .selections(__artwork)
            .build()
    )

    private val __gameGroup = listOf(
        CompiledField.Builder(
            name = "game",
            type = Game.type()
        ).selections(__Game)
            .build()
    )

    private val __typenameGatewayDetails = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = StringType.type().notNull()
        ).build(),
        CompiledField.Builder(
            name = "requestId",
            type = StringType.type()
        ).build()
    )

    /**
     * Neither root field is marked notNull, so either may come back null without nulling the
     * other.
     */
    private val __root = listOf(
        CompiledField.Builder(
            name = "ngpCurrentPlatformGame",
            type = CurrentPlatformGame.type()
        ).selections(__gameGroup)
            .build(),
        CompiledField.Builder(
            name = "gatewayRequestDetails",
            type = GatewayRequestDetails.type()
        ).selections(__typenameGatewayDetails)
            .build()
    )

    /**
     * Returns the same shared __root list on every call.
     */
    @JvmStatic
    fun selections(): List<CompiledSelection> {
        return __root
    }
}
