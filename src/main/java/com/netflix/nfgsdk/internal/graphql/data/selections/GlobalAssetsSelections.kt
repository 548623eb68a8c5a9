/*
 * Describes the selection tree for one fixed asset lookup: a videos list, aliased to globalAssets
 * and keyed by a single hard-coded video id. From each video it requests artwork with fixed
 * formatting arguments and reads only the artwork's url.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.netflix.nfgsdk.internal.graphql.data.type.Platform as Artwork
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.QueryArguments as Query
import com.netflix.nfgsdk.internal.graphql.data.type.VideoType as Video

object GlobalAssetsSelections {
    /**
     * Only url is read from the artwork object, and it is nullable.
     */
    private val urlSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "url",
                type = GraphQLString.type
            ).build()
        )

    /**
     * The artwork argument is a literal map rather than a variable, so callers cannot change it
     * per request. It asks for NETFLIX_ORIGINAL_CROPPED artwork in WEBP at height 96 with CLOSEST
     * matching and DEFAULT scaling, with a LIGHT tone and NETFLIX_GAMES branding.
     */
    private val artworkSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "artwork",
                type = Artwork.type
            ).arguments(listOf(
                CompiledArgument.Builder(Video.artworkArgument).value(mapOf<String, Any>("artworkType" to "NETFLIX_ORIGINAL_CROPPED", "format" to "WEBP", "dimension" to mapOf<String, Any>("height" to 96, "matchStrategy" to "CLOSEST", "scaleStrategy" to "DEFAULT"), "features" to mapOf<String, Any>("tone" to "LIGHT", "forceGenreBranding" to "NETFLIX_GAMES"))).build()
            )).selections(urlSelections).build()
        )


    // Fetched under the alias "globalAssets" for a single fixed video id.
    @JvmStatic
    val videosSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "videos",
                type = Video.type.list()
            ).alias("globalAssets").arguments(listOf(
                CompiledArgument.Builder(Query.videosArgument).value(listOf(80148069)).build()
            )).selections(artworkSelections).build()
        )

}
