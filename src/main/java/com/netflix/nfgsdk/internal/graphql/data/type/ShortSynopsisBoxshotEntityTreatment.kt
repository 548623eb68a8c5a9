/*
 * Builds one ObjectType descriptor with the four interfaces of ShortBoxshotEntityTreatment plus
 * ContextualEvidenceContainerType.type, inserted fourth, and returns that instance from
 * objectType.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public object ShortSynopsisBoxshotEntityTreatment {
  private val type: ObjectType = ObjectType.Builder("ab73761_PinotShortSynopsisBoxshotEntityTreatment").interfaces(listOf(CloudSaveRequestStatus.CompositeMetrics.getMetric(),
      PlayerIdentityServiceStatus.putMetric.putMetric(),
      NetflixSdkInitializer.CompositeMetrics.diff(),
      ContextualEvidenceContainerType.type, SharingApi.diff.diff())).build()

  public fun objectType(): ObjectType = type
}
