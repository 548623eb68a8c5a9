package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

/**
 * The error type returned for an archived stat definition.
 */
class Session {
  companion object {
    /**
     * Built via let, which is the same as passing the name straight to the Builder.
     */
    val type: ObjectType = "NGPStat_ArchivedStatDefinitionError".let {
        ObjectType.Builder(it).build()
    }
  }
}
