/*
 * Describes the GraphQL object "CREX_PinotSuggestionEntityTreatment" with one interface, taken
 * from CloudSaveRequestStatus.CompositeMetrics.getMetric(). Reference returns that shared
 * instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public object PinotSuggestionEntityTreatmentType {
  public val type: ObjectType = ObjectType.Builder("CREX_PinotSuggestionEntityTreatment")
      .interfaces(listOf(CloudSaveRequestStatus.CompositeMetrics.getMetric())).build()

  public object Reference {
    public val type: ObjectType
      get() = PinotSuggestionEntityTreatmentType.type
  }
}
