/*
 * Builds a named schema object type with no interfaces once and returns it from type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class PinotPrePostPlayDefaultButton {
  companion object {
    private val type: ObjectType = ObjectType.Builder("PinotPrePostPlayDefaultButton").build()

    fun type(): ObjectType = type
  }
}
