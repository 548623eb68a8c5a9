/*
 * Builds the GamePlayFeatures object type descriptor once, with no interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class GamePlayFeatures {
  companion object {
    val type: ObjectType = ObjectType.Builder("GamePlayFeatures").build()
  }
}
