/*
 * Converts a GraphQL response of nested objects (ngpCurrentPlayer, then privacySettings, then a
 * settings list of id and scope entries) to and from the generated model classes, with one adapter
 * per object level. Reading goes top-down: each level passes the reader to the next through obj(),
 * which opens and closes the nested JSON object around that adapter's deserialize. Writing follows
 * the same path, and each serialize writes only names and values into an object the caller has
 * already opened. fromJson and toJson only delegate to deserialize and serialize, and no adapter
 * keeps state between calls.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NpgPrivacySettingQuery as CurrentPlayerPrivacySettings
import com.netflix.nfgsdk.internal.graphql.data.type.SocialPresentActionSheetStart as PrivacyScope
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.SocialPresentActionSheetStartAdapter as PrivacyScopeAdapter

object CurrentPlayerPrivacySettingsResponseAdapter {
    /**
     * Top-level adapter; its only field, ngpCurrentPlayer, is optional, so a response without that
     * key still yields a Data whose player is null.
     */
    object Data : Adapter<CurrentPlayerPrivacySettings.Data> {
        /**
         * selectName returns the index of the matched name in this list, so index 0 is the value
         * the read loop below tests for.
         */
        val RESPONSE_NAMES: List<String> = listOf("ngpCurrentPlayer")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentPlayerPrivacySettings.Data {
            return deserialize(reader, customScalarAdapters)
        }

        fun deserialize(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): CurrentPlayerPrivacySettings.Data {
            var ngpCurrentPlayer: CurrentPlayerPrivacySettings.NgpCurrentPlayer? = null
            // Loops while the next key is ngpCurrentPlayer; if the key repeats, the last value
            // wins, and any result other than 0 ends the loop.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                // nullable() returns null for a JSON null before obj() tries to open a nested
                // object; otherwise obj() opens and closes that object around
                // NgpCurrentPlayer.deserialize.
                ngpCurrentPlayer = NgpCurrentPlayer.obj().nullable().fromJson(reader, customScalarAdapters)
            }
            return CurrentPlayerPrivacySettings.Data(
                ngpCurrentPlayer = ngpCurrentPlayer
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentPlayerPrivacySettings.Data) {
            serialize(writer, customScalarAdapters, value)
        }

        fun serialize(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentPlayerPrivacySettings.Data) {
            // The name is written even when the player is null, because the nullable wrapper then
            // writes a JSON null value.
            writer.name("ngpCurrentPlayer")
            NgpCurrentPlayer.obj().nullable().toJson(writer, customScalarAdapters, value.ngpCurrentPlayer)
        }
    }

    object NgpCurrentPlayer : Adapter<CurrentPlayerPrivacySettings.NgpCurrentPlayer> {
        val RESPONSE_NAMES: List<String> = listOf("privacySettings")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentPlayerPrivacySettings.NgpCurrentPlayer {
            return deserialize(reader, customScalarAdapters)
        }

        fun deserialize(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): CurrentPlayerPrivacySettings.NgpCurrentPlayer {
            var privacySettings: CurrentPlayerPrivacySettings.PrivacySettings? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> privacySettings = PrivacySettings.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // privacySettings has no nullable() wrapper and is required: missingField throws when
            // the key never appeared, so the whole read fails instead of producing a partial
            // model.
            return CurrentPlayerPrivacySettings.NgpCurrentPlayer(
                privacySettings = privacySettings ?: missingField(reader, "privacySettings")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentPlayerPrivacySettings.NgpCurrentPlayer) {
            serialize(writer, customScalarAdapters, value)
        }

        fun serialize(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentPlayerPrivacySettings.NgpCurrentPlayer) {
            writer.name("privacySettings")
            PrivacySettings.obj().toJson(writer, customScalarAdapters, value.privacySettings)
        }
    }

    object PrivacySettings : Adapter<CurrentPlayerPrivacySettings.PrivacySettings> {
        val RESPONSE_NAMES: List<String> = listOf("settings")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentPlayerPrivacySettings.PrivacySettings {
            return deserialize(reader, customScalarAdapters)
        }

        fun deserialize(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): CurrentPlayerPrivacySettings.PrivacySettings {
            var settings: List<CurrentPlayerPrivacySettings.Setting?>? = null
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                // Both the list and its elements may be null; for example settings: [null, {id,
                // scope}] gives a two-item list whose first entry is null, while settings: null or
                // no settings key gives a null list.
                settings = Setting.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
            }
            return CurrentPlayerPrivacySettings.PrivacySettings(
                settings = settings
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentPlayerPrivacySettings.PrivacySettings) {
            serialize(writer, customScalarAdapters, value)
        }

        fun serialize(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentPlayerPrivacySettings.PrivacySettings) {
            writer.name("settings")
            Setting.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.settings)
        }
    }

    object Setting : Adapter<CurrentPlayerPrivacySettings.Setting> {
        /**
         * Index 0 maps to id and 1 to scope in the read loop, so the order of this list must match
         * the when branches.
         */
        val RESPONSE_NAMES: List<String> = listOf("id", "scope")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentPlayerPrivacySettings.Setting {
            return deserialize(reader, customScalarAdapters)
        }

        fun deserialize(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentPlayerPrivacySettings.Setting {
            var id: String? = null
            var scope: PrivacyScope? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> scope = PrivacyScopeAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Both fields are required; arguments are evaluated in order, so a missing id is
            // reported by missingField before a missing scope.
            return CurrentPlayerPrivacySettings.Setting(
                id = id ?: missingField(reader, "id"),
                scope = scope ?: missingField(reader, "scope")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentPlayerPrivacySettings.Setting) {
            serialize(writer, customScalarAdapters, value)
        }

        fun serialize(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentPlayerPrivacySettings.Setting) {
            // Keys are written in the fixed order id then scope, inside an object opened by the
            // caller.
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("scope")
            PrivacyScopeAdapter.toJson(writer, customScalarAdapters, value.scope)
        }
    }
}
