/*
 * Registers object type PinotEclipseExtraSmallSectionTreatment as implementing the single
 * interface CloudSaveWriteType, so responses typed by that interface can resolve to it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class PinotEclipseExtraSmallSectionTreatment {
  companion object {
    /**
     * OBJECT type corresponding to the GraphQL `PinotEclipseExtraSmallSectionTreatment` type.
     */
    val type: ObjectType =
        ObjectType.Builder("PinotEclipseExtraSmallSectionTreatment")
        .interfaces(listOf(CloudSaveWriteType.type))
        .build()
  }
}
