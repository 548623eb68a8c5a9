/*
 * Holds the NGPSignupAccountConfirmMode object type, one of the six NGPSignupMode union members,
 * created once and returned by type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class ShowParentalGate {

    companion object {

        private val metric = ObjectType.Builder("NGPSignupAccountConfirmMode").build()

        fun type(): ObjectType = metric
    }
}
