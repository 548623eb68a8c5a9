/*
 * Registers object type PinotStandardCategoricalChipEntityTreatment with its three interfaces, so
 * Apollo can resolve selections made on any of them to this concrete type.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class PinotStandardCategoricalChipEntityTreatment {
  companion object {
    /**
     * OBJECT type corresponding to the GraphQL `PinotStandardCategoricalChipEntityTreatment` type.
     */
    val type: ObjectType =
        ObjectType.Builder("PinotStandardCategoricalChipEntityTreatment")
        .interfaces(listOf(CloudSaveRequestStatus.type, GamePlayerList.type, SharingApi.type))
        .build()
  }
}
