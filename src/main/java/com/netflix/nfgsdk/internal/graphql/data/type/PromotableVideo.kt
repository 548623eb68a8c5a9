/*
 * Describes the GraphQL interface type PromotableVideo as one shared Apollo InterfaceType that
 * holds only its name.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.InterfaceType

private val definition = InterfaceType.Builder(
      "PromotableVideo"
    ).build()

public class PromotableVideo {

  public companion object {
    public fun type(): InterfaceType = definition
  }
}
