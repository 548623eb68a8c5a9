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
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntryFragmentAdapters

object LeaderboardAdapters {
  /**
   * The response root; a null or absent "ngpLeaderboard" gives a null _ngpLeaderboard without
   * error.
   */
  object LeaderboardFieldAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.LeaderboardOperation.LeaderboardData> {
    override fun fromJson(reader: JsonReader,
                          customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.LeaderboardOperation.LeaderboardData {
      var _ngpLeaderboard: com.netflix.nfgsdk.internal.graphql.data.LeaderboardOperation.NgpLeaderboard? =
        null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() lets a JSON null through, and obj(true) buffers the object so
          // LeaderboardAdapter can rewind it.
          0 ->
            _ngpLeaderboard =
              LeaderboardAdapter.obj(true).nullable().fromJson(reader,
                customScalarAdapters)
          else -> break
          }
      }
      return com.netflix.nfgsdk.internal.graphql.data.LeaderboardOperation.LeaderboardData(_ngpLeaderboard =
                                                                             _ngpLeaderboard)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                        value: com.netflix.nfgsdk.internal.graphql.data.LeaderboardOperation.LeaderboardData) {
      writer.name(RESPONSE_NAMES[0])
      // A null leaderboard is written as an explicit JSON null under "ngpLeaderboard".
      LeaderboardAdapter.obj(true).nullable().toJson(writer,
        customScalarAdapters, value._ngpLeaderboard)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "ngpLeaderboard"
    )
  }

  /**
   * __typename is mandatory; playerLeaderboard is filled only when the type matches, and otherwise
   * stays null.
   */
  object LeaderboardAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.LeaderboardOperation.NgpLeaderboard> {
    override fun fromJson(reader: JsonReader,
                          customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.LeaderboardOperation.NgpLeaderboard {
      var __typename: String? = null
      var playerLeaderboard: com.netflix.nfgsdk.internal.graphql.data.LeaderboardOperation.PlayerLeaderboard? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
          }
      }
      // A missing __typename throws here, before the type check below can use it.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // The leaderboard fields are only read when the object is of the matching type.
      if ((possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.falseVariables, __typename,
          customScalarAdapters.deferredFragmentIdentifiers, null))) {
        // This rewind relies on the buffered object that the parent passes in through obj(true).
        reader.rewind()
        playerLeaderboard = PlayerLeaderboardAdapter.fromJson(reader,
          customScalarAdapters)
      }
      return com.netflix.nfgsdk.internal.graphql.data.LeaderboardOperation.NgpLeaderboard(__typename =
                                                                                    __typename, playerLeaderboard = playerLeaderboard)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                        value: com.netflix.nfgsdk.internal.graphql.data.LeaderboardOperation.NgpLeaderboard) {
      writer.name(RESPONSE_NAMES[0])
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Leaderboard fields are written inline after __typename in the same object, and left out
      // entirely when playerLeaderboard is null.
      value.playerLeaderboard?.let { PlayerLeaderboardAdapter.toJson(writer, customScalarAdapters,
        it) }
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )
  }

  /**
   * name is required and fails through missingField; currentPlayerEntry may be null or absent.
   */
  object PlayerLeaderboardAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.LeaderboardOperation.PlayerLeaderboard> {
    override fun fromJson(reader: JsonReader,
                          customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.LeaderboardOperation.PlayerLeaderboard {
      var name: String? = null
      var currentPlayerEntry: com.netflix.nfgsdk.internal.graphql.data.LeaderboardOperation.CurrentPlayerEntry? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 ->
            currentPlayerEntry =
              EntryAdapter.obj(true).nullable().fromJson(reader,
                customScalarAdapters)
          else -> break
          }
      }
      return com.netflix.nfgsdk.internal.graphql.data.LeaderboardOperation.PlayerLeaderboard(name =
                                                                             name ?: missingField(reader, RESPONSE_NAMES[0]), currentPlayerEntry =
                                                                                                                               currentPlayerEntry)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                        value: com.netflix.nfgsdk.internal.graphql.data.LeaderboardOperation.PlayerLeaderboard) {
      writer.name(RESPONSE_NAMES[0])
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      // currentPlayerEntry is always written, as JSON null when absent, after name.
      writer.name(RESPONSE_NAMES[1])
      EntryAdapter.obj(true).nullable().toJson(writer,
        customScalarAdapters, value.currentPlayerEntry)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "name",
      "currentPlayerEntry"
    )
  }

  /**
   * Follows the same pattern as LeaderboardAdapter: read __typename, then rewind and read the
   * fragment when the type matches "NGPLeaderboard_Entry".
   */
  object EntryAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.LeaderboardOperation.CurrentPlayerEntry> {
    override fun fromJson(reader: JsonReader,
                          customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.LeaderboardOperation.CurrentPlayerEntry {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
          }
      }
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // The entry fragment is only read when the object is of the matching type.
      val leaderboardEntryFragment =
        if ((possibleTypes("NGPLeaderboard_Entry").evaluate(customScalarAdapters.falseVariables, __typename,
            customScalarAdapters.deferredFragmentIdentifiers, null))) {
          reader.rewind()
          LeaderboardEntryFragmentAdapters.FragmentAdapter.fromJson(reader,
            customScalarAdapters)
        } else {
          // Other types keep only __typename, and the fragment field stays null.
          null
        }
      return com.netflix.nfgsdk.internal.graphql.data.LeaderboardOperation.CurrentPlayerEntry(__typename,
        leaderboardEntryFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                        value: com.netflix.nfgsdk.internal.graphql.data.LeaderboardOperation.CurrentPlayerEntry) {
      writer.name(RESPONSE_NAMES[0])
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      value.leaderboardEntryFragment?.let {
        // Fragment fields share the entry's object, so a null fragment leaves only __typename
        // written.
        LeaderboardEntryFragmentAdapters.FragmentAdapter.toJson(writer, customScalarAdapters, it)
      }
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )
  }
}
