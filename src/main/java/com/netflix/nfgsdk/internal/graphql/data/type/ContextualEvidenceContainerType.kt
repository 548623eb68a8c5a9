package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.InterfaceType

class ContextualEvidenceContainerType {
  companion object {
    /**
     * An interface type with no declared supertypes of its own.
     */
    val type: InterfaceType = InterfaceType.Builder("PinotContextualEvidenceContainer").build()
  }
}
