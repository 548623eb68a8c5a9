/*
 * Converts the StatefulSystemMetricsCollector response between JSON and data classes along the
 * path ngpLeaderboard, then the NGPLeaderboard inline fragment, then one topEntries object built
 * from the shared entry fragment. NgpLeaderboardAdapter is the entry point, and it passes to
 * LeaderboardAdapter, TopEntriesAdapter and TopEntryAdapter in that order for both reading and
 * writing. Each nested object is reached through obj(true), whose buffering lets
 * LeaderboardAdapter and TopEntryAdapter rewind() and re-read an object. The toJson methods emit
 * names and values only. Braces come from the obj wrapper, so fragment fields share the object of
 * their __typename.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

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
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesQuery as StatefulSystemMetricsCollector
import com.netflix.nfgsdk.internal.graphql.data.fragment.EntryFragmentAdapter

object CpuFrequencyMetricsCollectorInitializer {
  object NgpLeaderboardAdapter : Adapter<StatefulSystemMetricsCollector.Data> {
    val RESPONSE_NAMES: List<String> = listOf("ngpLeaderboard")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StatefulSystemMetricsCollector.Data {
      var _ngpLeaderboard: StatefulSystemMetricsCollector.NgpLeaderboard? = null
      while (true) {
        // Any index outside RESPONSE_NAMES ends the loop, so an absent ngpLeaderboard simply stays
        // null.
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null into a null ngpLeaderboard, and obj(true) supplies the
          // buffering that the rewind below depends on.
          0 -> _ngpLeaderboard = LeaderboardAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return StatefulSystemMetricsCollector.Data(
        _ngpLeaderboard
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: StatefulSystemMetricsCollector.Data
    ) {
      writer.name("ngpLeaderboard")
      LeaderboardAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpLeaderboard)
    }
  }

  object LeaderboardAdapter : Adapter<StatefulSystemMetricsCollector.NgpLeaderboard> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StatefulSystemMetricsCollector.NgpLeaderboard {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // __typename must be present because it selects the fragment, so its absence raises
      // IllegalStateException instead of going through missingField.
      val _typename = __typename ?: throw IllegalStateException("__typename was not found")

      // The inline fragment is only read when the object is an NGPLeaderboard.
      var onNGPLeaderboard: StatefulSystemMetricsCollector.OnNGPLeaderboard? = null
      // Worked case: __typename "NGPLeaderboard" rewinds and reads name and topEntries, while a
      // different type name leaves onNGPLeaderboard null.
      if (possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.falseVariables, _typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onNGPLeaderboard = TopEntriesAdapter.fromJson(reader, customScalarAdapters)
      }
      return StatefulSystemMetricsCollector.NgpLeaderboard(
        _typename,
        onNGPLeaderboard
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: StatefulSystemMetricsCollector.NgpLeaderboard
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // With no fragment, only __typename is written for this object.
      if (value.onNGPLeaderboard != null) {
        TopEntriesAdapter.toJson(writer, customScalarAdapters, value.onNGPLeaderboard)
      }
    }
  }

  object TopEntriesAdapter : Adapter<StatefulSystemMetricsCollector.OnNGPLeaderboard> {
    val RESPONSE_NAMES: List<String> = listOf("name", "topEntries")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StatefulSystemMetricsCollector.OnNGPLeaderboard {
      var name: String? = null
      var topEntries: StatefulSystemMetricsCollector.TopEntries? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // topEntries is a single nullable object, and obj(true) buffers it so TopEntryAdapter
          // can rewind.
          1 -> topEntries = TopEntryAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing name throws through missingField, while a missing topEntries is allowed and
      // stays null.
      return StatefulSystemMetricsCollector.OnNGPLeaderboard(
        name ?: missingField(reader, "name"),
        topEntries
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: StatefulSystemMetricsCollector.OnNGPLeaderboard
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("topEntries")
      TopEntryAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.topEntries)
    }
  }

  object TopEntryAdapter : Adapter<StatefulSystemMetricsCollector.TopEntries> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Reading passes over the object twice, first for __typename and then from its start for the
     * entry fragment. This depends on the caller wrapping the adapter in obj(true), as
     * TopEntriesAdapter does.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StatefulSystemMetricsCollector.TopEntries {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment fields are read again from the start of the same object.
      reader.rewind()
      val entryFields = EntryFragmentAdapter.EntryFields.fromJson(reader, customScalarAdapters)
      return StatefulSystemMetricsCollector.TopEntries(
        __typename ?: missingField(reader, "__typename"),
        entryFields
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: StatefulSystemMetricsCollector.TopEntries
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields follow __typename in the same JSON object rather than under a nested
      // name.
      EntryFragmentAdapter.EntryFields.toJson(writer, customScalarAdapters, value.leaderboardEntries)
    }
  }
}
