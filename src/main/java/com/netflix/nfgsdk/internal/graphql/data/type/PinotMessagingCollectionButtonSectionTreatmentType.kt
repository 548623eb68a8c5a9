/*
 * Builds the GraphQL object type PinotMessagingCollectionButtonSectionTreatment implementing two
 * interfaces, each obtained through a call on another type's set member.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class PinotMessagingCollectionButtonSectionTreatmentType {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("PinotMessagingCollectionButtonSectionTreatment").interfaces(listOf(CloudSaveWriteType.set.putMetric(),
        FirstTimeUserExperienceStart.set.getMetric())).build()
  }
}
