/*
 * Holds the NGPSSOLoginSuccess object type, a member of the NGPSSOLoginOutcome union, built once
 * and returned by type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class ShowParentalGateEnd {

    companion object {

        private val metric = ObjectType.Builder("NGPSSOLoginSuccess").build()

        fun type(): ObjectType = metric
    }
}
