/*
 * Builds an object type that declares the same two interfaces as accept, read from
 * CloudSaveRequestStatus and SharingApi when this companion initialises.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class addAttachment {
  public companion object CompositeMetrics {
    private val type: ObjectType =
        ObjectType.Builder(name = "PinotHorizontalArtworkWithPlaybackEntityTreatment").interfaces(
            listOf(CloudSaveRequestStatus.CompositeMetrics.getMetric(),
            SharingApi.diff.diff())).build()


    public fun getMetric(): ObjectType = type
  }
}
