/*
 * Registers the GraphQL object type IrmaAppIconEntityTreatment with Apollo and declares the four
 * interfaces it implements, so fragments on any of them can match it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class IrmaAppIconEntityTreatment {
  companion object {
    /**
     * OBJECT type corresponding to the GraphQL `IrmaAppIconEntityTreatment` type.
     */
    val type: ObjectType =
        ObjectType.Builder("IrmaAppIconEntityTreatment")
        .interfaces(listOf(PlatformPlatformImpl.type, DataAccessEvent.type, Navigate.type, CloudSaveRequestStatus.type))
        .build()
  }
}
