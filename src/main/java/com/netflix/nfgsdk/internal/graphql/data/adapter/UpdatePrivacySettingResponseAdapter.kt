/*
 * Converts the privacy-setting update mutation's response between JSON and its data classes, where
 * the result is either a success type or an error type. PrivacySettingField reads the required
 * top-level field through UpdatePrivacySetting, wrapped in a buffered object adapter.
 * UpdatePrivacySetting reads __typename first, then for each matching result type rewinds the
 * buffered object and hands it to UpdatePrivacySettingSuccess or UpdatePrivacySettingError, which
 * pick out setting or description. Writing runs the same path in reverse, emitting __typename and
 * then whichever type-specific fields are present into the same object.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.NpgPrivacySettingUpdateMutation.OnUpdatePrivacySettingError as PrivacySettingError
import com.netflix.nfgsdk.internal.graphql.data.NpgPrivacySettingUpdateMutation.OnUpdatePrivacySettingSuccess as PrivacySettingSuccess
import com.netflix.nfgsdk.internal.graphql.data.NpgPrivacySettingUpdateMutation.UpdatePrivacySetting as PrivacySettingUpdate
import com.netflix.nfgsdk.internal.graphql.data.NpgPrivacySettingUpdateMutation.Data as UpdatePrivacySettingData

/** Response adapters for the `ngpPlayerPrivacy_updatePrivacySetting` mutation. */
object UpdatePrivacySettingResponseAdapter {
    /**
     * Reads the mutation's data object, whose only selected field holds the update result.
     */
    object PrivacySettingField : Adapter<UpdatePrivacySettingData> {
        val responseNames: List<String> = listOf("ngpPlayerPrivacy_updatePrivacySetting")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdatePrivacySettingData {
            var ngpPlayerPrivacy_updatePrivacySetting: PrivacySettingUpdate? = null
            while (true) {
                when (reader.selectName(responseNames)) {
                    // The result object is buffered so UpdatePrivacySetting can rewind to read its
                    // type-specific fields; unlike the leaderboard query there is no nullable
                    // wrapper here.
                    0 -> ngpPlayerPrivacy_updatePrivacySetting =
                        UpdatePrivacySetting.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // An absent result field makes missingField throw, so the returned data never holds a
            // null result.
            if (ngpPlayerPrivacy_updatePrivacySetting == null) {
                missingField(reader, "ngpPlayerPrivacy_updatePrivacySetting")
            }
            return UpdatePrivacySettingData(
                ngpPlayerPrivacy_updatePrivacySetting,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdatePrivacySettingData) {
            writer.name("ngpPlayerPrivacy_updatePrivacySetting")
            // Written inside a nested object opened by the obj wrapper, mirroring the buffered
            // read.
            UpdatePrivacySetting.obj(true).toJson(writer, customScalarAdapters, value.ngpPlayerPrivacy_updatePrivacySetting)
        }
    }

    /**
     * Reads the success branch after UpdatePrivacySetting rewinds the object; __typename is still
     * present but is skipped because it is not in responseNames.
     */
    object UpdatePrivacySettingSuccess : Adapter<PrivacySettingSuccess> {
        val responseNames: List<String> = listOf("setting")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PrivacySettingSuccess {
            var setting: String? = null
            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> setting = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // setting is required, so missingField throws when it is absent, even though
            // __typename already identified the success type.
            if (setting == null) {
                missingField(reader, "setting")
            }
            return PrivacySettingSuccess(
                setting,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PrivacySettingSuccess) {
            writer.name("setting")
            StringAdapter.toJson(writer, customScalarAdapters, value.setting)
        }
    }

    /**
     * Reads the error branch, whose only field, description, is optional.
     */
    object UpdatePrivacySettingError : Adapter<PrivacySettingError> {
        val responseNames: List<String> = listOf("description")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PrivacySettingError {
            var description: String? = null
            while (true) {
                when (reader.selectName(responseNames)) {
                    // NullableStringAdapter accepts a JSON null, and since no missing-field check
                    // follows, an absent description also yields null.
                    0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // So {"__typename":"NGPPlayerPrivacy_UpdatePrivacySettingError"} on its own still
            // builds an error result with description null.
            return PrivacySettingError(
                description,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PrivacySettingError) {
            writer.name("description")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        }
    }

    /**
     * Decodes the result union: the typename decides which of the two branch objects is filled.
     */
    object UpdatePrivacySetting : Adapter<PrivacySettingUpdate> {
        val responseNames: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PrivacySettingUpdate {
            var typename: String? = null
            var asNGPPlayerPrivacy_UpdatePrivacySettingSuccess: PrivacySettingSuccess? = null
            var asNGPPlayerPrivacy_UpdatePrivacySettingError: PrivacySettingError? = null
            while (true) {
                when (reader.selectName(responseNames)) {
                    // Only __typename is picked out on this pass; the loop ends once no further
                    // matching field remains.
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A result without __typename fails here with IllegalStateException.
            check(typename != null) {
                "__typename was not found"
            }
            // Each result type is read again from the buffered object when the typename matches it.
            if (possibleTypes("NGPPlayerPrivacy_UpdatePrivacySettingSuccess").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                // The rewind needs the buffering that PrivacySettingField applies through
                // obj(true); it returns the reader to the first field so the success adapter sees
                // the whole object.
                reader.rewind()
                asNGPPlayerPrivacy_UpdatePrivacySettingSuccess = UpdatePrivacySettingSuccess.fromJson(reader, customScalarAdapters)
            }
            // Checked separately from the success test; one typename can equal at most one of the
            // two names, so at most one branch is filled and an unknown typename leaves both null.
            if (possibleTypes("NGPPlayerPrivacy_UpdatePrivacySettingError").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                asNGPPlayerPrivacy_UpdatePrivacySettingError = UpdatePrivacySettingError.fromJson(reader, customScalarAdapters)
            }
            // For example, typename NGPPlayerPrivacy_UpdatePrivacySettingSuccess with setting "a"
            // gives onUpdatePrivacySettingSuccess holding "a" and onUpdatePrivacySettingError
            // null.
            return PrivacySettingUpdate(
                typename,
                asNGPPlayerPrivacy_UpdatePrivacySettingSuccess,
                asNGPPlayerPrivacy_UpdatePrivacySettingError,
            )
        }

        /**
         * Writes into the object already opened by the obj wrapper; the branch adapters add their
         * fields to that same object, so a success result becomes __typename plus setting.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PrivacySettingUpdate) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            val asNGPPlayerPrivacy_UpdatePrivacySettingSuccess = value.onUpdatePrivacySettingSuccess
            if (asNGPPlayerPrivacy_UpdatePrivacySettingSuccess != null) {
                UpdatePrivacySettingSuccess.toJson(writer, customScalarAdapters, asNGPPlayerPrivacy_UpdatePrivacySettingSuccess)
            }
            // Null branches are skipped entirely, so a result with neither branch writes only
            // __typename.
            val asNGPPlayerPrivacy_UpdatePrivacySettingError = value.onUpdatePrivacySettingError
            if (asNGPPlayerPrivacy_UpdatePrivacySettingError != null) {
                UpdatePrivacySettingError.toJson(writer, customScalarAdapters, asNGPPlayerPrivacy_UpdatePrivacySettingError)
            }
        }
    }
}
