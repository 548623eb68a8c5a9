package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

/**
 * Implements no interfaces, unlike UPIHandleConfiguration, which implements Navigate.
 */
class UPIConfiguration {
  companion object {
    /**
     * OBJECT type corresponding to the GraphQL `UPIConfiguration` type.
     */
    val type: ObjectType =
        ObjectType.Builder("UPIConfiguration")
        .build()
    fun type() = type
  }
}
