/*
 * Describes the GraphQL object type IrmaBoxShotEntityTreatment as an Apollo ObjectType that
 * implements four interfaces. Each interface is read from another type's companion when this
 * file's definition is first initialized.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.InterfaceType
import com.apollographql.apollo.api.ObjectType

private val definition = ObjectType.Builder(
      "IrmaBoxShotEntityTreatment"
    ).
    interfaces(listOf<InterfaceType>(
      PlatformPlatformImpl.set.set(),
      DataAccessEvent.set.getMetric(),
      Navigate.putMetric.putMetric(),
      CloudSaveRequestStatus.CompositeMetrics.getMetric()
      )).build()

public class IrmaBoxShotEntityTreatment {

  public companion object {
    /**
     * Always returns that one prebuilt descriptor.
     */
    public fun type(): ObjectType = definition
  }
}
