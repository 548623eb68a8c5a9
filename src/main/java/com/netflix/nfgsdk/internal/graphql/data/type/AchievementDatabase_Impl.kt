/*
 * Builds object type PinotSmallBoxshotEntityTreatment implementing four interfaces;
 * CloudSaveRequestStatus, NetflixSdkInitializer and SharingApi are also implemented by
 * AchievementActionType. putMetric.set() returns the companion's type.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class AchievementDatabase_Impl {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "PinotSmallBoxshotEntityTreatment")
        .interfaces(listOf(CloudSaveRequestStatus.type,
        PlayerIdentityServiceStatus.type, NetflixSdkInitializer.type,
        SharingApi.type))
        .build()
  }
  object putMetric { fun set() = type }
}
