/*
 * Carries five optional artwork request fields for a GraphQL input, each defaulting to absent, and
 * compares instances field by field.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional

public class ArtworkParams(
  public val artworkType: Optional<ExtLogger> = Optional.Absent,
  public val format: Optional<RequestResourceLocationType> = Optional.Absent,
  public val formats: Optional<List<RequestResourceLocationType>> = Optional.Absent,
  public val dimension: Optional<ServerError> = Optional.Absent,
  public val features: Optional<LoggerState> = Optional.Absent,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ArtworkParams) return false
    if (artworkType != other.artworkType) return false
    if (format != other.format) return false
    if (formats != other.formats) return false
    if (dimension != other.dimension) return false
    if (features != other.features) return false
    return true
  }

  /**
   * Combines the five field hashes in declaration order with multiplier 31, so instances equal
   * under equals always hash alike; reordering the steps changes the hash values.
   */
  override fun hashCode(): Int {
    var result = artworkType.hashCode()
    result = 31 * result + format.hashCode()
    result = 31 * result + formats.hashCode()
    result = 31 * result + dimension.hashCode()
    result = 31 * result + features.hashCode()
    return result
  }

  override fun toString(): String =
      "ArtworkParams(artworkType=$artworkType, format=$format, formats=$formats, dimension=$dimension, features=$features)"
}
