package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.UnionType

/**
 * A value of this union is exactly one member: UPIHandleConfiguration or logPriorityEvent.
 */
class UPIHandleConfigurationOutcome {
  companion object {
    /**
     * UNION type corresponding to the GraphQL `UPIHandleConfigurationOutcome` type.
     */
    val type: UnionType =
        UnionType("UPIHandleConfigurationOutcome", UPIHandleConfiguration.type, logPriorityEvent.type)
  }
}
