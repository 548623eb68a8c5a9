/*
 * Lists the fields read for a game summary: __typename, identifiers, title and tag display names,
 * selected directly. Two Game fragments add the GamePageFragmentSelections.contentAdvisory
 * selections and those from SubGameSelections.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.e

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.GamePageFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.SubGameSelections
import com.netflix.nfgsdk.internal.graphql.data.type.IdType as IdScalar
import com.netflix.nfgsdk.internal.graphql.data.type.IntScalar as NumericIdScalar
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as StringScalar
import com.netflix.nfgsdk.internal.graphql.data.type.EntityTag as Tag

/**
 * Game summary selections.
 */
object GameSummarySelections {
    /**
     * Tags here select only displayName, unlike the three-field tag selection in
     * EntityFragmentSelections.
     */
    private val displayNameFields: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(name = "displayName", type = StringScalar.type).build(),
        )

    /**
     * Scalar fields sit directly on the parent rather than in a fragment, so they are read
     * whatever the __typename is, while the two Game fragments apply only when __typename is Game.
     * gameId and unifiedEntityId are non-null.
     */
    @JvmStatic
    val summarySelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(name = "__typename", type = StringScalar.type.notNull()).build(),
            CompiledField.Builder(name = "gameId", type = NumericIdScalar.type.notNull()).build(),
            CompiledField.Builder(name = "unifiedEntityId", type = IdScalar.type.notNull()).build(),
            CompiledField.Builder(name = "title", type = StringScalar.type).build(),
            CompiledField.Builder(name = "tags", type = Tag.type.list()).selections(displayNameFields).build(),
            CompiledFragment.Builder(typeCondition = "Game", possibleTypes = listOf("Game")).selections(GamePageFragmentSelections.contentAdvisory).build(),
            CompiledFragment.Builder(typeCondition = "Game", possibleTypes = listOf("Game")).selections(SubGameSelections.selections()).build(),
        )
}
