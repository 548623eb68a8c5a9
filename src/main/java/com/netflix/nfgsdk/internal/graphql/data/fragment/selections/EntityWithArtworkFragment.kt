/*
 * Builds the Apollo compiled selection tree for an entity together with its artwork. A
 * "unifiedEntity" field reads its subfields through a UnifiedEntity fragment that reuses
 * VideoEntityFragment. A "contextualArtwork" field nests the aliased "artwork" field, which reads
 * its subfields through an "Image" fragment. Kotlin runs object property initializers top to
 * bottom, so the private lists are declared leaf-first. A list that refers to one declared below
 * it would see null at initialization. Only `selections` is exposed, and it returns
 * connectionFields.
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
import com.netflix.nfgsdk.internal.graphql.data.type.Platform as Image
import com.netflix.nfgsdk.internal.graphql.data.type.UnifiedEntity

internal object EntityWithArtworkFragment {
  /**
   * "__typename" sits next to the fragment so the concrete type can be read and matched against
   * the fifteen listed possibleTypes. Any other type gets only "__typename" from this list.
   */
  private val unifiedEntitySelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(
      typeCondition = "UnifiedEntity",
      possibleTypes = listOf("AndroidGame", "CloudGame", "Game", "IosGame", "Channel", "Character", "Episode",
          "GameUpdate", "GenericContainer", "Genre", "Movie", "Person", "Season", "Show", "Supplemental")
    ).selections(
      VideoEntityFragment.selections
    ).build()
  )

  /**
   * Has the same "__typename"-plus-fragment shape as unifiedEntitySelections, but the fragment
   * matches only the single type named "Image".
   */
  private val imageSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(
      typeCondition = "Image",
      possibleTypes = listOf("Image")
    ).selections(
      com.netflix.nfgsdk.internal.graphql.data.fragment.e.setIsValid.putMetric()
    ).build()
  )

  // "artwork" requested under the alias "verticalArtwork" with the boxart image parameters.
  private val artworkField: List<CompiledSelection> = listOf(
    CompiledField.Builder("artwork", Image.type).alias("verticalArtwork").arguments(
      listOf(
        CompiledArgument.Builder(
            ContextualArtwork.artworkParamsArgument).value(CompiledVariable("imageParamsForBoxart")).build()
      )
    ).selections(
      imageSelections
    ).build()
  )

  /**
   * Neither field type is wrapped in notNull, so both "unifiedEntity" and "contextualArtwork" are
   * declared nullable.
   */
  private val connectionFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("unifiedEntity", UnifiedEntity.type).selections(
      unifiedEntitySelections
    ).build(),
    CompiledField.Builder("contextualArtwork", ContextualArtwork.type).selections(
      artworkField
    ).build()
  )

  /**
   * This is a getter rather than a stored initializer, but it returns the same connectionFields
   * list instance on every read.
   */
  public val selections: List<CompiledSelection>
    get() = connectionFields
}
