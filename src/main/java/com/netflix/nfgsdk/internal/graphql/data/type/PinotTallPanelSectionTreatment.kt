/*
 * Object type PinotTallPanelSectionTreatment, which declares one interface entry taken from
 * CloudSaveWriteType.set.putMetric().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class PinotTallPanelSectionTreatment {
    companion object {
        val objectType: ObjectType = ObjectType.Builder("PinotTallPanelSectionTreatment")
            .interfaces(listOf(
                CloudSaveWriteType.set.putMetric(),
            ))
            .build()
    }
}
