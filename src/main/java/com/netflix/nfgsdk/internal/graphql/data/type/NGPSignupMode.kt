/*
 * Builds one Apollo UnionType named NGPSignupMode from six member object types, in the order
 * listed. It is created once in the companion and handed out by type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.UnionType

class NGPSignupMode {

    companion object {

        private val metric = UnionType("NGPSignupMode", AlertClosed.type(), BridgeMessage.type(), AlertPresented.type(), NGPSignupMembershipActiveMode.type(), ShowParentalGate.type(), SignInSucceeded.type())

        fun type(): UnionType = metric
    }
}
