/*
 * Describes the GraphQL interface type PinotAvailabilityEvidenceContainer with no supertypes. The
 * public field and getMetric return the same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.InterfaceType

public class WebViewPresentation {
  public companion object getMetric {
    val type: InterfaceType =
        InterfaceType.Builder(name = "PinotAvailabilityEvidenceContainer").build()


    public fun getMetric(): InterfaceType = type
  }
}
