/*
 * Describes the GraphQL object type UPIHandleUnavailableError as an Apollo ObjectType that
 * implements two interfaces, one of them UPIHandleError. It is also a member of the
 * UPISetHandleOutcome union.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.InterfaceType
import com.apollographql.apollo.api.ObjectType

private val definition = ObjectType.Builder(
      "UPIHandleUnavailableError"
    ).
    interfaces(listOf<InterfaceType>(
      ScreenResolution.type,
      UPIHandleError.type()
      )).build()

public class UPIHandleUnavailableError {

  public companion object {
    public fun type(): ObjectType = definition
    /**
     * Property alias for type().
     */
    val type get() = definition
  }
}
