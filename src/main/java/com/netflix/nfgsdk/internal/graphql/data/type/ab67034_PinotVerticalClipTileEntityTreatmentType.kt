/*
 * Declares the GraphQL object type ab67034_PinotVerticalClipTileEntityTreatment for Apollo, with
 * three implemented interfaces taken from the CloudSaveRequestStatus, GamePlayerList and
 * SharingApi accessors.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class ab67034_PinotVerticalClipTileEntityTreatmentType {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("ab67034_PinotVerticalClipTileEntityTreatment")
        .interfaces(listOf(CloudSaveRequestStatus.CompositeMetrics.getMetric(),
            GamePlayerList.diff.set(), SharingApi.diff.diff()))
        .build()
  }
}
