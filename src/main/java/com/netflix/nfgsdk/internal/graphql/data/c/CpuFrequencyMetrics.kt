/*
 * Converts the MoreEntriesQuery response between JSON and data classes along the chain
 * ngpLeaderboard, then the NGPLeaderboard inline fragment, then one moreEntries object filled from
 * the shared entry fragment. NgpLeaderboardAdapter starts both reading and writing, and hands down
 * to LeaderboardAdapter, OnNGPLeaderboardAdapter and MoreEntryAdapter. Nested objects pass through
 * obj(true), which buffers them so the inner adapters can rewind() and read the same object again
 * for fragment fields. Each toJson writes names and values only. The obj wrapper adds the braces,
 * so fragment fields sit in the same JSON object as __typename.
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
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardQuery as MoreEntriesQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.EntryFragmentAdapter

object CpuFrequencyMetrics {
  object NgpLeaderboardAdapter : Adapter<MoreEntriesQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("ngpLeaderboard")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MoreEntriesQuery.Data {
      var _ngpLeaderboard: MoreEntriesQuery.NgpLeaderboard? = null
      while (true) {
        // The loop stops once selectName returns an index outside RESPONSE_NAMES, so an absent
        // ngpLeaderboard leaves the field null instead of failing.
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() maps a JSON null to a null ngpLeaderboard.
          0 -> _ngpLeaderboard = LeaderboardAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return MoreEntriesQuery.Data(
        _ngpLeaderboard
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: MoreEntriesQuery.Data
    ) {
      writer.name("ngpLeaderboard")
      LeaderboardAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpLeaderboard)
    }
  }

  object MoreEntryAdapter : Adapter<MoreEntriesQuery.MoreEntries> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * The object is read twice, once for __typename and once from its start for the fragment. This
     * works only because this file calls MoreEntryAdapter through obj(true).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MoreEntriesQuery.MoreEntries {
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
      // A missing __typename throws through missingField, and only after the fragment has already
      // been read.
      return MoreEntriesQuery.MoreEntries(
        __typename ?: missingField(reader, "__typename"),
        entryFields
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: MoreEntriesQuery.MoreEntries
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields follow __typename in the same object.
      EntryFragmentAdapter.EntryFields.toJson(writer, customScalarAdapters, value.leaderboardEntries)
    }
  }

  object LeaderboardAdapter : Adapter<MoreEntriesQuery.NgpLeaderboard> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MoreEntriesQuery.NgpLeaderboard {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // __typename is needed to choose the fragment, so its absence throws IllegalStateException
      // at once instead of going through missingField.
      val _typename = __typename ?: throw IllegalStateException("__typename was not found")

      // The inline fragment is only read when the object is an NGPLeaderboard.
      var onNGPLeaderboard: MoreEntriesQuery.OnNGPLeaderboard? = null
      // For example, __typename "NGPLeaderboard" rewinds and reads name and moreEntries, while any
      // other type name leaves onNGPLeaderboard null.
      if (possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.falseVariables, _typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onNGPLeaderboard = OnNGPLeaderboardAdapter.fromJson(reader, customScalarAdapters)
      }
      return MoreEntriesQuery.NgpLeaderboard(
        _typename,
        onNGPLeaderboard
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: MoreEntriesQuery.NgpLeaderboard
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Without the fragment, the object is written with __typename alone.
      if (value.onNGPLeaderboard != null) {
        OnNGPLeaderboardAdapter.toJson(writer, customScalarAdapters, value.onNGPLeaderboard)
      }
    }
  }

  object OnNGPLeaderboardAdapter : Adapter<MoreEntriesQuery.OnNGPLeaderboard> {
    val RESPONSE_NAMES: List<String> = listOf("name", "moreEntries")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MoreEntriesQuery.OnNGPLeaderboard {
      var name: String? = null
      var moreEntries: MoreEntriesQuery.MoreEntries? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // moreEntries is one nullable object, not a list.
          1 -> moreEntries = MoreEntryAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing name throws through missingField, while a missing moreEntries stays null.
      return MoreEntriesQuery.OnNGPLeaderboard(
        name ?: missingField(reader, "name"),
        moreEntries
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: MoreEntriesQuery.OnNGPLeaderboard
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("moreEntries")
      MoreEntryAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.moreEntries)
    }
  }
}
