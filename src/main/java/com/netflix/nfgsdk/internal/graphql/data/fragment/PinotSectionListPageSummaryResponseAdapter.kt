/*
 * Converts the page summary fragment between JSON and PinotSectionListPageSummary.
 * PinotSectionListPageSummaryAdapter reads the top-level fields and passes trackingInfo to
 * TrackingInfoAdapter through a buffered, nullable object wrapper. TrackingInfoAdapter reads
 * __typename and requestId. Only for the PinotGamesSdkPageTrackingInfo type does it rewind and
 * have OnPinotGamesSdkPageTrackingInfoAdapter read the game fields from that same object. Writing
 * follows the same path, with the inline fragment's fields merged into the trackingInfo object.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes

object PinotSectionListPageSummaryResponseAdapter {

    /**
     * Reads the inline fragment out of the trackingInfo object after TrackingInfoAdapter has
     * rewound it; the fragment has no JSON object of its own.
     */
    object OnPinotGamesSdkPageTrackingInfoAdapter : Adapter<PinotSectionListPageSummary.OnPinotGamesSdkPageTrackingInfo> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            PinotSectionListPageSummary.OnPinotGamesSdkPageTrackingInfo {
                var _gameId: kotlin.String? = null
                var _gameUnifiedEntityId: kotlin.String? = null

                // Both fields are optional: if neither appears, the result still exists with both
                // values null.
                while (true) {
                    when (reader.selectName(FIELD_NAMES)) {
                        0 -> _gameId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        1 -> _gameUnifiedEntityId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }

                return PinotSectionListPageSummary.OnPinotGamesSdkPageTrackingInfo(
                    gameId = _gameId,
                    gameUnifiedEntityId = _gameUnifiedEntityId,
                )
            }

        /**
         * Writes no object start or end, because its fields go inside the trackingInfo object the
         * outer wrapper has already opened.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotSectionListPageSummary.OnPinotGamesSdkPageTrackingInfo) {
            writer.name("gameId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.gameId)
            writer.name("gameUnifiedEntityId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.gameUnifiedEntityId)
        }

        val FIELD_NAMES = listOf(
            "gameId",
            "gameUnifiedEntityId",
        )
    }

    object PinotSectionListPageSummaryAdapter : Adapter<PinotSectionListPageSummary> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotSectionListPageSummary {
            // NullableAnyAdapter keeps this as a plain Kotlin value, so whatever JSON shape
            // arrives is passed through without conversion to a specific type.
            var _expiresTime: kotlin.Any? = null
            var _id: kotlin.String? = null
            var _version: kotlin.String? = null
            var _sessionId: kotlin.String? = null
            var _displayString: kotlin.String? = null
            var _trackingInfo: PinotSectionListPageSummary.TrackingInfo? = null

            // Fields may come in any order; each index is the position of its name in FIELD_NAMES,
            // so the two lists must change together.
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> _expiresTime = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _version = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _sessionId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> _displayString = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // The obj(true) wrapper buffers trackingInfo so TrackingInfoAdapter can rewind
                    // it; JSON null yields a null trackingInfo.
                    5 -> _trackingInfo = TrackingInfoAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Only id is required: a missing id raises an error through missingField, while every
            // other field defaults to null.
            return PinotSectionListPageSummary(
                id = _id ?: missingField(reader, "id"),
                expiresTime = _expiresTime,
                version = _version,
                sessionId = _sessionId,
                displayString = _displayString,
                trackingInfo = _trackingInfo,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotSectionListPageSummary) {
            // Fields are written in FIELD_NAMES order, and null values are written as JSON null
            // rather than left out.
            writer.name("expiresTime")
            NullableAnyAdapter.toJson(writer, customScalarAdapters, value.expiresTime)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("version")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.version)
            writer.name("sessionId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.sessionId)
            writer.name("displayString")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayString)
            writer.name("trackingInfo")
            TrackingInfoAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.trackingInfo)
        }

        val FIELD_NAMES = listOf(
            "expiresTime",
            "id",
            "version",
            "sessionId",
            "displayString",
            "trackingInfo",
        )
    }

    object TrackingInfoAdapter : Adapter<PinotSectionListPageSummary.TrackingInfo> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            PinotSectionListPageSummary.TrackingInfo {
                var __typename: kotlin.String? = null
                var _requestId: kotlin.String? = null
                // Filled only when __typename is PinotGamesSdkPageTrackingInfo; any other typename
                // leaves it null, while requestId is still read.
                var _onPinotGamesSdkPageTrackingInfo: PinotSectionListPageSummary.OnPinotGamesSdkPageTrackingInfo? = null

                while (true) {
                    when (reader.selectName(FIELD_NAMES)) {
                        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        1 -> _requestId = StringAdapter.fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }

                // Without a typename the inline fragment cannot be chosen, so parsing fails here.
                if (__typename == null) {
                    throw IllegalStateException("__typename was not found")
                }

                // The fragment's fields live in the same object, so it is read again from the start
                if (possibleTypes("PinotGamesSdkPageTrackingInfo").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                    reader.rewind()
                    _onPinotGamesSdkPageTrackingInfo = OnPinotGamesSdkPageTrackingInfoAdapter.fromJson(reader, customScalarAdapters)
                }

                // requestId is required: if it is absent, missingField raises an error, and this
                // happens after the fragment check has already run.
                return PinotSectionListPageSummary.TrackingInfo(
                    __typename = __typename,
                    requestId = _requestId ?: missingField(reader, "requestId"),
                    onPinotGamesSdkPageTrackingInfo = _onPinotGamesSdkPageTrackingInfo,
                )
            }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotSectionListPageSummary.TrackingInfo) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("requestId")
            StringAdapter.toJson(writer, customScalarAdapters, value.requestId)
            // The fragment's game fields are appended to this same object, so a written value
            // reads back through the same rewind path.
            value.onPinotGamesSdkPageTrackingInfo?.let { OnPinotGamesSdkPageTrackingInfoAdapter.toJson(writer, customScalarAdapters, it) }
        }

        /**
         * Only these two names are read in the first pass; the game fields are read in the rewound
         * pass.
         */
        val FIELD_NAMES = listOf(
            "__typename",
            "requestId",
        )
    }
}
