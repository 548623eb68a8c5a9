/*
 * Builds the object type PinotBannerWithTrailerEntityTreatment, which implements
 * PinotBaseEntityTreatment and the interface from SharingApi.diff.diff(); set.set() returns it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class BlockStatusAsync {
  companion object {
    val type: ObjectType = ObjectType.Builder("PinotBannerWithTrailerEntityTreatment").
        interfaces(listOf(CloudSaveRequestStatus.type, SharingApi.diff.diff())).build()
  }
  object set { fun set() = type }
}
