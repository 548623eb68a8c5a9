/*
 * Builds the NGPPlayer_SuggestHandleThottledError object type once, with no interfaces. Both type
 * and getMetric.putMetric() return that one instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class ExperimentationPlayerConfigGetEnd {
  companion object {
    public val objectType: ObjectType =
        ObjectType.Builder("NGPPlayer_SuggestHandleThottledError").build()
    val type get() = objectType
  }
  object getMetric { fun putMetric() = objectType }
}
