/*
 * Describes the GraphQL object type TestAllocation for Apollo, with no interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class TestAllocation {
    companion object {
        private val objectType: ObjectType =
                ObjectType.Builder("TestAllocation").build()

        fun type(): ObjectType {
            return objectType
        }
      /**
       * Property alias of type() that returns the identical cached instance.
       */
      val type get() = objectType
    }
}
