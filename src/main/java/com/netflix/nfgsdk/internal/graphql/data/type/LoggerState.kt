package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional

/**
 * Input ArtworkFeatures of ArtworkParams.features, with the fields the code sets. Absent fields are
 * left out of the request.
 */
public data class LoggerState(
  public val artType: Optional<ArtType?> = Optional.Absent,
  public val preferStill: Optional<Boolean?> = Optional.Absent,
  public val requestUserTokens: Optional<Boolean?> = Optional.Absent,
)
