/*
 * Holds the Apollo object type PinotEmphasizedDestinationEntityTreatment, built once when the
 * companion initializes. PinotPostPlayStandardTeaserEntityTreatment lists the same entries without
 * the third one used here.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class PinotEmphasizedDestinationEntityTreatment {
    companion object {
        /**
         * This matches the vertical clip treatment, except that
         * ContextualEvidenceContainerType.type replaces the NetflixSdkInitializer entry.
         */
        val objectType: ObjectType = ObjectType.Builder("PinotEmphasizedDestinationEntityTreatment")
            .interfaces(listOf(
                CloudSaveRequestStatus.CompositeMetrics.getMetric(),
                GamePlayerList.diff.set(),
                ContextualEvidenceContainerType.type,
                SharingApi.diff.diff(),
            ))
            .build()
    }
}
