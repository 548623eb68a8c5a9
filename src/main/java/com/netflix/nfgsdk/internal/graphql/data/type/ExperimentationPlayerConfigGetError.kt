/*
 * Builds the NGPPlayer_SuggestedHandle object type once, with no interfaces. Both type and
 * diff.diff() return that one instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class ExperimentationPlayerConfigGetError {
  companion object {
    public val objectType: ObjectType = ObjectType.Builder("NGPPlayer_SuggestedHandle").build()
    val type get() = objectType
  }
  object diff { fun diff() = objectType }
}
