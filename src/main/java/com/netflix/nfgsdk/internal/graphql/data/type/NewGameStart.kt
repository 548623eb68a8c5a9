/*
 * Builds the PinotMessagingHeroSectionTreatment object type, which implements two interface types
 * taken from CloudSaveWriteType and FirstTimeUserExperienceStart; the companion getter returns it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class NewGameStart {
    companion object {
        val objectType: ObjectType = ObjectType.Builder("PinotMessagingHeroSectionTreatment").interfaces(listOf(
        CloudSaveWriteType.set.putMetric(), FirstTimeUserExperienceStart.set.getMetric())).build()
      val type get() = objectType
    }
}
