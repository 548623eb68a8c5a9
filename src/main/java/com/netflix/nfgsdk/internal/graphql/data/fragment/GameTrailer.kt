/*
 * Holds a game's ID and an optional recommended trailer whose optional video carries an ID, a type
 * name, an optional artwork URL and key, and an optional runtime in seconds.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Fragment

data class GameTrailer(
  val gameId: Int,
  val recommendedTrailer: RecommendedTrailer?
) : Fragment.Data {
  data class RecommendedTrailer(
    val video: Video?
  )

  data class Video(
    val __typename: String,
    val videoId: Int,
    val artwork: Artwork?,
    val onViewable: OnViewable?
  )

  data class OnViewable(
    val runtimeSec: Int?
  )

  data class Artwork(
    val url: String?,
    val key: String?
  )
}
