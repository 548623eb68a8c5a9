/*
 * Declares the PinotBaseBillboardEntityTreatment interface type, which extends four interfaces
 * from other classes. type, Accessors.type() and diff.diff() all return this one instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.InterfaceType

class FriendshipStatus {
  companion object {
    public val interfaceType: InterfaceType =
        InterfaceType.Builder("PinotBaseBillboardEntityTreatment")
        .interfaces(listOf(CloudSaveRequestStatus.CompositeMetrics.getMetric(),
        GamePlayerList.diff.set(), ContextualEvidenceContainerType.type,
        SharingApi.diff.diff())).build()
    val type get() = interfaceType
  }
  object Accessors { fun type() = interfaceType }
  object diff { fun diff() = interfaceType }
}
