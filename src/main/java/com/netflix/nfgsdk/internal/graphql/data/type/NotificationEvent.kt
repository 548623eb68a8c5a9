/*
 * Builds the PinotDownloadsForYouHeaderEntityTreatment object type, which implements two
 * interfaces fetched from CloudSaveRequestStatus and SharingApi; CompositeMetrics.putMetric()
 * hands back the built instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class NotificationEvent {
    companion object {
        val objectType: ObjectType =
        ObjectType.Builder("PinotDownloadsForYouHeaderEntityTreatment").interfaces(listOf(
        CloudSaveRequestStatus.CompositeMetrics.getMetric(), SharingApi.diff.diff())).build()
    }
    object CompositeMetrics { fun putMetric() = objectType }
}
