/*
 * Builds the selection set for a mutation that updates one player privacy setting. The root field
 * is non-null and takes one argument bound to the input variable. Its result is split by
 * __typename into a success fragment with the required setting, or an error fragment with a
 * nullable description. updatePrivacySelections returns the prebuilt root list.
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
import com.netflix.nfgsdk.internal.graphql.data.type.SocialRemoveFriendStart as PrivacySetting
import com.netflix.nfgsdk.internal.graphql.data.type.InGameEventBase as UpdatePrivacySettingResult

object UpdatePrivacySettingMutationSelections {
    /**
     * setting is typed as the aliased PrivacySetting rather than String, and is required on
     * success.
     */
    private val settingFields = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "setting",
            type = PrivacySetting.type().notNull()
        )
            .build()
    )
    /**
     * Nullable, so an error may carry no description.
     */
    private val descriptionFields = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "description",
            type = GraphQLString.type()
        )
            .build()
    )
    /**
     * __typename decides which of the two fragments supplies fields.
     */
    private val privacyFragments = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type().notNull()
        )
            .build(),
        CompiledFragment.Builder(
            typeCondition = "NGPPlayerPrivacy_UpdatePrivacySettingSuccess",
            possibleTypes = listOf("NGPPlayerPrivacy_UpdatePrivacySettingSuccess")
        )
            .selections(settingFields)
            .build(),
        CompiledFragment.Builder(
            typeCondition = "NGPPlayerPrivacy_UpdatePrivacySettingError",
            possibleTypes = listOf("NGPPlayerPrivacy_UpdatePrivacySettingError")
        )
            .selections(descriptionFields)
            .build(),
    )
    /**
     * Unlike the other mutations in this package, the root field is notNull, so a null value here
     * fails response parsing rather than yielding null. The argument's value comes from the
     * variable named input.
     */
    private val updatePrivacyFields = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "ngpPlayerPrivacy_updatePrivacySetting",
            type = UpdatePrivacySettingResult.type().notNull()
        )
            .arguments(
                listOf(
                    CompiledArgument.Builder(
                        Mutation.updatePrivacySettingArgument()
                    )
                        .value(CompiledVariable("input"))
                        .build()
                )
            )
            .selections(privacyFragments)
            .build()
    )

    /**
     * Returns the same list instance on every call.
     */
    @JvmStatic
    fun updatePrivacySelections(): List<CompiledSelection> {
        return updatePrivacyFields
    }
}
