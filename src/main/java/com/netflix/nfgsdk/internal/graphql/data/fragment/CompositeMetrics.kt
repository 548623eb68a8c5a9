/*
 * Holds one achievement definition read from a GraphQL fragment; data class equality, hashing and
 * copy cover all seven fields, and only toString is overridden.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Fragment

/**
 * The icon URLs and createdAt are typed Any?, so callers must cast them before use.
 */
data class CompositeMetrics(
    val title: String,
    val lockedDescription: String,
    val lockedIconUrl: Any?,
    val unlockedDescription: String,
    val unlockedIconUrl: Any?,
    val createdAt: Any?,
    val lockedSortOrder: Int?
) : Fragment.Data {
    // The string form carries the GraphQL type name rather than the class name.
    override fun toString(): String =
        "AchievementDefinition(title=$title, lockedDescription=$lockedDescription, lockedIconUrl=$lockedIconUrl, unlockedDescription=$unlockedDescription, unlockedIconUrl=$unlockedIconUrl, createdAt=$createdAt, lockedSortOrder=$lockedSortOrder)"
}
