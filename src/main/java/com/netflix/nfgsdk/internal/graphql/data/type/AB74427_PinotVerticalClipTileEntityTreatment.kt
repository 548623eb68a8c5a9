/*
 * Holds the Apollo object type AB74427_PinotVerticalClipTileEntityTreatment, built once when the
 * companion object initializes.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class AB74427_PinotVerticalClipTileEntityTreatment {
    companion object {
        /**
         * PinotEmphasizedDestinationEntityTreatment keeps these four entries in the same order and
         * differs only in the third.
         */
        val objectType: ObjectType = ObjectType.Builder("AB74427_PinotVerticalClipTileEntityTreatment")
            .interfaces(listOf(
                CloudSaveRequestStatus.CompositeMetrics.getMetric(),
                GamePlayerList.diff.set(),
                NetflixSdkInitializer.CompositeMetrics.diff(),
                SharingApi.diff.diff(),
            ))
            .build()
    }
}
