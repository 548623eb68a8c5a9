/*
 * Converts the JSON response of the player-centered leaderboard query to and from its Kotlin data
 * classes through Apollo's streaming JsonReader and JsonWriter. LeaderboardDataAdapter reads the
 * top-level "ngpLeaderboard" object and passes it to NgpLeaderboardAdapter. That adapter reads
 * "__typename" and, when the type matches, rewinds and lets OnNGPLeaderboardAdapter reread the
 * same object for "name" and "playerCentricEntries". The entries object goes through
 * PlayerCentricEntriesAdapter, which likewise rewinds and hands the object to the EntryFields
 * fragment adapter. Each write method emits fields in the same order that the matching read method
 * expects.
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
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardPlayerCenteredEntriesQuery.Data as LeaderboardData
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardPlayerCenteredEntriesQuery.NgpLeaderboard
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardPlayerCenteredEntriesQuery.OnNGPLeaderboard
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardPlayerCenteredEntriesQuery.PlayerCentricEntries
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntries as EntriesConnection
import com.netflix.nfgsdk.internal.graphql.data.fragment.EntryFragmentAdapter as EntriesConnectionResponseAdapter

object LeaderboardQueryResponseAdapter {
  object LeaderboardDataAdapter : Adapter<LeaderboardData> {
    /**
     * The list position is what selectName returns, so index 0 here must stay in step with the 0
     * branch in read.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "ngpLeaderboard"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
        read(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LeaderboardData
    ) = write(writer, customScalarAdapters, `value`)

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardData {
      var ngpLeaderboard: NgpLeaderboard? = null
      while (true) {
        // selectName gives the index of the next field found in RESPONSE_NAMES; any other result
        // ends the loop and leaves ngpLeaderboard null.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole nested object, which is what lets NgpLeaderboardAdapter
          // call rewind() on it; nullable() maps a JSON null to a null field.
          0 -> ngpLeaderboard = NgpLeaderboardAdapter.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return LeaderboardData(
        ngpLeaderboard = ngpLeaderboard
      )
    }

    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LeaderboardData
    ) {
      writer.name("ngpLeaderboard")
      // The name is always written, and nullable() emits a JSON null when ngpLeaderboard is null.
      NgpLeaderboardAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.ngpLeaderboard)
    }
  }

  object NgpLeaderboardAdapter : Adapter<NgpLeaderboard> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
        read(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NgpLeaderboard
    ) = write(writer, customScalarAdapters, `value`)

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLeaderboard {
      var __typename: String? = null
      var onNGPLeaderboard: OnNGPLeaderboard? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response object without __typename fails here with an IllegalStateException carrying
      // this message.
      val __typename__1 = checkNotNull(__typename) {
        "__typename was not found"
      }
      // True when the typename is among the possible types and the fragment is not excluded by
      // false variables or deferral, e.g. "NGPLeaderboard" reads the fragment, while any other
      // typename leaves onNGPLeaderboard null.
      if (possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.falseVariables,
        __typename__1, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // The loop above already consumed this object's fields, so the reader must return to the
        // object start before the fragment adapter can read "name" and "playerCentricEntries" from
        // it.
        reader.rewind()
        onNGPLeaderboard = OnNGPLeaderboardAdapter.read(reader, customScalarAdapters)
      }
      return NgpLeaderboard(
        __typename = __typename__1,
        onNGPLeaderboard = onNGPLeaderboard
      )
    }

    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NgpLeaderboard
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same JSON object right after __typename rather than
      // under a field name of their own.
      if (value.onNGPLeaderboard != null) {
        OnNGPLeaderboardAdapter.write(writer, customScalarAdapters, value.onNGPLeaderboard)
      }
    }
  }

  object PlayerCentricEntriesAdapter : Adapter<PlayerCentricEntries> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
        read(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlayerCentricEntries
    ) = write(writer, customScalarAdapters, `value`)

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayerCentricEntries {
      var __typename: String? = null
      var entriesConnection: EntriesConnection? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      val __typename__1 = checkNotNull(__typename) {
        "__typename was not found"
      }
      // Same typename check as in NgpLeaderboardAdapter, here against
      // "NGPLeaderboard_EntriesConnection"; a non-matching typename leaves leaderboardEntries
      // null.
      if (possibleTypes("NGPLeaderboard_EntriesConnection").evaluate(
        customScalarAdapters.falseVariables, __typename__1,
        customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        // The fragment adapter rereads the rewound object, so it sees the same fields that the
        // typename loop passed over.
        entriesConnection =
            EntriesConnectionResponseAdapter.EntryFields.fromJson(reader, customScalarAdapters)
      }
      return PlayerCentricEntries(
        __typename = __typename__1,
        leaderboardEntries = entriesConnection
      )
    }

    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlayerCentricEntries
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields are merged into the current object after __typename, mirroring how read
      // rereads the same object.
      if (value.leaderboardEntries != null) {
        EntriesConnectionResponseAdapter.EntryFields.toJson(writer,
            customScalarAdapters, value.leaderboardEntries)
      }
    }
  }

  object OnNGPLeaderboardAdapter : Adapter<OnNGPLeaderboard> {
    /**
     * "name" maps to branch 0 and "playerCentricEntries" to branch 1 in read.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "name",
      "playerCentricEntries"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
        read(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OnNGPLeaderboard
    ) = write(writer, customScalarAdapters, `value`)

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnNGPLeaderboard {
      var name: String? = null
      var playerCentricEntries: PlayerCentricEntries? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // Buffered so that PlayerCentricEntriesAdapter can rewind after reading __typename.
          1 -> playerCentricEntries = PlayerCentricEntriesAdapter.obj(true).nullable().fromJson(
              reader, customScalarAdapters)
          else -> break
        }
      }
      return OnNGPLeaderboard(
        name = name ?: missingField(reader, "name"),
        playerCentricEntries = playerCentricEntries
      )
    }

    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OnNGPLeaderboard
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("playerCentricEntries")
      // Written after "name", with a JSON null when playerCentricEntries is null.
      PlayerCentricEntriesAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.playerCentricEntries)
    }
  }
}
