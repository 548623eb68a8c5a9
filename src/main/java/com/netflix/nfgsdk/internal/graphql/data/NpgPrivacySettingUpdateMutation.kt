/*
 * Describes a GraphQL mutation for the Apollo runtime that updates a player privacy setting. It
 * holds the input and supplies the operation text, id and name, and it delegates variable writing
 * to InputWriter and reply parsing to UpdatePrivacySettingResponseAdapter. Data here holds a
 * non-null UpdatePrivacySetting, which carries __typename and two nullable fragments: success with
 * a non-null setting string, and error with a nullable description. Every type compares and hashes
 * by value, so instances with equal contents are interchangeable as keys.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.UpdatePrivacySettingResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.InputWriter
import com.netflix.nfgsdk.internal.graphql.data.selections.UpdatePrivacySettingMutationSelections
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer as MutationRoot
import com.netflix.nfgsdk.internal.graphql.data.type.SocialPresenceUpdated as NGPPlayerPrivacy_UpdatePrivacySettingInput

class NpgPrivacySettingUpdateMutation(
    val input: NGPPlayerPrivacy_UpdatePrivacySettingInput,
) : Mutation<NpgPrivacySettingUpdateMutation.Data> {
    /**
     * The adapter's PrivacySettingField object builds Data, so Data's constructor and that adapter
     * must change together.
     */
    override fun adapter(): Adapter<Data> = UpdatePrivacySettingResponseAdapter.PrivacySettingField.obj()

    override fun document(): String = OPERATION_DOCUMENT

    /**
     * Fixed operation identifier; keep it paired with OPERATION_DOCUMENT whenever the text
     * changes.
     */
    override fun id(): String = "970e4834-9b0b-4131-a05b-7e901e09ba57"

    override fun name(): String = "NpgPrivacySettingUpdate"

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // The whole operation is passed to InputWriter rather than input alone, so InputWriter
        // reads input from it.
        InputWriter.writeInput(writer, this, customScalarAdapters)
    }

    /**
     * Selections come from UpdatePrivacySettingMutationSelections and must describe the same
     * fields as OPERATION_DOCUMENT.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", MutationRoot.type).selections(UpdatePrivacySettingMutationSelections.updatePrivacySelections()).build()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NpgPrivacySettingUpdateMutation) return false
        if (input != other.input) return false
        return true
    }

    /**
     * Hashing input alone matches equals, which compares input alone.
     */
    override fun hashCode(): Int = input.hashCode()

    override fun toString(): String = "NpgPrivacySettingUpdateMutation(input=$input)"

    /**
     * Data from the response after executing this GraphQL operation
     */
    class Data(
        val ngpPlayerPrivacy_updatePrivacySetting: UpdatePrivacySetting,
    ) : Mutation.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            val mighty: Data = other
            if (ngpPlayerPrivacy_updatePrivacySetting != mighty.ngpPlayerPrivacy_updatePrivacySetting) return false
            return true
        }

        /**
         * No null fallback is needed because the property type is non-null, so Data can never hold
         * a missing result here.
         */
        override fun hashCode(): Int = ngpPlayerPrivacy_updatePrivacySetting.hashCode()

        override fun toString(): String = "Data(ngpPlayerPrivacy_updatePrivacySetting=$ngpPlayerPrivacy_updatePrivacySetting)"
    }

    class UpdatePrivacySetting(
        val __typename: String,
        val onUpdatePrivacySettingSuccess: OnUpdatePrivacySettingSuccess?,
        val onUpdatePrivacySettingError: OnUpdatePrivacySettingError?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UpdatePrivacySetting) return false
            val that: UpdatePrivacySetting = other
            if (__typename != that.__typename) return false
            if (onUpdatePrivacySettingSuccess != that.onUpdatePrivacySettingSuccess) return false
            if (onUpdatePrivacySettingError != that.onUpdatePrivacySettingError) return false
            return true
        }

        /**
         * Absent fragments contribute 0; for example, a __typename hash of 5 with both fragments
         * null gives 5 × 31 × 31 = 4805.
         */
        override fun hashCode(): Int {
            var r: Int = __typename.hashCode()
            r = r * 31 + (onUpdatePrivacySettingSuccess?.hashCode() ?: 0)
            r = r * 31 + (onUpdatePrivacySettingError?.hashCode() ?: 0)
            return r
        }

        /**
         * The labels use the schema type names from OPERATION_DOCUMENT rather than the Kotlin
         * property names.
         */
        override fun toString(): String =
            "NgpPlayerPrivacy_updatePrivacySetting(" +
                "__typename=$__typename, " +
                "onNGPPlayerPrivacy_UpdatePrivacySettingSuccess=$onUpdatePrivacySettingSuccess, " +
                "onNGPPlayerPrivacy_UpdatePrivacySettingError=$onUpdatePrivacySettingError" +
                ")"
    }

    class OnUpdatePrivacySettingSuccess(
        val setting: String,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnUpdatePrivacySettingSuccess) return false
            val hum: OnUpdatePrivacySettingSuccess = other
            if (setting != hum.setting) return false
            return true
        }

        override fun hashCode(): Int = setting.hashCode()

        override fun toString(): String = "OnNGPPlayerPrivacy_UpdatePrivacySettingSuccess(setting=$setting)"
    }

    /**
     * description is nullable, unlike setting on the success fragment; hashCode relies on Kotlin's
     * nullable-receiver hashCode, which yields 0 for null, and toString prints null.
     */
    class OnUpdatePrivacySettingError(
        val description: String?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnUpdatePrivacySettingError) return false
            val minds: OnUpdatePrivacySettingError = other
            if (description != minds.description) return false
            return true
        }

        override fun hashCode(): Int = description.hashCode()

        override fun toString(): String = "OnNGPPlayerPrivacy_UpdatePrivacySettingError(description=$description)"
    }

    companion object {
        /**
         * GraphQL text for the operation; the \$ escapes keep $input literal, and the two
         * fragments select setting and description to match the two on* classes.
         */
        val OPERATION_DOCUMENT: String
            get() = "mutation NpgPrivacySettingUpdate(\$input: NGPPlayerPrivacy_UpdatePrivacySettingInput!) { ngpPlayerPrivacy_updatePrivacySetting(input: \$input) { __typename ... on NGPPlayerPrivacy_UpdatePrivacySettingSuccess { setting } ... on NGPPlayerPrivacy_UpdatePrivacySettingError { description } } }"
    }
}
