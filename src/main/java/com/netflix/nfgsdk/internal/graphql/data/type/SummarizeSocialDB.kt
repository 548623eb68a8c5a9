/*
 * Builds the Apollo ObjectType for NGPPlayerPrivacy_UpdatePrivacySettingSuccess and exposes it in
 * two ways.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

/**
 * GraphQL object type `NGPPlayerPrivacy_UpdatePrivacySettingSuccess`.
 */
class SummarizeSocialDB {
    companion object {
        val type: ObjectType = ObjectType.Builder("NGPPlayerPrivacy_UpdatePrivacySettingSuccess").build()
    }
    /**
     * set.CompositeMetrics() returns the same companion type instance, giving callers a second
     * path to it.
     */
    object set { fun CompositeMetrics() = type }
}
