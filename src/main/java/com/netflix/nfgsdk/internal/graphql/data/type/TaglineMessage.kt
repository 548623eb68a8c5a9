package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

/**
 * Object type implementing the VideoTextEvidence interface declared in this package.
 */
class TaglineMessage {
  companion object {
    /**
     * OBJECT type corresponding to the GraphQL `TaglineMessage` type.
     */
    val type: ObjectType =
        ObjectType.Builder("TaglineMessage")
        .interfaces(listOf(VideoTextEvidence.type))
        .build()
  }
}
