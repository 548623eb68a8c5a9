/*
 * Defines the GraphQL object type by name and gives the builder a one-element list holding the
 * value of CloudSaveWriteType.set.putMetric().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class AB71816_PinotEntityNavigationSectionTreatment {
  companion object {
    val type: ObjectType = ObjectType.Builder("AB71816_PinotEntityNavigationSectionTreatment")
        .interfaces(listOf(CloudSaveWriteType.set.putMetric())).build()
  }
}
