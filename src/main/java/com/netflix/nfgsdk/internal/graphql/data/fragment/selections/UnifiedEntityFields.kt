/*
 * Selects a unified entity and its contextual artwork. The entity is read through __typename and
 * an inline fragment on UnifiedEntity whose possibleTypes lists fifteen concrete types, from game
 * variants to movies, shows and people. The artwork is a single image selected by the
 * imageParamsForBoxart variable. The private lists nest bottom-up, imageFragmentFields into
 * verticalArtworkFields into selections, so they must keep that declaration order.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.ContextualArtworkType as ContextualArtwork
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.Platform
import com.netflix.nfgsdk.internal.graphql.data.type.UnifiedEntity

public object UnifiedEntityFields {
  /**
   * An entity whose __typename is outside the fifteen possibleTypes receives only __typename and
   * none of the VideoEntityFragment.selections fields.
   */
  private val unifiedEntityFragmentFields: List<CompiledSelection> = buildList {
    add(CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build())
    add(CompiledFragment.Builder(
        typeCondition = "UnifiedEntity",
        possibleTypes = listOf("AndroidGame", "CloudGame", "Game", "IosGame", "Channel", "Character", "Episode", "GameUpdate", "GenericContainer", "Genre", "Movie", "Person", "Season", "Show", "Supplemental")
    ).selections(VideoEntityFragment.selections).build())
  }
  private val imageFragmentFields: List<CompiledSelection> = buildList {
    add(CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build())
    // The image fields come from setIsValid.putMetric() and apply only to objects whose __typename
    // is Image.
    add(CompiledFragment.Builder(
        typeCondition = "Image",
        possibleTypes = listOf("Image")
    ).selections(com.netflix.nfgsdk.internal.graphql.data.fragment.e.setIsValid.putMetric()).build())
  }
  /**
   * The artwork field is aliased to verticalArtwork, so responses expose it under that key; its
   * argument definition comes from ContextualArtwork and its value from the imageParamsForBoxart
   * operation variable.
   */
  private val verticalArtworkFields: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "artwork",
          type = Platform.type
      ).alias("verticalArtwork").arguments(listOf(CompiledArgument.Builder(
          ContextualArtwork.artworkArgument()
      ).value(CompiledVariable("imageParamsForBoxart")).build())).selections(imageFragmentFields).build()
  )
  /**
   * Neither top-level field is notNull, so an entry may come back with an entity but no artwork,
   * or the reverse.
   */
  @JvmStatic
  public val selections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "unifiedEntity",
          type = UnifiedEntity.type
      ).selections(unifiedEntityFragmentFields).build(),
      CompiledField.Builder(
          name = "contextualArtwork",
          type = ContextualArtwork.type
      ).selections(verticalArtworkFields).build()
  )
}
