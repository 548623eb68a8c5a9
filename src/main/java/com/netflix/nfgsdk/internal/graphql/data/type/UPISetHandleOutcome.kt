/*
 * Describes the GraphQL union UPISetHandleOutcome as an Apollo UnionType over four member types,
 * built once from their companions' accessors.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.UnionType

private val definition = UnionType(
      "UPISetHandleOutcome",
      UPISetHandleSuccess.type(),
      UPIHandleModerationError.type,
      UPIHandleUnavailableError.type(),
      insertEntry.set.CompositeMetrics()
)

public class UPISetHandleOutcome {

  public companion object {
    /**
     * Returns that union descriptor.
     */
    public fun type(): UnionType = definition
  }
}
