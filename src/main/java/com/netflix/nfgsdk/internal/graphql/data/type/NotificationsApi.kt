/*
 * Builds the PinotEclipseMediumGamesSectionTreatment object type, which implements the single
 * interface type from CloudSaveWriteType.set.putMetric(), and exposes it through type.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class NotificationsApi {
    companion object {
        val objectType: ObjectType =
        ObjectType.Builder("PinotEclipseMediumGamesSectionTreatment").interfaces(listOf(CloudSaveWriteType.set.putMetric())).build()
      val type get() = objectType
    }
}
