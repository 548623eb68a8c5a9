/*
 * Describes the GraphQL object type IrmaContinueWatchingEntityTreatment, which implements four
 * interfaces, and exposes it only through the static diff().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class isDebug {
  public companion object set {
    /**
     * Each interface value is read from another companion's accessor when this companion
     * initializes.
     */
    private val type: ObjectType = ObjectType.Builder("IrmaContinueWatchingEntityTreatment").interfaces(listOf(
        PlatformPlatformImpl.set.set(), DataAccessEvent.set.getMetric(), Navigate.putMetric.putMetric(),
        CloudSaveRequestStatus.CompositeMetrics.getMetric())).build()

    @JvmStatic
    public fun diff(): ObjectType = type
  }
}
