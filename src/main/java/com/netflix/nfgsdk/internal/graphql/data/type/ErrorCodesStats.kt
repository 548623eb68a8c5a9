/*
 * Holds the Apollo descriptor for PinotCharacterAppIconWithTrailerEntityTreatment, an object type
 * implementing the two interfaces from CloudSaveRequestStatus and SharingApi; the accessor and the
 * nested set object return the same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class ErrorCodesStats {
  public companion object Accessors {
    public fun characterAppIconWithTrailerEntityTreatment(): ObjectType =
        ErrorCodesStats.characterAppIconWithTrailerEntityTreatment

    private val characterAppIconWithTrailerEntityTreatment: ObjectType =
        ObjectType.Builder("PinotCharacterAppIconWithTrailerEntityTreatment").interfaces(
          listOf(
                CloudSaveRequestStatus.Accessors.type(),
                SharingApi.Accessors.type()
              )
        ).build()
  }
  object set { fun getMetric() = characterAppIconWithTrailerEntityTreatment }
}
