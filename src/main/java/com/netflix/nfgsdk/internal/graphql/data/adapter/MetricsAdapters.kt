/*
 * Converts the JSON of the LeaderboardMoreEntriesForwardQuery response to and from its Data model,
 * with one adapter for each level of nesting. DataAdapter reads the top field and hands it to
 * MetricResultAdapter. MetricResultAdapter reads __typename and, only for NGPLeaderboard objects,
 * rewinds and passes the same object to MetricEntryAdapter. MetricEntryAdapter reads name and
 * moreEntries through CompositeMetricsAdapter, which reads __typename and then rewinds to read the
 * entry fragment. The rewinds depend on obj(true), which buffers each nested object so it can be
 * read twice, and writing mirrors reading by putting fragment fields flat in the parent object.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardQuery.Data
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardQuery.MoreEntries
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardQuery.NgpLeaderboard
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardQuery.OnNGPLeaderboard

object MetricsAdapters {
    /**
     * Adapter for the whole response object; fromJson and toJson only delegate to readData and
     * writeData.
     */
    object DataAdapter : Adapter<Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
          return readData(reader, customScalarAdapters)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Data
        ) {
          writeData(writer, customScalarAdapters, value)
        }

        /**
         * selectName returns a position in this list, so the when branches in readData depend on
         * its order.
         */
        val RESPONSE_NAMES: List<String> = listOf(
          "ngpLeaderboard"
        )

        fun readData(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
          var ngpLeaderboard: NgpLeaderboard? = null

          while (true) {
            // Any result other than 0 ends the loop, and if ngpLeaderboard never appears the value
            // stays null.
            when (reader.selectName(RESPONSE_NAMES)) {
              // obj(true) buffers the nested object so MetricResultAdapter can rewind it, and
              // nullable() turns a JSON null into null.
              0 -> ngpLeaderboard = MetricResultAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          return Data(ngpLeaderboard)
        }

        fun writeData(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          value: Data
        ) {
          writer.name("ngpLeaderboard")
          // A null ngpLeaderboard is written as JSON null through nullable().
          MetricResultAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpLeaderboard)
        }
      }

    object MetricResultAdapter : Adapter<NgpLeaderboard> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLeaderboard {
          return readMetricResult(reader, customScalarAdapters)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NgpLeaderboard
        ) {
          writeMetricResult(writer, customScalarAdapters, value)
        }

        val RESPONSE_NAMES: List<String> = listOf(
          "__typename"
        )

        /**
         * The first pass takes only __typename, and any other keys are left for the rewound second
         * pass.
         */
        fun readMetricResult(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLeaderboard {
          var __typename: String? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          // A missing __typename throws IllegalStateException here instead of going through
          // missingField.
          check(__typename != null) {
            "__typename was not found"
          }

          // The type-conditioned fields are only read when the object is an NGPLeaderboard
          val _fields: OnNGPLeaderboard? = if (possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            // Rewinding returns to the start of the buffered object so readMetricEntry can find
            // name and moreEntries. For example, __typename "NGPLeaderboard" yields a filled
            // OnNGPLeaderboard, while any other typename leaves _fields null.
            reader.rewind()
            MetricEntryAdapter.readMetricEntry(reader, customScalarAdapters)
          } else {
            null
          }
          return NgpLeaderboard(
            __typename,
            _fields
          )
        }

        fun writeMetricResult(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          value: NgpLeaderboard
        ) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.typename)
          // The fragment fields go into the same object right after __typename, with no nested
          // object, which matches how readMetricResult reads them back from one object.
          value.onNGPLeaderboard?.let { MetricEntryAdapter.writeMetricEntry(writer, customScalarAdapters, it) }
        }
      }

    object MetricEntryAdapter : Adapter<OnNGPLeaderboard> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            OnNGPLeaderboard {
          return readMetricEntry(reader, customScalarAdapters)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: OnNGPLeaderboard
        ) {
          writeMetricEntry(writer, customScalarAdapters, value)
        }

        /**
         * Index 0 maps to name and 1 to moreEntries in readMetricEntry, so reordering this list
         * means changing those branches too.
         */
        val RESPONSE_NAMES: List<String> = listOf(
          "name", "moreEntries"
        )

        fun readMetricEntry(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            OnNGPLeaderboard {
          var name: String? = null
          var moreEntries: MoreEntries? = null

          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
              // moreEntries is buffered through obj(true) because CompositeMetricsAdapter rewinds
              // inside it.
              1 -> moreEntries =
                  CompositeMetricsAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          // name is required, so if the loop ends without it, missingField fails the read, while
          // moreEntries may stay null.
          return OnNGPLeaderboard(
            name ?: missingField(reader, "name"),
            moreEntries
          )
        }

        fun writeMetricEntry(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          value: OnNGPLeaderboard
        ) {
          writer.name("name")
          StringAdapter.toJson(writer, customScalarAdapters, value.name)

          writer.name("moreEntries")
          // A null moreEntries is written as JSON null, and the key is always written.
          CompositeMetricsAdapter.obj(true).nullable().toJson(writer,
              customScalarAdapters, value.moreEntries)
        }
      }

    /**
     * Unlike MetricResultAdapter, this adapter reads the entry fragment for every typename, with
     * no type condition.
     */
    object CompositeMetricsAdapter : Adapter<MoreEntries> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            MoreEntries {
          return readCompositeMetrics(reader, customScalarAdapters)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: MoreEntries
        ) {
          writeCompositeMetrics(writer, customScalarAdapters, value)
        }

        val RESPONSE_NAMES: List<String> = listOf(
          "__typename"
        )

        fun readCompositeMetrics(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            MoreEntries {
          var __typename: String? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // Rewind so the fragment fields are read from the same object
          reader.rewind()
          val entriesFragment =
              com.netflix.nfgsdk.internal.graphql.data.fragment.EntryFragmentAdapter.EntryFields.fromJson(reader, customScalarAdapters)
          // missingField is checked only after the fragment has been read, so a missing __typename
          // fails after the whole object is consumed.
          return MoreEntries(
            __typename ?: missingField(reader, "__typename"),
            entriesFragment
          )
        }

        fun writeCompositeMetrics(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          value: MoreEntries
        ) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.typename)
          // The fragment fields follow __typename in the same object, mirroring the
          // rewind-and-read in readCompositeMetrics.
          com.netflix.nfgsdk.internal.graphql.data.fragment.EntryFragmentAdapter.EntryFields.toJson(writer, customScalarAdapters, value.leaderboardEntries)
        }
      }
}
