/*
 * Converts the aggregated-stat-value query response to and from its model. StatAdapter reads the
 * top-level data object and passes the optional stat value to MetricAdapter. MetricAdapter keeps
 * only __typename itself and hands the rest of that same object to the shared fragment adapter
 * StatValueAdapter, so the fragment's shape is defined in one place and reused here.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.GetAggregatedStatValueQuery as AggregatedStatValueQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.StatAdapters.AggregatedStatOutcomeAdapters as AggregatedStatValueFragmentResponseAdapter

object AggregatedStatValueResponseAdapter {
    object MetricAdapter : Adapter<AggregatedStatValueQuery.NgpStat_aggregatedStatValue> {
        @JvmField
        val names: List<String> = listOf(
            "__typename"
        )

        @JvmField
        val fieldCount: Int = 8

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AggregatedStatValueQuery.NgpStat_aggregatedStatValue {
            var __typename: String? = null
            while(true) {
                when(reader.selectName(names)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The fragment's fields are read from the same object again
            reader.rewind()
            // Because the fragment is parsed before the check, an object lacking __typename still
            // goes fully through StatValueAdapter before missingField fails on the next line.
            val fragment = AggregatedStatValueFragmentResponseAdapter.StatValueAdapter.fromJson(reader, customScalarAdapters)
            return AggregatedStatValueQuery.NgpStat_aggregatedStatValue(
                __typename = __typename ?: missingField(reader, "__typename"),
                aggregatedStatOutcome = fragment
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
            value: AggregatedStatValueQuery.NgpStat_aggregatedStatValue) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment's fields are written into the same object right after __typename, not
            // as a nested object.
            AggregatedStatValueFragmentResponseAdapter.StatValueAdapter.toJson(writer, customScalarAdapters, value.aggregatedStatOutcome)
        }
    }

    object StatAdapter : Adapter<AggregatedStatValueQuery.Data> {
        @JvmField
        val names: List<String> = listOf(
            "ngpStat_aggregatedStatValue"
        )

        @JvmField
        val fieldCount: Int = 8

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AggregatedStatValueQuery.Data {
            var aggregatedStatValue: AggregatedStatValueQuery.NgpStat_aggregatedStatValue? = null
            while(true) {
                when(reader.selectName(names)) {
                    // obj(true) buffers the object so the rewind in MetricAdapter works, and
                    // nullable() maps a JSON null to null; if the key never appears the field also
                    // stays null, since no missingField check follows.
                    0 -> aggregatedStatValue = MetricAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return AggregatedStatValueQuery.Data(
                ngpStat_aggregatedStatValue = aggregatedStatValue
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
            value: AggregatedStatValueQuery.Data) {
            writer.name("ngpStat_aggregatedStatValue")
            MetricAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpStat_aggregatedStatValue)
        }
    }
}
