/*
 * Describes the GraphQL object type PinotPrePostPlayCountdownWithProgressBarButton for Apollo,
 * with no interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class PinotPrePostPlayCountdownWithProgressBarButton {
    companion object {
        /**
         * Built once with only a name, and type() always returns this instance.
         */
        private val objectType: ObjectType =
                ObjectType.Builder("PinotPrePostPlayCountdownWithProgressBarButton").build()

        fun type(): ObjectType {
            return objectType
        }
    }
}
