/*
 * Builds a named schema object type without interfaces once and returns that instance from type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class PinotPrePostPlayExitPlayerAction {
  companion object {
    private val type: ObjectType = ObjectType.Builder("PinotPrePostPlayExitPlayerAction").build()

    fun type(): ObjectType = type
  }
}
