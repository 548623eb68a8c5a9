/*
 * Converts a GraphQL leaderboard response between JSON and LeaderboardInfoQuery model objects, in
 * both directions. Reading starts at NgpLeaderboardAdapter, which hands the nullable leaderboard
 * object to LeaderboardAdapter. LeaderboardAdapter reads __typename, rewinds the same object and
 * lets LeaderboardDataAdapter read the name, player count and recurring state.
 * RecurringStateAdapter then reads its fragment fields after its own rewind. Each rewind needs a
 * buffered reader, which the obj(true) wrappers supply, so those wrappers must stay in place.
 * Writing follows the same path and puts the typename and the nested fields into one JSON object.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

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
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardInfoQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.RecurringStateEntries as RecurringStateFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.StartDateFieldsAdapters

@OptIn(com.apollographql.apollo.annotations.ApolloExperimental::class)
object LeaderboardAdapters {
  @OptIn(com.apollographql.apollo.annotations.ApolloExperimental::class)
  object NgpLeaderboardAdapter : Adapter<LeaderboardInfoQuery.Data> {
    /**
     * Only this key is turned into a result field; if it is absent, the leaderboard stays null and
     * no error is raised.
     */
    val RESPONSE_NAMES: List<String> = listOf("ngpLeaderboard")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LeaderboardInfoQuery.Data = readValue(reader, customScalarAdapters)

    fun readValue(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LeaderboardInfoQuery.Data {
      var ngpLeaderboard: LeaderboardInfoQuery.NgpLeaderboard? = null

      // The loop runs until selectName returns something other than a listed index; if the key
      // appears twice, the later value overwrites the earlier one.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole object so LeaderboardAdapter can rewind it, and nullable()
          // turns a JSON null into a null leaderboard instead of failing.
          0 -> ngpLeaderboard = LeaderboardAdapter.obj(
              true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LeaderboardInfoQuery.Data(
        leaderboard = ngpLeaderboard
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LeaderboardInfoQuery.Data,
    ) {
      // The key is always written, with a JSON null value when there is no leaderboard.
      writer.name("ngpLeaderboard")
      LeaderboardAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.leaderboard)
    }
  }

  @OptIn(com.apollographql.apollo.annotations.ApolloExperimental::class)
  object LeaderboardAdapter : Adapter<LeaderboardInfoQuery.NgpLeaderboard> {
    /**
     * Only __typename is taken on the first pass; every other field is read after the rewind
     * below.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LeaderboardInfoQuery.NgpLeaderboard = readValue(reader, customScalarAdapters)

    fun readValue(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LeaderboardInfoQuery.NgpLeaderboard {
      var __typename: String? = null
      var leaderboardData: LeaderboardInfoQuery.LeaderboardData? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing typename is raised here directly as IllegalStateException rather than through
      // missingField, so callers see that exception type.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }

      // The leaderboard fields only apply when the object is an NGPLeaderboard
      if (possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // The rewind returns to the start of the buffered object, which works only because the
        // caller wraps this adapter in obj(true). For example, a typename of "Foo" skips this
        // block and leaves leaderboardData null.
        reader.rewind()
        // readValue is called with no obj wrapper because the rewound reader is already inside
        // this object.
        leaderboardData = LeaderboardDataAdapter.readValue(reader, customScalarAdapters)
      }

      return LeaderboardInfoQuery.NgpLeaderboard(
        __typename = __typename,
        leaderboardData = leaderboardData
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LeaderboardInfoQuery.NgpLeaderboard,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The data fields go into the same JSON object as __typename, with no key of their own, and
      // are left out entirely when null.
      if (value.leaderboardData != null) { LeaderboardDataAdapter.toJson(writer, customScalarAdapters,
          value.leaderboardData) }
    }
  }

  @OptIn(com.apollographql.apollo.annotations.ApolloExperimental::class)
  object LeaderboardDataAdapter : Adapter<LeaderboardInfoQuery.LeaderboardData> {
    /**
     * Fields may arrive in any order, because the index returned by selectName picks the branch.
     */
    val RESPONSE_NAMES: List<String> = listOf("name", "totalPlayerEntries", "recurringState")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LeaderboardInfoQuery.LeaderboardData = readValue(reader, customScalarAdapters)

    fun readValue(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LeaderboardInfoQuery.LeaderboardData {
      var _name: String? = null
      var _totalPlayerEntries: Int? = null
      var _recurringState: LeaderboardInfoQuery.RecurringState? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          // A JSON null or an absent key both leave the player count null.
          1 -> _totalPlayerEntries = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // This value is buffered for the same reason as the leaderboard: RecurringStateAdapter
          // rewinds its object.
          2 -> _recurringState = RecurringStateAdapter.obj(
              true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only name is required; missingField throws, and because it never returns, _name is known
      // to be non-null in the constructor call.
      if (_name == null) {
        missingField(reader, "name")
      }

      return LeaderboardInfoQuery.LeaderboardData(
        name = _name,
        totalPlayerEntries = _totalPlayerEntries,
        recurringState = _recurringState
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LeaderboardInfoQuery.LeaderboardData,
    ) {
      // All three keys are always written, with null values written as JSON null.
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("totalPlayerEntries")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalPlayerEntries)
      writer.name("recurringState")
      RecurringStateAdapter.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.recurringState)
    }
  }

  @OptIn(com.apollographql.apollo.annotations.ApolloExperimental::class)
  object RecurringStateAdapter : Adapter<LeaderboardInfoQuery.RecurringState> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LeaderboardInfoQuery.RecurringState = readValue(reader, customScalarAdapters)

    fun readValue(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LeaderboardInfoQuery.RecurringState {
      var __typename: String? = null

      // Only __typename is selected on this pass, so the fragment's own keys are left for the
      // second read.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment fields are read from the same object again
      reader.rewind()
      // The fragment reads the rewound object from its start, before the typename check, so an
      // object with no __typename is fully parsed by the fragment and only then rejected.
      val recurringStateFields: RecurringStateFields =
          StartDateFieldsAdapters.StartDateFieldsAdapter.fromJson(reader, customScalarAdapters)
      if (__typename == null) {
        missingField(reader, "__typename")
      }

      return LeaderboardInfoQuery.RecurringState(
        __typename = __typename,
        recurringStateFields = recurringStateFields
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LeaderboardInfoQuery.RecurringState,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields are written into the same object as __typename, with no key of their own.
      StartDateFieldsAdapters.StartDateFieldsAdapter.toJson(writer, customScalarAdapters,
          value.recurringStateFields)
    }
  }
}
