/*
 * Builds object type PinotMultiColumnWithChevronSectionTreatment implementing
 * CloudSaveWriteType.type; AchievementDatabase lists it as a union member.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class AccessApi {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name =
        "PinotMultiColumnWithChevronSectionTreatment")
        .interfaces(listOf(CloudSaveWriteType.type))
        .build()
  }
}
