/*
 * Object type for NGPFriendship_RemoveFriendError, which declares no interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class NGPFriendship_RemoveFriendError {
    companion object {
        val objectType: ObjectType = ObjectType.Builder("NGPFriendship_RemoveFriendError")
            .build()
      /**
       * Getter alias that returns the same objectType instance.
       */
      val type get() = objectType
    }
}
