/*
 * Fragment data holding two optional parts: a unified entity that pairs its __typename with a
 * MovieOrShowEntity fragment, and contextual artwork whose optional vertical artwork pairs its
 * __typename with a BasicImage fragment.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Fragment

data class ServerError(
    val unifiedEntity: UnifiedEntity?,
    val contextualArtwork: ContextualArtwork?
) : Fragment.Data {
    override fun toString(): String = "PinotStandardBoxshotEntityTreatment(unifiedEntity=$unifiedEntity, contextualArtwork=$contextualArtwork)"

    data class UnifiedEntity(
        val __typename: String,
        val movieOrShowEntity: MovieOrShowEntity
    ) {
        override fun toString(): String = "UnifiedEntity(__typename=$__typename, movieOrShowEntity=$movieOrShowEntity)"
    }

    /**
     * Both this wrapper and its verticalArtwork may be null, so callers must check two levels
     * before reaching basicImage.
     */
    data class ContextualArtwork(
        val verticalArtwork: VerticalArtwork?
    ) {
        override fun toString(): String = "ContextualArtwork(verticalArtwork=$verticalArtwork)"
    }

    data class VerticalArtwork(
        val __typename: String,
        val basicImage: BasicImage
    ) {
        override fun toString(): String = "VerticalArtwork(__typename=$__typename, basicImage=$basicImage)"
    }

}
