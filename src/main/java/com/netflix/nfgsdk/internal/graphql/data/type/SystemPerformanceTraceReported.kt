/*
 * Builds the Apollo ObjectType for NGPLimitsExceededError; the nested set object's diff() returns
 * that same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

/**
 * GraphQL object type `NGPLimitsExceededError`.
 */
class SystemPerformanceTraceReported {
    companion object {
        val type: ObjectType = ObjectType.Builder("NGPLimitsExceededError").build()
    }
    object set { fun diff() = type }
}
