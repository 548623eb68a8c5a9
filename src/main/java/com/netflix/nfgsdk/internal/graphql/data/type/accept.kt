/*
 * Builds an object type that implements the two interface types exposed by CloudSaveRequestStatus
 * and SharingApi.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class accept {
  public companion object CompositeMetrics {
    /**
     * Both interface lookups run during this companion's initialisation, so the other two
     * companions must be able to initialise first.
     */
    private val type: ObjectType =
        ObjectType.Builder(name = "AB74427_PinotVerticalClipModuleTileEntityTreatment").interfaces(
            listOf(CloudSaveRequestStatus.CompositeMetrics.getMetric(),
            SharingApi.diff.diff())).build()


    public fun getMetric(): ObjectType = type
  }
}
