/*
 * Holds the interface type PinotBaseEntityTreatment, which AppView and BlockStatusAsync list among
 * their interfaces; the companion's type(), Accessors.type() and CompositeMetrics.getMetric()
 * return this one instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.InterfaceType

class CloudSaveRequestStatus {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("PinotBaseEntityTreatment").build()
    fun type() = type
  }
  object Accessors { fun type() = type }
  object CompositeMetrics { fun getMetric() = type }
}
