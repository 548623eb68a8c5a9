/*
 * Defines the GraphQL union type NGPSocial_AcknowledgeNotificationOutcome. Its member object types
 * are read from two other companions while this one initialises, so those companions load first.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.UnionType

public class WebBridgeInit {
  public companion object diff {
    val type: UnionType = UnionType(name =
        "NGPSocial_AcknowledgeNotificationOutcome",
        BridgeMessageSent.putMetric.putMetric(),
        InitializationRestart.CompositeMetrics.CompositeMetrics())


    public fun putMetric(): UnionType = type
    /**
     * Returns the same instance as putMetric and the public field.
     */
    fun type() = type
  }
}
