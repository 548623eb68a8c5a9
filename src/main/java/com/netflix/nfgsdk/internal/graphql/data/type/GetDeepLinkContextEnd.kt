/*
 * Defines an Apollo ObjectType for NGPProgress_DeleteSlotSuccess with no interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class GetDeepLinkContextEnd {
  companion object {
    val type: ObjectType = ObjectType.Builder("NGPProgress_DeleteSlotSuccess").
        build()
  }
}
