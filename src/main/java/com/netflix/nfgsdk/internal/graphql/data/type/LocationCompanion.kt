/*
 * Holds the schema interface type "PinotPageTrackingInfo", built once; CompositeMetrics() and the
 * public type field give the same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.InterfaceType

public class LocationCompanion {
  public companion object diff {
    val type: InterfaceType = InterfaceType.Builder("PinotPageTrackingInfo").build()

    public fun CompositeMetrics(): InterfaceType = type
  }
}
