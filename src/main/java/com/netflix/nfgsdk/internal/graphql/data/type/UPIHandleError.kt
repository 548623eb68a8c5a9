/*
 * Describes the GraphQL interface UPIHandleError as a single Apollo InterfaceType, which
 * UPIHandleUnavailableError lists among its interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.InterfaceType

private val definition = InterfaceType.Builder(
      "UPIHandleError"
    ).build()

public class UPIHandleError {

  public companion object {
    public fun type(): InterfaceType = definition
  }
}
