/*
 * Object type PinotEclipseLargeSectionTreatment, which declares one interface entry, the same one
 * used by the kids favorites and tall panel section treatments.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class PinotEclipseLargeSectionTreatment {
    companion object {
        val objectType: ObjectType = ObjectType.Builder("PinotEclipseLargeSectionTreatment")
            .interfaces(listOf(
                CloudSaveWriteType.set.putMetric(),
            ))
            .build()
    }
}
