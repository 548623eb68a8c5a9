/*
 * Builds the selection set for a mutation that resets a player's preferred language. The nullable
 * root field takes no arguments. Its result is told apart by __typename into a success fragment
 * carrying the now-current preferredLanguageForGame, or an error fragment carrying an optional
 * description. The accessor returns the prebuilt root list.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.CloudSaveReadRequest as ResetPreferredLanguageResult

object ResetPreferredLanguageMutationSelections {
    /**
     * Required String on success, so a success result always names a language.
     */
    private val resetLanguageField = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "preferredLanguageForGame",
            type = GraphQLString.type().notNull()
        )
            .build()
    )
    /**
     * Nullable, so an error result may arrive without any description.
     */
    private val resetDescriptionField = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "description",
            type = GraphQLString.type()
        )
            .build()
    )
    /**
     * Only the fragment whose type condition matches the returned __typename contributes fields.
     */
    private val resetFragments = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type().notNull()
        )
            .build(),
        CompiledFragment.Builder(
            typeCondition = "NGPPlayer_ResetPreferredLanguageSuccess",
            possibleTypes = listOf("NGPPlayer_ResetPreferredLanguageSuccess")
        )
            .selections(resetLanguageField)
            .build(),
        CompiledFragment.Builder(
            typeCondition = "NGPPlayer_ResetPreferredLanguageError",
            possibleTypes = listOf("NGPPlayer_ResetPreferredLanguageError")
        )
            .selections(resetDescriptionField)
            .build(),
    )
    /**
     * No arguments are attached, unlike the save mutation.
     */
    private val resetMutationFields = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "ngpPlayer_resetPreferredLanguage",
            type = ResetPreferredLanguageResult.type()
        )
            .selections(resetFragments)
            .build()
    )

    /**
     * Returns the same list instance on every call.
     */
    @JvmStatic
    fun resetPreferredLanguageSelections(): List<CompiledSelection> {
        return resetMutationFields
    }
}
