/*
 * Object type PinotKidsFavoritesSectionTreatment with a single interface entry, identical to the
 * one in the eclipse large and tall panel section treatments.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class PinotKidsFavoritesSectionTreatment {
    companion object {
        val objectType: ObjectType = ObjectType.Builder("PinotKidsFavoritesSectionTreatment")
            .interfaces(listOf(
                CloudSaveWriteType.set.putMetric(),
            ))
            .build()
    }
}
