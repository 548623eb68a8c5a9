/*
 * Builds one ObjectType descriptor with four interfaces, gathered from other types' accessors in a
 * fixed order, and returns that single instance from objectType.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public object ShortBoxshotEntityTreatment {
  private val type: ObjectType = ObjectType.Builder("PinotShortBoxshotEntityTreatment").interfaces(listOf(CloudSaveRequestStatus.CompositeMetrics.getMetric(),
      PlayerIdentityServiceStatus.putMetric.putMetric(),
      NetflixSdkInitializer.CompositeMetrics.diff(), SharingApi.diff.diff())).build()

  public fun objectType(): ObjectType = type
}
