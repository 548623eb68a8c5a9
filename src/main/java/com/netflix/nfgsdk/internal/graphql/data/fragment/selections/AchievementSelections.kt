/*
 * Builds, once, the list of compiled GraphQL fields for the achievement fragment and exposes it
 * through one static accessor. Callers of the Apollo library read the field names, their order and
 * which of them are non-null from this list.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.DateTimeScalar as DateTime
import com.netflix.nfgsdk.internal.graphql.data.type.IntScalar as GraphQLInt
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.Uri as Url

// Compiled field selections of the achievement fragment.
object AchievementSelections {
    /**
     * Built once, when the object first loads. Title and both descriptions are wrapped in notNull
     * and so are required; the icon URLs, createdAt and lockedSortOrder may be null.
     */
    private val compositeMetricSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "title",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "lockedDescription",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "lockedIconUrl",
            type = Url.type
        ).build(),
        CompiledField.Builder(
            name = "unlockedDescription",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "unlockedIconUrl",
            type = Url.type
        ).build(),
        CompiledField.Builder(
            name = "createdAt",
            type = DateTime.type
        ).build(),
        CompiledField.Builder(
            name = "lockedSortOrder",
            type = GraphQLInt.type
        ).build()
    )

    /**
     * JvmStatic lets Java call AchievementSelections.selections() directly. Every call returns the
     * same shared list instance.
     */
    @JvmStatic
    fun selections(): List<CompiledSelection> = compositeMetricSelections
}
