/*
 * Describes the interface-free GraphQL object type NGPVendPlayerAuthorizationCodeError as one
 * Apollo ObjectType, which type() returns unchanged.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

private val definition = ObjectType.Builder(
      "NGPVendPlayerAuthorizationCodeError"
    ).build()

public class NGPVendPlayerAuthorizationCodeError {

  public companion object {
    public fun type(): ObjectType = definition
  }
}
