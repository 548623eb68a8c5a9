/*
 * Reads and writes the JSON of a game-detail query result with Apollo adapters. GamesAdapter reads
 * the games array and passes each element to GameAdapter. GameAdapter reads __typename and
 * unifiedEntityId, then rewinds and passes the same object to DetailAdapter. DetailAdapter reads
 * __typename and then runs six fragment adapters, rewinding before each, so every fragment sees
 * the whole game object. The rewinds rely on GamesAdapter wrapping GameAdapter with obj(true),
 * which buffers each game object; writing follows the same order.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.PinotGameDetailPageQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.CpuFrequencyMetricsCollectorAdapters
import com.netflix.nfgsdk.internal.graphql.data.fragment.GamePageFragmentAdapters
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotButtonAdapters
import com.netflix.nfgsdk.internal.graphql.data.fragment.SystemMetricsCollector

object NetflixAppPlatformNetflixAppPlatformImpl {

  object GamesAdapter : Adapter<PinotGameDetailPageQuery.Data> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf(
      "games"
    )
  
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotGameDetailPageQuery.Data {
      var games: List<PinotGameDetailPageQuery.Game?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Both the array and its elements are nullable, so {"games": [null, {...}]} gives a
          // two-item list whose first item is null, and an absent or null array gives null.
          // obj(true) buffers each game so the rewinds below can work.
          0 -> games = GameAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PinotGameDetailPageQuery.Data(
        games = games
      )
    }
  
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotGameDetailPageQuery.Data) {
      writer.name("games")
      GameAdapter.obj(true).nullable().list().nullable()
          .toJson(writer, customScalarAdapters, value.games)
    }
  }

  /**
   * Does not check the type name before reading the detail fragments; every game object is passed
   * to DetailAdapter.
   */
  object GameAdapter : Adapter<PinotGameDetailPageQuery.Game> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "unifiedEntityId"
    )
  
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotGameDetailPageQuery.Game {
      var __typename: String? = null
      var unifiedEntityId: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> unifiedEntityId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds to the start of the buffered game object so DetailAdapter reads it from its first
      // field.
      reader.rewind()
      val details = DetailAdapter.fromJson(reader, customScalarAdapters)
      // Because DetailAdapter ran first, a game without __typename fails inside that adapter's own
      // missingField check and never reaches this one.
      return PinotGameDetailPageQuery.Game(
        __typename = __typename ?: missingField(reader, "__typename"),
        unifiedEntityId = unifiedEntityId ?: missingField(reader, "unifiedEntityId"),
        onGame = details
      )
    }
  
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotGameDetailPageQuery.Game) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("unifiedEntityId")
      StringAdapter.toJson(writer, customScalarAdapters, value.unifiedEntityId)
      // The detail fields go into the same JSON object as the two fields above, without a field
      // name of their own.
      DetailAdapter.toJson(writer, customScalarAdapters, value.onGame)
    }
  }

  object DetailAdapter : Adapter<PinotGameDetailPageQuery.OnGame> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )
  
    /**
     * Reads only __typename in its loop; every other field of the game object is left to the
     * fragment adapters below.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotGameDetailPageQuery.OnGame {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each fragment reads the same object again from its start.
      reader.rewind()
      val equalsFragment = PinotButtonAdapters.GameDetailsAdapter.fromJson(reader, customScalarAdapters)
      reader.rewind()
      val collector = CpuFrequencyMetricsCollectorAdapters.CpuFrequencyMetricsCollectorAdapter.fromJson(reader, customScalarAdapters)
      reader.rewind()
      val delegate = GamePageFragmentAdapters.GameBillboardAdapter.fromJson(reader, customScalarAdapters)
      reader.rewind()
      val coreStatsFragment = GamePageFragmentAdapters.GameTrailerAdapter.fromJson(reader, customScalarAdapters)
      reader.rewind()
      val readerFragment = GamePageFragmentAdapters.GameInstallationInfoAdapter.fromJson(reader, customScalarAdapters)
      reader.rewind()
      val systemMetricsLogger = SystemMetricsCollector.SystemMetricsLoggerAdapter.fromJson(reader, customScalarAdapters)
      // A missing __typename is reported only after all six fragments have been read from the
      // object.
      return PinotGameDetailPageQuery.OnGame(
        __typename = __typename ?: missingField(reader, "__typename"),
        gameDetails = equalsFragment,
        gameSummary = collector,
        gameBillboard = delegate,
        gameTrailer = coreStatsFragment,
        gameInstallationInfo = readerFragment,
        gameArtwork = systemMetricsLogger
      )
    }
  
    /**
     * Writes __typename and then each fragment's fields into the current object, in the same order
     * they are read.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotGameDetailPageQuery.OnGame) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PinotButtonAdapters.GameDetailsAdapter.toJson(writer, customScalarAdapters, value.gameDetails)
      CpuFrequencyMetricsCollectorAdapters.CpuFrequencyMetricsCollectorAdapter.toJson(writer, customScalarAdapters, value.gameSummary)
      GamePageFragmentAdapters.GameBillboardAdapter.toJson(writer, customScalarAdapters, value.gameBillboard)
      GamePageFragmentAdapters.GameTrailerAdapter.toJson(writer, customScalarAdapters, value.gameTrailer)
      GamePageFragmentAdapters.GameInstallationInfoAdapter.toJson(writer, customScalarAdapters, value.gameInstallationInfo)
      SystemMetricsCollector.SystemMetricsLoggerAdapter.toJson(writer, customScalarAdapters, value.gameArtwork)
    }
  }
}
