/*
 * Holds the NGPProfile object type, built once with no interfaces; type returns that instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class FetchPlayerAutoGenHandlesError {
  companion object {
    public val objectType: ObjectType = ObjectType.Builder("NGPProfile").build()
    val type get() = objectType
  }
}
