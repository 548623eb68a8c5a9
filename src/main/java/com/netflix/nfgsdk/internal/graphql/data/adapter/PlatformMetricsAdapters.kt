/*
 * Converts the current-game billboard query response between JSON and nested models: Data holds an
 * optional NgpCurrentPlatformGame and optional GatewayRequestDetails, the platform game holds an
 * optional Game, and Game holds an optional HeroImageAsset. Each fromJson loops on selectName,
 * puts recognised fields into locals, and leaves the loop once selectName returns an index with no
 * matching branch; then it builds the model. Each toJson writes the fields in a fixed order and
 * hands nested values to the same child adapters that fromJson uses, so reading and writing stay
 * symmetric. Three fields are required, and missingField is raised when any of them is absent:
 * gameId, unifiedEntityId and __typename.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.CurrentGameBillboardQuery.Data
import com.netflix.nfgsdk.internal.graphql.data.CurrentGameBillboardQuery.Game
import com.netflix.nfgsdk.internal.graphql.data.CurrentGameBillboardQuery.GatewayRequestDetails
import com.netflix.nfgsdk.internal.graphql.data.CurrentGameBillboardQuery.HeroImageAsset
import com.netflix.nfgsdk.internal.graphql.data.CurrentGameBillboardQuery.NgpCurrentPlatformGame

// The adapters class `Adapter` responsible for converting to and from the various raw representations (such as JSON) and this model class.
public object PlatformMetricsAdapters {
  public object PlatformMetricsAdapter : Adapter<Data> {
    /**
     * The position of each name in this list is the index selectName returns, so branches 0 and 1
     * below depend on this order; reordering the list without changing the branches would swap the
     * fields.
     */
    public val RESPONSE_NAMES: List<String> = listOf("ngpCurrentPlatformGame", "gatewayRequestDetails")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
      var ngpCurrentPlatformGame: NgpCurrentPlatformGame? = null
      var gatewayRequestDetails: GatewayRequestDetails? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() handles the surrounding JSON object for the child adapter, and nullable() turns
          // a JSON null into a null field.
          0 -> ngpCurrentPlatformGame = CurrentGameAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> gatewayRequestDetails = RequestMetricAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A field that never appeared in the input stays null, which Data accepts for both
      // properties.
      return Data(
        ngpCurrentPlatformGame = ngpCurrentPlatformGame,
        gatewayRequestDetails = gatewayRequestDetails
      )
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: Data) {
      writer.name("ngpCurrentPlatformGame")
      CurrentGameAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.ngpCurrentPlatformGame)

      writer.name("gatewayRequestDetails")
      RequestMetricAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.gatewayRequestDetails)
    }
  }

  public object CurrentGameAdapter : Adapter<NgpCurrentPlatformGame> {
    public val RESPONSE_NAMES: List<String> = listOf("game")

    /**
     * A response that has no game key yields NgpCurrentPlatformGame(game = null).
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpCurrentPlatformGame {
      var game: Game? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> game = GameMetricAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return NgpCurrentPlatformGame(
        game = game
      )
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: NgpCurrentPlatformGame) {
      writer.name("game")
      GameMetricAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.game)
    }
  }

  public object GameMetricAdapter : Adapter<Game> {
    public val RESPONSE_NAMES: List<String> = listOf("gameId", "unifiedEntityId", "heroImageAsset")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Game {
      // These locals start as null so that the required checks below can tell an absent field from
      // a present one.
      var gameId: Int? = null
      var unifiedEntityId: String? = null
      var heroImageAsset: HeroImageAsset? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> gameId = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> unifiedEntityId = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> heroImageAsset = UrlKeyAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the input is, for example, {"gameId": 7, "heroImageAsset": null}, then unifiedEntityId
      // is still null here, and missingField is called with "unifiedEntityId" instead of a Game
      // being built.
      return Game(
        gameId = gameId ?: missingField(reader, "gameId"),
        unifiedEntityId = unifiedEntityId ?: missingField(reader, "unifiedEntityId"),
        heroImageAsset = heroImageAsset
      )
    }

    /**
     * The two required fields are written with non-null adapters, and heroImageAsset is written as
     * JSON null when absent.
     */
    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: Game) {
      writer.name("gameId")
      IntAdapter.toJson(writer, customScalarAdapters, value.gameId)

      writer.name("unifiedEntityId")
      StringAdapter.toJson(writer, customScalarAdapters, value.unifiedEntityId)

      writer.name("heroImageAsset")
      UrlKeyAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.heroImageAsset)
    }
  }

  public object UrlKeyAdapter : Adapter<HeroImageAsset> {
    public val RESPONSE_NAMES: List<String> = listOf("url", "key")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HeroImageAsset {
      var url: String? = null
      var key: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> key = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both url and key are optional, so an empty object {} produces HeroImageAsset(url = null,
      // key = null).
      return HeroImageAsset(
        url = url,
        key = key
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: HeroImageAsset,
    ) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)

      writer.name("key")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.key)
    }
  }

  public object RequestMetricAdapter : Adapter<GatewayRequestDetails> {
    /**
     * __typename is the GraphQL type name field; it is required here, while requestId is optional.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "requestId")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GatewayRequestDetails {
      var __typename: String? = null
      var requestId: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // __typename is read with the non-null StringAdapter, unlike requestId, which uses
          // NullableStringAdapter.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> requestId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An input of {"requestId": "r1"} has no __typename, so missingField is called with
      // "__typename".
      return GatewayRequestDetails(
        __typename = __typename ?: missingField(reader, "__typename"),
        requestId = requestId
      )
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GatewayRequestDetails) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("requestId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.requestId)
    }
  }
}
