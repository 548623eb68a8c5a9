/*
 * Builds the Apollo ObjectType for NGPPlayer_AcknowledgeEnforcementSuccess, a type with no
 * interfaces, held in a companion field.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

/**
 * GraphQL object type `NGPPlayer_AcknowledgeEnforcementSuccess`.
 */
class SummarizeCloudSaveDB {
    companion object {
        val type: ObjectType = ObjectType.Builder("NGPPlayer_AcknowledgeEnforcementSuccess").build()
    }
}
