/*
 * Builds the Apollo ObjectType for the schema's Profile type, which implements a single interface
 * obtained from Navigate.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

/**
 * GraphQL object type `Profile`.
 */
class StatsDatabase_Impl {
    companion object {
        val type: ObjectType = ObjectType.Builder("Profile").interfaces(
            listOf(Navigate.putMetric.putMetric()),
        ).build()
    }
}
