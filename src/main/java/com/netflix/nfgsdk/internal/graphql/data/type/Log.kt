/*
 * Holds the schema interface type "NGPSocial_NotificationAwareNode"; putMetric(), type() and the
 * type field all return that one instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.InterfaceType

public class Log {
  public companion object putMetric {
    val type: InterfaceType = InterfaceType.Builder("NGPSocial_NotificationAwareNode").build()

    public fun putMetric(): InterfaceType = type
    fun type() = type
  }
}
