/*
 * Apollo object type PinotPostPlayStandardTeaserEntityTreatment, built from three interface
 * entries in a fixed order.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class PinotPostPlayStandardTeaserEntityTreatment {
    companion object {
        /**
         * This is the vertical clip tile list with its third entry dropped.
         */
        val objectType: ObjectType = ObjectType.Builder("PinotPostPlayStandardTeaserEntityTreatment")
            .interfaces(listOf(
                CloudSaveRequestStatus.CompositeMetrics.getMetric(),
                GamePlayerList.diff.set(),
                SharingApi.diff.diff(),
            ))
            .build()
    }
}
