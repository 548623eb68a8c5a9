/*
 * Holds the schema object type "NGPAccessDeniedError", which declares no interfaces; set(), type()
 * and the field all yield that one instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class LoggingSource {
  public companion object CompositeMetrics {
    val type: ObjectType = ObjectType.Builder("NGPAccessDeniedError").build()

    public fun set(): ObjectType = type
    fun type() = type
  }
}
