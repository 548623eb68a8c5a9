/*
 * Builds, on first use of the companion, a schema descriptor for NGPInGameConfig that lists no
 * interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

/**
 * **NGPInGameConfig**
 *
 * GraphQL object type `NGPInGameConfig`.
 */
class NGPInGameConfigType {
  companion object {
    val type: ObjectType = ObjectType.Builder("NGPInGameConfig").build()
  }
}
