/*
 * Declares one selection that fetches a game-icon artwork as a key and url pair, with its image
 * parameters taken from the operation variable imageParamsForGamesIcon, which any operation using
 * this list must declare.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.e

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.netflix.nfgsdk.internal.graphql.data.type.ContextualArtworkType as ArtworkOwner
import com.netflix.nfgsdk.internal.graphql.data.type.Platform
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as StringScalar

/**
 * Artwork field selections.
 */
object ArtworkFieldSelections {
    /**
     * Both fields are nullable, so an artwork missing either value still parses.
     */
    private val keyUrlFields: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(name = "key", type = StringScalar.type).build(),
            CompiledField.Builder(name = "url", type = StringScalar.type).build(),
        )

    /**
     * The alias equals the field name, so the response key stays artwork.
     */
    @JvmStatic
    val artworkSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(name = "artwork", type = Platform.type).alias("artwork").arguments(listOf(CompiledArgument.Builder(ArtworkOwner.artworkArgument).value(CompiledVariable("imageParamsForGamesIcon")).build())).selections(keyUrlFields).build(),
        )
}
