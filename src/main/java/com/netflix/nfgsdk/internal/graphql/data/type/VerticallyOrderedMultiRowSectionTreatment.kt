/*
 * Builds one ObjectType descriptor with the same single interface as MyListSectionTreatment and
 * returns that instance from objectType.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public object VerticallyOrderedMultiRowSectionTreatment {
  private val type: ObjectType = ObjectType.Builder("PinotVerticallyOrderedMultiRowSectionTreatment").interfaces(listOf(CloudSaveWriteType.set.putMetric()))
      .build()

  public fun objectType(): ObjectType = type
}
