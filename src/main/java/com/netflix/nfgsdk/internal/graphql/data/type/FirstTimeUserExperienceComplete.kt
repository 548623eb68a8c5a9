/*
 * Declares the PinotMessagingContentBlockEntityTreatment object type, which implements two
 * interfaces taken from other classes. putMetric.diff() returns that same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class FirstTimeUserExperienceComplete {
  companion object {
    public val objectType: ObjectType =
        ObjectType.Builder("PinotMessagingContentBlockEntityTreatment")
        .interfaces(listOf(CloudSaveRequestStatus.CompositeMetrics.getMetric(),
        SharingApi.diff.diff())).build()
  }
  object putMetric { fun diff() = objectType }
}
