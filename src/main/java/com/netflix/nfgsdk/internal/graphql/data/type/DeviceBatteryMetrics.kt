/*
 * Keeps one Apollo ObjectType for a schema object type. Both the function and the property
 * accessor return it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class DeviceBatteryMetrics {
  public companion object {
    private val objectType: ObjectType = ObjectType.Builder("AcquisitionActionConfiguration").build()

    public fun type(): ObjectType = objectType
    val type get() = objectType
  }
}
