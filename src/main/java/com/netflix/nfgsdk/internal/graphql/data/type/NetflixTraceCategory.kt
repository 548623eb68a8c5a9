/*
 * Declares the LoginOutcome union type, whose three member types are fetched from other type
 * holders when the companion initializes.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.UnionType

class NetflixTraceCategory {
    companion object {
        val unionType: UnionType = UnionType("LoginOutcome",
        MaturityLevel.putMetric.putMetric(),
        LoginFailure.type,
        SummarizeStatDB.set.getMetric())
    }
}
