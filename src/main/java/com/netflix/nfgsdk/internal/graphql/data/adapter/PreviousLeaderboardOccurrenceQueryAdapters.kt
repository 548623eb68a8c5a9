/*
 * Converts the JSON response of the previous-leaderboard-occurrence query into its data classes
 * and back. PreviousOccurrenceAdapter reads the top-level data object and passes its one nested
 * object to LeaderboardAdapter. LeaderboardAdapter reads __typename and, only for NGPLeaderboard,
 * rewinds so that NamedEntriesAdapter can read name and topEntries from that same object.
 * FragmentAdapter does the same rewind one level down: it reads __typename and then gives the
 * whole topEntries object to the entry fragment adapter. Rewinding depends on the buffered
 * obj(true) wrappers that the parent adapters apply around these nested adapters.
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

object PreviousLeaderboardOccurrenceQueryAdapters {
  public object FragmentAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesPrevOccurrenceQuery.TopEntries> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesPrevOccurrenceQuery.TopEntries {
      var __typename: String? = null
      while (true) {
        // selectName gives the index of the next wanted key within RESPONSE_NAMES. Any other
        // result, such as reaching the end of the object, ends the scan.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinding puts the reader back at the start of this object, so the fragment adapter sees
      // every key again, including the ones already passed.
      reader.rewind()
      val topEntriesFragment =
          com.netflix.nfgsdk.internal.graphql.data.fragment.EntryFragmentAdapter.EntryFields.fromJson(reader,
          customScalarAdapters)

      // This check runs after the fragment read, so a missing __typename is reported only once the
      // fragment has been parsed. missingField throws, so the constructor is reached only with a
      // non-null __typename.
      if (__typename == null) {
        missingField(reader, "__typename")
      }

      return com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesPrevOccurrenceQuery.TopEntries(
        typename = __typename,
        leaderboardEntries = topEntriesFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesPrevOccurrenceQuery.TopEntries,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      // The fragment's fields go into the same JSON object right after __typename, without a key
      // of their own, just as fromJson read them from one object.
      com.netflix.nfgsdk.internal.graphql.data.fragment.EntryFragmentAdapter.EntryFields.toJson(writer,
          customScalarAdapters, value.leaderboardEntries)
    }
  }

  public object NamedEntriesAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesPrevOccurrenceQuery.OnNGPLeaderboard> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "name",
      "topEntries",
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesPrevOccurrenceQuery.OnNGPLeaderboard {
      var name: String? = null
      var key: com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesPrevOccurrenceQuery.TopEntries? = null
      while (true) {
        // name is required and topEntries is optional. This loop returns from its else branch as
        // soon as no wanted key is left, instead of breaking out first.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the topEntries object so FragmentAdapter can rewind inside it, and
          // nullable() turns a JSON null into a null topEntries.
          1 -> key =
              FragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> {
            if (name == null) {
              missingField(reader, "name")
            }
            return com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesPrevOccurrenceQuery.OnNGPLeaderboard(
              name = name,
              topEntries = key
            )
          }
        }
      }
    }

    /**
     * Writes only name and topEntries, without __typename, because LeaderboardAdapter.toJson
     * writes the type name first and then calls this into the same object.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesPrevOccurrenceQuery.OnNGPLeaderboard,
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("topEntries")
      FragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.topEntries)
    }
  }

  public object LeaderboardAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesPrevOccurrenceQuery.NgpLeaderboardPreviousOccurrence> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesPrevOccurrenceQuery.NgpLeaderboardPreviousOccurrence {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing __typename here throws IllegalStateException directly instead of going through
      // missingField.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }

      // The leaderboard fields are only read when the object is an NGPLeaderboard
      return if (possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.falseVariables,
          __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // For example, {"__typename":"NGPLeaderboard","name":"n","topEntries":null} is rewound and
        // read again by NamedEntriesAdapter, giving name "n" and null topEntries. Any other type
        // name leaves onNGPLeaderboard null.
        reader.rewind()
        val namedEntries =
            NamedEntriesAdapter.fromJson(reader, customScalarAdapters)

        com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesPrevOccurrenceQuery.NgpLeaderboardPreviousOccurrence(
          typename = __typename,
          onNGPLeaderboard = namedEntries
        )
      } else {
        com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesPrevOccurrenceQuery.NgpLeaderboardPreviousOccurrence(
          typename = __typename,
          onNGPLeaderboard = null
        )
      }
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesPrevOccurrenceQuery.NgpLeaderboardPreviousOccurrence,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      // Name and topEntries are added only when onNGPLeaderboard is non-null, so an object of
      // another type is written as just its __typename.
      if (value.onNGPLeaderboard != null) {
        NamedEntriesAdapter.toJson(writer, customScalarAdapters, value.onNGPLeaderboard)
      }
    }
  }

  public object PreviousOccurrenceAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesPrevOccurrenceQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "ngpLeaderboard_previousOccurrence",
    )

    /**
     * The top-level key is optional: if it is absent or null, Data holds a null previous
     * occurrence and no error is raised.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesPrevOccurrenceQuery.Data {
      var previousOccurrence: com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesPrevOccurrenceQuery.NgpLeaderboardPreviousOccurrence? =
          null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->
              previousOccurrence =
              LeaderboardAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesPrevOccurrenceQuery.Data(
        ngpLeaderboardPreviousOccurrence = previousOccurrence
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesPrevOccurrenceQuery.Data,
    ) {
      writer.name("ngpLeaderboard_previousOccurrence")
      // obj(true) buffers the nested object, which LeaderboardAdapter needs so it can rewind after
      // reading __typename.
      LeaderboardAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpLeaderboardPreviousOccurrence)
    }
  }
}
