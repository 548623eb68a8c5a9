/*
 * Describes the interface-free GraphQL object type UPISetHandleSuccess, a member of the
 * UPISetHandleOutcome union, as a shared ObjectType.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

private val definition = ObjectType.Builder(
      "UPISetHandleSuccess"
    ).build()

public class UPISetHandleSuccess {

  public companion object {
    public fun type(): ObjectType = definition
    val type get() = definition
  }
}
