/*
 * Builds the PushDeviceInfoOutput type descriptor once, with no interfaces, and returns that
 * instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public object DeviceInfoOutput {
  private val type: ObjectType = ObjectType.Builder("PushDeviceInfoOutput").build()

  public fun objectType(): ObjectType = type
}
