/*
 * Declares UPIHandleAvailable as a GraphQL object type that implements no interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class UPIHandleAvailableType {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("UPIHandleAvailable").build()
  }
}
