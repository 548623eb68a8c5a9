/*
 * Builds one Apollo ObjectType for a schema object type. The function and the property both return
 * that same object.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class DeviceBatteryMetricsCollector1 {
  public companion object {
    private val objectType: ObjectType = ObjectType.Builder("AcquisitionPlanFeature").build()

    public fun type(): ObjectType = objectType
    val type get() = objectType
  }
}
