/*
 * Describes the GraphQL union NGPPlayerPrivacy_UpdatePrivacySettingOutcome for Apollo, built once
 * when the companion initialises.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.UnionType

class InGameEventBase {
    companion object putMetric {
        private val type =
            UnionType(
                "NGPPlayerPrivacy_UpdatePrivacySettingOutcome",
                SummarizeSocialDB.set.CompositeMetrics(),
                SocialPresentActionSheetEnd.getMetric.set(),
            )

        /**
         * diff() and type() return the same cached instance.
         */
        fun diff() = type
      fun type() = type
    }
}
