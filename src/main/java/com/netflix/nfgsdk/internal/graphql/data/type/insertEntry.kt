/*
 * Holds the Apollo schema description of the GraphQL object type UPIHandleValidationError, which
 * implements two interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class insertEntry {
  public companion object set {
    val type: ObjectType = ObjectType.Builder("UPIHandleValidationError").interfaces(listOf(
        ScreenResolution.type, UPIHandleError.type())).build()

    @JvmStatic
    public fun putMetric(): ObjectType = type

    /**
     * Forwards to putMetric(), so both accessors return the same instance.
     */
    public fun CompositeMetrics(): ObjectType = putMetric()
  }
}
