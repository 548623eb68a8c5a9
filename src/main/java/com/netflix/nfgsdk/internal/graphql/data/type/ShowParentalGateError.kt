/*
 * Defines the NGPSSOLoginOutcome union over two object types: the success type from
 * ShowParentalGateEnd and the one from ServePlayerAutoGenHandle. Both type() and type return it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.UnionType

class ShowParentalGateError {

    companion object {

        private val metric = UnionType("NGPSSOLoginOutcome", ShowParentalGateEnd.type(), ServePlayerAutoGenHandle.type())

        fun type(): UnionType = metric
    val type: UnionType get() = metric
    }
}
