/*
 * Converts the LeaderboardInfoPrevOccurrenceQuery response between JSON and its Kotlin model, in
 * both directions. Reading starts at PreviousOccurrenceAdapter, which hands the nested object to
 * LeaderboardAdapter. That adapter reads __typename and, when it is NGPLeaderboard, rewinds so
 * LeaderboardFieldsAdapter can read the same object again. LeaderboardFieldsAdapter then passes
 * recurringState to RecurringStateAdapter and the StartDateFields fragment adapter. Each rewind
 * depends on the object having been wrapped with obj(true), which buffers it so it can be read
 * more than once; writing puts type-condition fields into the same JSON object as __typename
 * instead of nesting them.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardInfoPrevOccurrenceQuery as PreviousOccurrenceQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.StartDateFieldsAdapters

object PreviousOccurrenceQueryResponseAdapter {
  /**
   * Top-level adapter for the query's data; fromJson and toJson only delegate to read and write.
   */
  object PreviousOccurrenceAdapter : Adapter<PreviousOccurrenceQuery.Data> {
    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): PreviousOccurrenceQuery.Data = read(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PreviousOccurrenceQuery.Data
    ) = write(writer, customScalarAdapters, value)

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PreviousOccurrenceQuery.Data {
      // Stays null when the key is absent or its value is JSON null, since the field is nullable
      // and no missingField check follows.
      var previousOccurrence: PreviousOccurrenceQuery.PreviousOccurrence? = null
      while (true) {
        when (reader.selectName(NAMES)) {
          // obj(true) buffers the nested object so LeaderboardAdapter can rewind it, and
          // nullable() turns a JSON null into a null field.
          0 -> previousOccurrence =
              LeaderboardAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PreviousOccurrenceQuery.Data(
        ngpLeaderboard_previousOccurrence = previousOccurrence
      )
    }

    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PreviousOccurrenceQuery.Data
    ) {
      writer.name("ngpLeaderboard_previousOccurrence")
      LeaderboardAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.ngpLeaderboard_previousOccurrence)
    }

    /**
     * Keys matched by selectName in read; the index it returns refers to this list, so the order
     * here must match the when branches.
     */
    val NAMES: List<String> = listOf(
      "ngpLeaderboard_previousOccurrence"
    )
  }

  /**
   * Handles the polymorphic previousOccurrence object, whose filled fields depend on the
   * __typename it carries.
   */
  object LeaderboardAdapter : Adapter<PreviousOccurrenceQuery.PreviousOccurrence> {
    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): PreviousOccurrenceQuery.PreviousOccurrence = read(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PreviousOccurrenceQuery.PreviousOccurrence
    ) = write(writer, customScalarAdapters, value)

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PreviousOccurrenceQuery.PreviousOccurrence {
      var __typename: String? = null
      var leaderboard: PreviousOccurrenceQuery.OnNGPLeaderboard? = null
      while (true) {
        when (reader.selectName(NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // __typename is needed to choose a type condition, so without it read fails with
      // IllegalStateException.
      check(__typename != null) {
        "__typename was not found"
      }
      // Example: __typename "NGPLeaderboard" evaluates true, so onNGPLeaderboard is filled; any
      // other type name leaves it null while __typename is still returned.
      if (possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.falseVariables, __typename,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // The loop above already consumed the object's keys; rewinding returns to its start so the
        // leaderboard fields are read from the same object.
        reader.rewind()
        leaderboard = LeaderboardFieldsAdapter.read(reader, customScalarAdapters)
      }
      return PreviousOccurrenceQuery.PreviousOccurrence(
        __typename = __typename,
        onNGPLeaderboard = leaderboard
      )
    }

    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PreviousOccurrenceQuery.PreviousOccurrence
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Type-condition fields are written into the current object right after __typename, not
      // nested, matching how read takes them from the same object.
      value.onNGPLeaderboard?.let { LeaderboardFieldsAdapter.write(writer, customScalarAdapters, it) }
    }

    val NAMES: List<String> = listOf(
      "__typename"
    )
  }

  /**
   * Reads the fields that apply when the object is an NGPLeaderboard; LeaderboardAdapter calls its
   * read directly on the rewound reader rather than going through fromJson.
   */
  object LeaderboardFieldsAdapter : Adapter<PreviousOccurrenceQuery.OnNGPLeaderboard> {
    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): PreviousOccurrenceQuery.OnNGPLeaderboard = read(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PreviousOccurrenceQuery.OnNGPLeaderboard
    ) = write(writer, customScalarAdapters, value)

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PreviousOccurrenceQuery.OnNGPLeaderboard {
      var name: String? = null
      var totalPlayerEntries: Int? = null
      var recurringState: PreviousOccurrenceQuery.RecurringState? = null
      while (true) {
        when (reader.selectName(NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> totalPlayerEntries = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // Buffered because RecurringStateAdapter.read always rewinds the object.
          2 -> recurringState =
              RecurringStateAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // name is non-null in the model, so missingField fails the parse when the key never
      // appeared, while the other two fields may stay null.
      return PreviousOccurrenceQuery.OnNGPLeaderboard(
        name = name ?: missingField(reader, "name"),
        totalPlayerEntries = totalPlayerEntries,
        recurringState = recurringState
      )
    }

    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PreviousOccurrenceQuery.OnNGPLeaderboard
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("totalPlayerEntries")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalPlayerEntries)
      writer.name("recurringState")
      RecurringStateAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.recurringState)
    }

    val NAMES: List<String> = listOf(
      "name",
      "totalPlayerEntries",
      "recurringState"
    )
  }

  /**
   * Reads recurringState, whose content is __typename plus the StartDateFields fragment fields
   * taken from the same object.
   */
  object RecurringStateAdapter : Adapter<PreviousOccurrenceQuery.RecurringState> {
    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): PreviousOccurrenceQuery.RecurringState = read(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PreviousOccurrenceQuery.RecurringState
    ) = write(writer, customScalarAdapters, value)

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PreviousOccurrenceQuery.RecurringState {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment fields are read from the same object after rewinding.
      reader.rewind()
      // This runs before the __typename check below, so a missing __typename is reported only
      // after the fragment has been read.
      val recurringStateFields = StartDateFieldsAdapters.StartDateFieldsAdapter.fromJson(reader, customScalarAdapters)
      return PreviousOccurrenceQuery.RecurringState(
        __typename = __typename ?: missingField(reader, "__typename"),
        recurringStateEntries = recurringStateFields
      )
    }

    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PreviousOccurrenceQuery.RecurringState
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      StartDateFieldsAdapters.StartDateFieldsAdapter.toJson(writer, customScalarAdapters, value.recurringStateEntries)
    }

    val NAMES: List<String> = listOf(
      "__typename"
    )
  }
}
