/*
 * Declares PinotEntityEdge as a GraphQL object type with no interfaces or other metadata.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class PinotEntityEdgeType {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("PinotEntityEdge").build()
  }
}
