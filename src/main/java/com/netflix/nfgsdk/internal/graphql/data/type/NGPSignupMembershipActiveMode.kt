package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class NGPSignupMembershipActiveMode {

    companion object {

        /**
         * This type is one of the six members of the NGPSignupMode union.
         */
        private val metric = ObjectType.Builder("NGPSignupMembershipActiveMode").build()

        fun type(): ObjectType = metric
    }
}
