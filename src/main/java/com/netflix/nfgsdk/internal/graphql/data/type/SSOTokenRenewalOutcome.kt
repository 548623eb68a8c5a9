/*
 * Describes the GraphQL union SSOTokenRenewalOutcome for Apollo, whose members are
 * SsoTokenRenewedType and TokenNotRenewed.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.UnionType

class SSOTokenRenewalOutcome {
    companion object {
        private val unionType: UnionType = UnionType("SSOTokenRenewalOutcome", SsoTokenRenewedType.type(), TokenNotRenewed.objectType())

        fun type(): UnionType {
            return unionType
        }
    }
    /**
     * getMetric.set() returns the same UnionType instance that type() does.
     */
    object getMetric { fun set() = unionType }
}
