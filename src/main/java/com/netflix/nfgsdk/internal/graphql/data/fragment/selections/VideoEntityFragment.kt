/*
 * Wraps VideoFragment's fields in a fragment on "Video" that matches only Episode, Movie, Season,
 * Show and Supplemental, with "__typename" alongside so the concrete type can be checked.
 * EntityWithArtworkFragment nests this list inside its UnifiedEntity fragment, so an entity of a
 * type such as Game or Person gets only "__typename" from it.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as GraphQLString

// Applies the Video fields to any entity that is a Video.
internal object VideoEntityFragment {
  public val selections: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(
      typeCondition = "Video",
      possibleTypes = listOf("Episode", "Movie", "Season", "Show", "Supplemental")
    ).selections(
      VideoFragment.selections
    ).build()
  )
}
