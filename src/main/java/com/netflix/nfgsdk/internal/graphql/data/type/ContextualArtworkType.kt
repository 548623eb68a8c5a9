/*
 * Holds the schema descriptor for the GraphQL object "PinotContextualArtwork" and its single
 * argument definition "params". Both are built once, when the object is first accessed.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

public object ContextualArtworkType {
  public val params: CompiledArgumentDefinition =
      CompiledArgumentDefinition.Builder("params").build()

  public val type: ObjectType = ObjectType.Builder("PinotContextualArtwork")
      .interfaces(listOf(Navigate.putMetric.putMetric())).build()

  public object Reference {
    public val params: CompiledArgumentDefinition
      get() = ContextualArtworkType.params

    public val type: ObjectType
      get() = ContextualArtworkType.type
  }
  /**
   * artworkArgument, artworkArgument() and artworkParamsArgument all return the same params
   * instance, as Reference does.
   */
  val artworkArgument get() = params
  fun artworkArgument() = params
  val artworkParamsArgument get() = params
}
