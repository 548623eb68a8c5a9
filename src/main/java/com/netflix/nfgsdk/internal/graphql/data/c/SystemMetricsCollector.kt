/*
 * Converts a leaderboard previous-occurrence query result between JSON and typed objects, using
 * one Apollo adapter per nesting level. Reading runs DataAdapter → PreviousOccurrenceAdapter →
 * CompositeMetricsAdapter → MoreEntriesAdapter → the entry fragment adapter, and writing walks the
 * same chain. PreviousOccurrenceAdapter and MoreEntriesAdapter read __typename first and then
 * rewind to read the same object again. That rewind relies on the callers wrapping those adapters
 * with obj(true), which buffers the object. Each fromJson and toJson just delegates to read or
 * write.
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

object SystemMetricsCollector {
  object DataAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardPrevOccurrenceQuery.Data> {
    /**
     * The index selectName returns is the position in this list, so the when branches below must
     * keep the same order.
     */
    @JvmField
    val NAMES: List<String> = listOf("ngpLeaderboard_previousOccurrence")

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters) =
        read(reader, adapters)

    fun read(reader: JsonReader, adapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardPrevOccurrenceQuery.Data {
      var ngpLeaderboardPreviousOccurrence: com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardPrevOccurrenceQuery.NgpLeaderboard_previousOccurrence? =
          null

      // The loop ends once selectName stops returning an index from NAMES, and the result is then
      // built from whatever was read.
      while (true) {
        when (reader.selectName(NAMES)) {
          // obj(true) buffers the nested object so PreviousOccurrenceAdapter can rewind inside it,
          // and nullable() turns a JSON null into null instead of failing.
          0 -> ngpLeaderboardPreviousOccurrence =
              PreviousOccurrenceAdapter
                  .obj(true)
                  .nullable()
                  .fromJson(reader, adapters)

          else -> break
        }
      }

      // The field is nullable, so an omitted ngpLeaderboard_previousOccurrence stays null and
      // raises no missing-field error.
      return com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardPrevOccurrenceQuery.Data(
          ngpLeaderboardPreviousOccurrence)
    }

    fun write(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        value: com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardPrevOccurrenceQuery.Data
    ) {
      // Only the name/value pair is emitted, not the enclosing braces, so the caller must already
      // have the object open.
      writer.name("ngpLeaderboard_previousOccurrence")
      PreviousOccurrenceAdapter
          .obj(true)
          .nullable()
          .toJson(writer, adapters, value.ngpLeaderboard_previousOccurrence)
    }

    override fun toJson(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        value: com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardPrevOccurrenceQuery.Data
    ) {
      write(writer, adapters, value)
    }
  }

  object MoreEntriesAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardPrevOccurrenceQuery.MoreEntries> {
    @JvmField
    val NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters) =
        read(reader, adapters)

    fun read(reader: JsonReader, adapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardPrevOccurrenceQuery.MoreEntries {
      var typename: String? = null

      while (true) {
        when (reader.selectName(NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, adapters)

          else -> break
        }
      }

      // Rewinding returns to the start of this object so the fragment adapter sees all of its
      // fields, including ones the loop skipped. This depends on the buffering that obj(true)
      // gives in CompositeMetricsAdapter.
      reader.rewind()
      val fragment =
          com.netflix.nfgsdk.internal.graphql.data.fragment.EntryFragmentAdapter.EntryFields.fromJson(reader,
              adapters)

      // missingField throws, so the constructor only ever receives a non-null typename. Because
      // this check comes after the fragment read, a fragment failure surfaces first.
      if (typename == null) {
        missingField(reader, "__typename")
      }

      return com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardPrevOccurrenceQuery.MoreEntries(
          typename,
          fragment
      )
    }

    fun write(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        value: com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardPrevOccurrenceQuery.MoreEntries
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, adapters, value.__typename)
      // The fragment's fields are written into the same object right after __typename, mirroring
      // how read takes both from one object.
      com.netflix.nfgsdk.internal.graphql.data.fragment.EntryFragmentAdapter.EntryFields.toJson(writer, adapters, value.leaderboardEntries)
    }

    override fun toJson(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        value: com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardPrevOccurrenceQuery.MoreEntries
    ) {
      write(writer, adapters, value)
    }
  }

  object PreviousOccurrenceAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardPrevOccurrenceQuery.NgpLeaderboard_previousOccurrence> {
    @JvmField
    val NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters) =
        read(reader, adapters)

    fun read(reader: JsonReader, adapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardPrevOccurrenceQuery.NgpLeaderboard_previousOccurrence {
      var typename: String? = null
      var onNGPLeaderboard:
          com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardPrevOccurrenceQuery.OnNGPLeaderboard? = null

      while (true) {
        when (reader.selectName(NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, adapters)

          else -> break
        }
      }
      // Unlike the other adapters, this uses check, so a missing __typename throws
      // IllegalStateException with this message instead of going through missingField.
      check(typename != null) {
        "__typename was not found"
      }

      // Example: with typename "NGPLeaderboard" the reader rewinds and CompositeMetricsAdapter
      // reads name and moreEntries. Any other typename leaves onNGPLeaderboard null.
      if (possibleTypes("NGPLeaderboard").evaluate(
          adapters.falseVariables, typename, adapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onNGPLeaderboard = CompositeMetricsAdapter.read(reader, adapters)
      }

      return com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardPrevOccurrenceQuery.NgpLeaderboard_previousOccurrence(
          typename,
          onNGPLeaderboard
      )
    }

    fun write(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        value: com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardPrevOccurrenceQuery.NgpLeaderboard_previousOccurrence
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, adapters, value.__typename)
      // When onNGPLeaderboard is null, only __typename is written. Otherwise its fields are
      // appended to this same object, not nested inside a new one.
      if (value.onNGPLeaderboard != null) {
        CompositeMetricsAdapter.write(writer, adapters, value.onNGPLeaderboard)
      }
    }

    override fun toJson(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        value: com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardPrevOccurrenceQuery.NgpLeaderboard_previousOccurrence
    ) {
      write(writer, adapters, value)
    }
  }

  /**
   * Reads the fields of the NGPLeaderboard inline fragment: a required name and an optional
   * moreEntries object.
   */
  object CompositeMetricsAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardPrevOccurrenceQuery.OnNGPLeaderboard> {
    @JvmField
    val NAMES: List<String> = listOf("name", "moreEntries")

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters) =
        read(reader, adapters)

    fun read(reader: JsonReader, adapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardPrevOccurrenceQuery.OnNGPLeaderboard {
      var name: String? = null
      var moreEntries:
          com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardPrevOccurrenceQuery.MoreEntries? = null

      while (true) {
        when (reader.selectName(NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, adapters)

          // This obj(true) wrapper is what lets the rewind inside MoreEntriesAdapter.read work.
          1 -> moreEntries =
              MoreEntriesAdapter
                  .obj(true)
                  .nullable()
                  .fromJson(reader, adapters)

          else -> break
        }
      }

      // A missing name makes missingField throw, while a missing moreEntries simply stays null.
      if (name == null) {
        missingField(reader, "name")
      }

      return com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardPrevOccurrenceQuery.OnNGPLeaderboard(
          name,
          moreEntries
      )
    }

    fun write(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        value: com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardPrevOccurrenceQuery.OnNGPLeaderboard
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, adapters, value.name)
      // moreEntries is always written, as JSON null when the value is null, because nullable()
      // handles that case.
      writer.name("moreEntries")
      MoreEntriesAdapter
          .obj(true)
          .nullable()
          .toJson(writer, adapters, value.moreEntries)
    }

    override fun toJson(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        value: com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardPrevOccurrenceQuery.OnNGPLeaderboard
    ) {
      write(writer, adapters, value)
    }
  }
}
