/*
 * Holds the schema object type "NGPProfileSwitchSuccess", which declares no interfaces; it is
 * built once and set() returns it unchanged.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class LegacyNetflixAccessTokenGet {
  public companion object CompositeMetrics {
    private val type: ObjectType = ObjectType.Builder("NGPProfileSwitchSuccess").build()

    public fun set(): ObjectType = type
  }
}
