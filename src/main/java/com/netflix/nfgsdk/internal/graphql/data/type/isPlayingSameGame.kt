/*
 * Describes the GraphQL object type PublicIdentity, which has no interfaces. The same value is
 * returned by putMetric() and type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class isPlayingSameGame {
  public companion object getMetric {
    val type: ObjectType = ObjectType.Builder("PublicIdentity").build()

    @JvmStatic
    public fun putMetric(): ObjectType = type
    fun type() = type
  }
}
