package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

/**
 * One member of the UPIHandleConfigurationOutcome union; it also implements Navigate.
 */
class UPIHandleConfiguration {
  companion object {
    /**
     * OBJECT type corresponding to the GraphQL `UPIHandleConfiguration` type.
     */
    val type: ObjectType =
        ObjectType.Builder("UPIHandleConfiguration")
        .interfaces(listOf(Navigate.type))
        .build()
    fun type() = type
  }
}
