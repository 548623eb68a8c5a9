/*
 * Declares the Apollo GraphQL object type PinotProfileSectionTreatment, which implements the
 * interface held in CloudSaveWriteType.type.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class ProfileResult {
  companion object {
    val type: ObjectType = ObjectType.Builder("PinotProfileSectionTreatment")
      .interfaces(listOf(CloudSaveWriteType.type))
      .build()
  }
}
