/*
 * Builds the Apollo ObjectType for NGPSignupRequired; the nested set object's getMetric() returns
 * that same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

/**
 * GraphQL object type `NGPSignupRequired`.
 */
class SummarizeStatDB {
    companion object {
        val type: ObjectType = ObjectType.Builder("NGPSignupRequired").build()
    }
    object set { fun getMetric() = type }
}
