/*
 * Describes the GraphQL object type
 * ab74606_PinotPostPlayEnhancedDifferentiationPreviewTileEntityTreatment for Apollo with four
 * interfaces, built once per companion.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class ab74606_PinotPostPlayEnhancedDifferentiationPreviewTileEntityTreatment {
    companion object {
        /**
         * The list is PinotStandardCardEntityTreatment's three entries with
         * PlayerIdentityServiceStatus.putMetric.putMetric() inserted as the third.
         */
        private val objectType: ObjectType =
                ObjectType.Builder("ab74606_PinotPostPlayEnhancedDifferentiationPreviewTileEntityTreatment")
                .interfaces(listOf(CloudSaveRequestStatus.CompositeMetrics.getMetric(), GamePlayerList.diff.set(), PlayerIdentityServiceStatus.putMetric.putMetric(), SharingApi.diff.diff())).build()

        fun type(): ObjectType {
            return objectType
        }
    }
}
