/*
 * Describes an Apollo ObjectType that implements three interface types, taken from Navigate,
 * CloudSaveRequestStatus and SharingApi when this companion initializes.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class DeepLinksApi {
  public companion object {
    private val objectType: ObjectType = ObjectType.Builder("PinotCreatorHomeEntityTreatment").interfaces(listOf(Navigate.type(), CloudSaveRequestStatus.type(), SharingApi.type())).build()

    public fun type(): ObjectType = objectType
  }
  object putMetric { fun getMetric() = objectType }
}
