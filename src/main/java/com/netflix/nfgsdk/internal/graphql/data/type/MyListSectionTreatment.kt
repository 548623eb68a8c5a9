/*
 * Builds one ObjectType descriptor with a single interface from CloudSaveWriteType.set.putMetric()
 * and returns it unchanged.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public object MyListSectionTreatment {
  private val type: ObjectType = ObjectType.Builder("PinotMyListSectionTreatment").interfaces(listOf(CloudSaveWriteType.set.putMetric())).build()

  public fun objectType(): ObjectType = type
}
