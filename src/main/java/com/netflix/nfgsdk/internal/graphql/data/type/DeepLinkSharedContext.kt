/*
 * Describes a schema union type as an Apollo UnionType whose members are the types that
 * LoggingSchema and LoggingSource return.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.UnionType

public class DeepLinkSharedContext {
  public companion object {
    private val unionType: UnionType = UnionType("NGPCheckAccessOutcome", LoggingSchema.type(),
        LoggingSource.type())

    public fun type(): UnionType = unionType
  }
  object getMetric { fun getMetric() = unionType }
}
