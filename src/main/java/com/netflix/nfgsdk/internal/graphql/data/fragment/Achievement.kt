package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Fragment

/**
 * The achievement fragment on NGPAchievement: the achievement's name, its definition (the
 * achievementDefinition fragment, CompositeMetrics) and its status (the achievementStatus fragment).
 */
data class Achievement(
    val name: String,
    val definition: Definition?,
    val status: Status,
) : Fragment.Data {
    data class Definition(
        val __typename: String,
        val achievementDefinition: CompositeMetrics,
    )

    data class Status(
        val __typename: String,
        val achievementStatus: AchievementStatus,
    )
}
