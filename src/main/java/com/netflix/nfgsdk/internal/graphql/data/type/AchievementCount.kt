/*
 * Builds object type PinotSmallSectionTreatment implementing CloudSaveWriteType.type; it appears
 * among the members of the AchievementDatabase union.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class AchievementCount {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "PinotSmallSectionTreatment")
        .interfaces(listOf(CloudSaveWriteType.type))
        .build()
  }
}
