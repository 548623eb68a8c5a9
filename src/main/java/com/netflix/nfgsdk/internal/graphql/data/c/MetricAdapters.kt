/*
 * Converts a GraphQL response between JSON and the PlayerPrivacyBlocksQuery models, which are
 * imported here under the alias CurrentPlayerBlocksQuery. Reading starts at CurrentPlayerAdapter
 * and passes the nullable ngpCurrentPlayer object to NgpCurrentPlayerAdapter. That adapter reads
 * __typename, rewinds and lets CurrentPlayerFieldsAdapter read the id and the blocks list. Each
 * list element goes through BlockAdapter, and its player goes through PlayerAdapter, which uses
 * the same read-typename-then-rewind pattern with a player profile fragment adapter. Both
 * rewinding adapters are reached only through obj(true), which buffers the object so the rewind
 * works. Writing retraces the same path and puts nested fields into the object that carries
 * __typename.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.PlayerPrivacyBlocksQuery as CurrentPlayerBlocksQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.PlayerProfileFragmentAdapter

@OptIn(com.apollographql.apollo.annotations.ApolloExperimental::class)
object MetricAdapters {
  @OptIn(com.apollographql.apollo.annotations.ApolloExperimental::class)
  object BlockAdapter : Adapter<CurrentPlayerBlocksQuery.Block> {
    /**
     * Both keys are required, and a key that appears twice keeps its later value.
     */
    val RESPONSE_NAMES: List<String> = listOf("createdAt", "player")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CurrentPlayerBlocksQuery.Block = readValue(reader, customScalarAdapters)

    fun readValue(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CurrentPlayerBlocksQuery.Block {
      var _createdAt: Any? = null
      var _player: CurrentPlayerBlocksQuery.Player? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // AnyAdapter stores whatever JSON value arrives, such as a string or a number, as Any
          // without converting it to a date type.
          0 -> _createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) is needed because PlayerAdapter rewinds its object; there is no nullable()
          // wrapper, so the value must be a JSON object.
          1 -> _player = PlayerAdapter.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A field that never appeared stays null and missingField throws with its name; createdAt is
      // checked before player, so it is reported first when both are missing.
      if (_createdAt == null) {
        missingField(reader, "createdAt")
      }

      if (_player == null) {
        missingField(reader, "player")
      }

      return CurrentPlayerBlocksQuery.Block(
        createdAt = _createdAt,
        player = _player
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CurrentPlayerBlocksQuery.Block,
    ) {
      writer.name("createdAt")
      AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("player")
      // The player is written as a nested object under its key, using the same buffered wrapper as
      // the read path.
      PlayerAdapter.obj(true).toJson(writer, customScalarAdapters, value.player)
    }
  }

  @OptIn(com.apollographql.apollo.annotations.ApolloExperimental::class)
  object PlayerAdapter : Adapter<CurrentPlayerBlocksQuery.Player> {
    /**
     * Only __typename is taken on the first pass; the profile fields are left for the fragment
     * adapter after the rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CurrentPlayerBlocksQuery.Player = readValue(reader, customScalarAdapters)

    fun readValue(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CurrentPlayerBlocksQuery.Player {
      var __typename:
          String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment fields are read from the same object again
      reader.rewind()
      // The fragment adapter reads the same buffered object from its first field, before the
      // typename check, so an object with no __typename is parsed by the fragment first and then
      // rejected.
      val playerFields = PlayerProfileFragmentAdapter.PlayerProfileAdapter.fromJson(reader, customScalarAdapters)
      if (__typename == null) {
        missingField(reader, "__typename")
      }

      return CurrentPlayerBlocksQuery.Player(
        __typename = __typename,
        playerFields = playerFields
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CurrentPlayerBlocksQuery.Player,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Profile fields are written into the same object as __typename, not under a separate key.
      PlayerProfileFragmentAdapter.PlayerProfileAdapter.toJson(writer, customScalarAdapters, value.playerFields)
    }
  }

  @OptIn(com.apollographql.apollo.annotations.ApolloExperimental::class)
  object CurrentPlayerAdapter : Adapter<CurrentPlayerBlocksQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("ngpCurrentPlayer")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CurrentPlayerBlocksQuery.Data = readValue(reader, customScalarAdapters)

    fun readValue(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CurrentPlayerBlocksQuery.Data {
      var _ngpCurrentPlayer: CurrentPlayerBlocksQuery.NgpCurrentPlayer? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The root key is optional: a JSON null or an absent key both give a null player.
          // obj(true) buffers the object for the rewind in NgpCurrentPlayerAdapter.
          0 -> _ngpCurrentPlayer = NgpCurrentPlayerAdapter.obj(
              true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CurrentPlayerBlocksQuery.Data(
        ngpCurrentPlayer = _ngpCurrentPlayer
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CurrentPlayerBlocksQuery.Data,
    ) {
      // The key is always written, as JSON null when there is no current player.
      writer.name("ngpCurrentPlayer")
      NgpCurrentPlayerAdapter.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.ngpCurrentPlayer)
    }
  }

  @OptIn(com.apollographql.apollo.annotations.ApolloExperimental::class)
  object NgpCurrentPlayerAdapter : Adapter<CurrentPlayerBlocksQuery.NgpCurrentPlayer> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CurrentPlayerBlocksQuery.NgpCurrentPlayer = readValue(reader, customScalarAdapters)

    fun readValue(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CurrentPlayerBlocksQuery.NgpCurrentPlayer {
      var __typename:
          String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // This goes back to the first field of the buffered object, which works only because
      // CurrentPlayerAdapter wraps this adapter in obj(true).
      reader.rewind()
      // readValue is called directly because the reader is already inside the object, and its id
      // and blocks checks run before the typename check below.
      val currentPlayerFields = CurrentPlayerFieldsAdapter.readValue(reader, customScalarAdapters)
      if (__typename == null) {
        missingField(reader, "__typename")
      }

      return CurrentPlayerBlocksQuery.NgpCurrentPlayer(
        __typename = __typename,
        currentPlayerFields = currentPlayerFields
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CurrentPlayerBlocksQuery.NgpCurrentPlayer,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // These fields share the object with __typename; CurrentPlayerFieldsAdapter writes only
      // names and values, with no object start or end of its own.
      CurrentPlayerFieldsAdapter.toJson(writer, customScalarAdapters, value.currentPlayerFields)
    }
  }

  @OptIn(com.apollographql.apollo.annotations.ApolloExperimental::class)
  object CurrentPlayerFieldsAdapter : Adapter<CurrentPlayerBlocksQuery.CurrentPlayerFields> {
    /**
     * Both keys are required when this object is read after the rewind in NgpCurrentPlayerAdapter.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "blocks")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CurrentPlayerBlocksQuery.CurrentPlayerFields = readValue(reader, customScalarAdapters)

    fun readValue(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CurrentPlayerBlocksQuery.CurrentPlayerFields {
      var _id: String? = null
      var _blocks: List<CurrentPlayerBlocksQuery.Block>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // Each array element must be an object read by BlockAdapter. Here obj() is unbuffered,
          // because BlockAdapter never rewinds, while its player is buffered separately.
          1 -> _blocks = BlockAdapter.obj().list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      if (_id == null) {
        missingField(reader, "id")
      }

      // Only an absent blocks key reaches missingField; an empty array gives an empty list and
      // passes this check.
      if (_blocks == null) {
        missingField(reader, "blocks")
      }

      return CurrentPlayerBlocksQuery.CurrentPlayerFields(
        id = _id,
        blocks = _blocks
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CurrentPlayerBlocksQuery.CurrentPlayerFields,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("blocks")
      // The blocks are written as a JSON array with one object per Block, in list order.
      BlockAdapter.obj().list().toJson(writer, customScalarAdapters,
          value.blocks)
    }
  }
}
