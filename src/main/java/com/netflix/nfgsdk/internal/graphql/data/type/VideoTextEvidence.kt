package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.InterfaceType

/**
 * Implemented by TaglineMessage; the builder sets only the name.
 */
class VideoTextEvidence {
  companion object {
    /**
     * INTERFACE type corresponding to the GraphQL `VideoTextEvidence` type.
     */
    val type: InterfaceType =
        InterfaceType.Builder("VideoTextEvidence").build()
  }
}
