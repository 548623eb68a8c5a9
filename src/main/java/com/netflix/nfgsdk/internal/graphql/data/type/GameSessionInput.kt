package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional

/**
 * Input of the help URL query: the game, its client and SDK versions, and the device metadata.
 */
public data class GameSessionInput(
  public val productId: Int,
  public val clientLibraryVersion: Optional<String?> = Optional.Absent,
  public val ngpSdkVersion: Optional<String?> = Optional.Absent,
  public val metaData: Optional<List<addPendingContexts>> = Optional.Absent,
)
