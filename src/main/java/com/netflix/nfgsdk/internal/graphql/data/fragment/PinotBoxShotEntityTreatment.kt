/*
 * Immutable data classes hold the decoded fragment; unifiedEntity, contextualArtwork and
 * verticalArtwork may be null, while each __typename wrapper always holds its nested value.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Fragment

data class PinotBoxShotEntityTreatment(
  val unifiedEntity: UnifiedEntity?,
  val contextualArtwork: ContextualArtwork?
) : Fragment.Data {
  data class UnifiedEntity(
    val __typename: String,
    val movieOrShowEntity: MovieOrShowEntity
  )

  data class ContextualArtwork(
    val verticalArtwork: VerticalArtwork?
  )

  data class VerticalArtwork(
    val __typename: String,
    val basicImage: BasicImage
  )
}
