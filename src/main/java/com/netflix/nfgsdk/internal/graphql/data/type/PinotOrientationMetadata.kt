/*
 * Object type PinotOrientationMetadata, which declares no interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class PinotOrientationMetadata {
    companion object {
        val objectType: ObjectType = ObjectType.Builder("PinotOrientationMetadata")
            .build()
      /**
       * Getter alias that returns objectType itself.
       */
      val type get() = objectType
    }
}
