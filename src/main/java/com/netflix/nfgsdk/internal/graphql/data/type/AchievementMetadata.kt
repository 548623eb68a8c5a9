/*
 * Builds object type PinotBannerSectionTreatment implementing CloudSaveWriteType.type; it is the
 * first member listed in the AchievementDatabase union.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class AchievementMetadata {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "PinotBannerSectionTreatment")
        .interfaces(listOf(CloudSaveWriteType.type))
        .build()
  }
}
