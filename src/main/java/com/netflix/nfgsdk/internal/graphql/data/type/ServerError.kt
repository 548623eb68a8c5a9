/*
 * Describes artwork dimensions as a GraphQL input; all six fields default to Optional.Absent, so
 * callers set only the sizes, variances and strategies they need.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional

/**
 * The dimension specifications for an artwork asset.
 */
data class ServerError(
  val width: Optional<Int?> = Optional.Absent,
  val height: Optional<Int?> = Optional.Absent,
  val matchStrategy: Optional<logEvent?> = Optional.Absent,
  val widthVariance: Optional<Int?> = Optional.Absent,
  val heightVariance: Optional<Int?> = Optional.Absent,
  val scaleStrategy: Optional<onFriendAdded?> = Optional.Absent,
) {
  /**
   * Prints the schema name ArtworkDimension, not the class name.
   */
  override fun toString(): String =
    "ArtworkDimension(width=$width, height=$height, matchStrategy=$matchStrategy, widthVariance=$widthVariance, heightVariance=$heightVariance, scaleStrategy=$scaleStrategy)"
}
