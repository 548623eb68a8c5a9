/*
 * Builds the selection set for a mutation that saves a player's preferred language. The nullable
 * root field takes one argument bound to the preferredLanguage variable. Its result is split by
 * __typename into three outcomes: success with a required preferredLanguageForGame, an
 * invalid-language error, or a general save error. Both error outcomes select a nullable
 * description. savePreferredLanguageSelections returns the prebuilt root list.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer as Mutation
import com.netflix.nfgsdk.internal.graphql.data.type.ExperimentationPlayerConfigGet as SavePreferredLanguageResult

object SavePreferredLanguageMutationSelections {
    /**
     * Required on success, so a successful save always reports the language in effect.
     */
    private val preferredLanguageField = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "preferredLanguageForGame",
            type = GraphQLString.type().notNull()
        )
            .build()
    )
    /**
     * Kept as a separate list from saveErrorFields although its contents are the same, so either
     * error fragment can be changed independently.
     */
    private val invalidLanguageFields = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "description",
            type = GraphQLString.type()
        )
            .build()
    )
    /**
     * Nullable description for the general save error.
     */
    private val saveErrorFields = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "description",
            type = GraphQLString.type()
        )
            .build()
    )
    /**
     * The parser needs __typename to choose among the three fragments; every fragment lists only
     * its own type condition as a possible type.
     */
    private val saveFragments = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type().notNull()
        )
            .build(),
        CompiledFragment.Builder(
            typeCondition = "NGPPlayer_SavePreferredLanguageSuccess",
            possibleTypes = listOf("NGPPlayer_SavePreferredLanguageSuccess")
        )
            .selections(preferredLanguageField)
            .build(),
        CompiledFragment.Builder(
            typeCondition = "NGPPlayer_PreferredLanguageInvalidError",
            possibleTypes = listOf("NGPPlayer_PreferredLanguageInvalidError")
        )
            .selections(invalidLanguageFields)
            .build(),
        CompiledFragment.Builder(
            typeCondition = "NGPPlayer_SavePreferredLanguageError",
            possibleTypes = listOf("NGPPlayer_SavePreferredLanguageError")
        )
            .selections(saveErrorFields)
            .build(),
    )
    /**
     * The argument definition comes from Mutation.savePreferredLanguageArgument(), and its value
     * is bound to the preferredLanguage variable by name, which must match the operation's
     * declared variable.
     */
    private val savePreferredLanguage = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "ngpPlayer_savePreferredLanguage",
            type = SavePreferredLanguageResult.type()
        )
            .arguments(
                listOf(
                    CompiledArgument.Builder(
                        Mutation.savePreferredLanguageArgument()
                    )
                        .value(CompiledVariable("preferredLanguage"))
                        .build()
                )
            )
            .selections(saveFragments)
            .build()
    )

    /**
     * Returns the same list instance on every call.
     */
    @JvmStatic
    fun savePreferredLanguageSelections(): List<CompiledSelection> {
        return savePreferredLanguage
    }
}
