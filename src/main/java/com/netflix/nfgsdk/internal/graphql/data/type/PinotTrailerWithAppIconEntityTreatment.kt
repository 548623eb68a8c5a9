/*
 * Object type PinotTrailerWithAppIconEntityTreatment with two interface entries, the first and
 * last of the post-play teaser list, kept in that order.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class PinotTrailerWithAppIconEntityTreatment {
    companion object {
        val objectType: ObjectType = ObjectType.Builder("PinotTrailerWithAppIconEntityTreatment")
            .interfaces(listOf(
                CloudSaveRequestStatus.CompositeMetrics.getMetric(),
                SharingApi.diff.diff(),
            ))
            .build()
    }
}
