/*
 * Builds the Apollo ObjectType for PinotTextEntity, with no interfaces, in a companion field.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

/**
 * GraphQL object type `PinotTextEntity`.
 */
class StatsApi {
    companion object {
        val type: ObjectType = ObjectType.Builder("PinotTextEntity").build()
    }
}
