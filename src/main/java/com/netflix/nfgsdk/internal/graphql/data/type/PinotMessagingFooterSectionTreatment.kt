/*
 * Object type PinotMessagingFooterSectionTreatment, which shares the first interface entry of the
 * other section treatments and adds a second from FirstTimeUserExperienceStart.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class PinotMessagingFooterSectionTreatment {
    companion object {
        val objectType: ObjectType = ObjectType.Builder("PinotMessagingFooterSectionTreatment")
            .interfaces(listOf(
                CloudSaveWriteType.set.putMetric(),
                FirstTimeUserExperienceStart.set.getMetric(),
            ))
            .build()
    }
}
