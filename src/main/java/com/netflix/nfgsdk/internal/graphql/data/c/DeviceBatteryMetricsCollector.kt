/*
 * Turns the JSON response of a GraphQL query into Data and NgpInGameConfig objects and writes them
 * back, using Apollo's Adapter interface. NgpInGameConfigAdapter reads the top-level
 * "ngpInGameConfig" field and hands its nested object to OverriddenInGameConfigAdapter, wrapped
 * with obj(). That inner adapter reads "overriddenInGameConfig" as an untyped value through
 * NullableAnyAdapter. Writing follows the same nesting in reverse.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpInGameConfigQuery.Data
import com.netflix.nfgsdk.internal.graphql.data.NgpInGameConfigQuery.NgpInGameConfig

object DeviceBatteryMetricsCollector {
    object NgpInGameConfigAdapter : Adapter<Data> {
        @JvmField
        val RESPONSE_NAMES: List<String> = listOf<String>(
            "ngpInGameConfig"
        )

        @JvmField
        val MARKER: Int = 8

        /**
         * Each loop pass asks selectName to match the next field against RESPONSE_NAMES. Index 0
         * stores the nested object, and any other result ends the loop.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var ngpInGameConfig: NgpInGameConfig? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> ngpInGameConfig = OverriddenInGameConfigAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The field is required, so if the loop never matched it, missingField is called
            // instead of building Data with null.
            return Data(
                ngpInGameConfig ?: missingField(reader, "ngpInGameConfig")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            // The name has to be written before its value, so JsonWriter pairs the nested object
            // with "ngpInGameConfig".
            writer.name("ngpInGameConfig")
            OverriddenInGameConfigAdapter.obj().toJson(writer, customScalarAdapters, value.ngpInGameConfig)
        }
    }

    object OverriddenInGameConfigAdapter : Adapter<NgpInGameConfig> {
        @JvmField
        val RESPONSE_NAMES: List<String> = listOf<String>(
            "overriddenInGameConfig"
        )

        @JvmField
        val MARKER: Int = 8

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpInGameConfig {
            var overriddenInGameConfig: Any? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> overriddenInGameConfig = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Unlike the outer adapter, an absent "overriddenInGameConfig" is not an error here:
            // the value stays null and is passed through as is.
            return NgpInGameConfig(
                overriddenInGameConfig
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpInGameConfig) {
            writer.name("overriddenInGameConfig")
            NullableAnyAdapter.toJson(writer, customScalarAdapters, value.overriddenInGameConfig)
        }
    }
}
