/*
 * Defines the GraphQL union UPIConfigurationOutcome over two member types, one obtained from
 * logPriorityEvent.CompositeMetrics().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.UnionType

public class UPIConfigurationOutcomeType {
  public companion object {
    public val type: UnionType = UnionType("UPIConfigurationOutcome", UPIConfiguration.type, logPriorityEvent.CompositeMetrics())
  }
}
