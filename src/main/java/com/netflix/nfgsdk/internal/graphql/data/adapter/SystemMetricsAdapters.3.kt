package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.SystemMetrics
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus
import com.netflix.nfgsdk.internal.graphql.data.type.SessionEnded
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.NGP_GameTrialStatus_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.SessionEnded_ResponseAdapter

// Response adapters for the current platform game query.
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
internal object SystemMetricsAdapters {
  /**
   * Reads and writes one artwork object. The JSON key "url" is stored as origin, so a rename on
   * either side must keep that pairing.
   */
  object MetricAdapter : Adapter<SystemMetrics.Artwork> {
    val names = listOf("url", "key")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): SystemMetrics.Artwork {
      return read(
        reader,
        customScalarAdapters
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SystemMetrics.Artwork
    ) {
      write(
        writer,
        customScalarAdapters,
        value
      )
    }

    /**
     * Expects the reader to be inside the object already; obj() at the call sites opens and closes
     * it. A key missing from the response leaves its field null.
     */
    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SystemMetrics.Artwork {
      var _url: String? = null
      var _key: String? = null
      while (true) {
        // selectName returns the key's position in names, so the branch numbers must match that
        // list's order. A repeated key overwrites the earlier value.
        when (reader.selectName(names)) {
          0 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _key = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SystemMetrics.Artwork(
        origin = _url,
        key = _key
      )
    }

    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SystemMetrics.Artwork
    ) {
      // Null fields are written as JSON null, not left out, so both keys always appear in the
      // output.
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.origin)
      writer.name("key")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.key)
    }
  }

  /**
   * Maps ngpReleaseStatus to releaseStatus and ngpSignupConfig to signupConfig; ngpGameSunset
   * becomes sunset. All four fields are optional.
   */
  object GameDetailsAdapter : Adapter<SystemMetrics.NgpCurrentPlatformGame> {
    val names = listOf("ngpReleaseStatus", "ngpGameSunset", "ngpSignupConfig", "game")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): SystemMetrics.NgpCurrentPlatformGame {
      return read(
        reader,
        customScalarAdapters
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SystemMetrics.NgpCurrentPlatformGame
    ) {
      write(
        writer,
        customScalarAdapters,
        value
      )
    }

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SystemMetrics.NgpCurrentPlatformGame {
      var _releaseStatus: SessionEnded? = null
      var _sunset: SystemMetrics.NgpGameSunset? = null
      var _signupConfig: SystemMetrics.NgpSignupConfig? = null
      var _game: SystemMetrics.Game? = null
      while (true) {
        when (reader.selectName(names)) {
          // nullable() turns a JSON null into a null status, so the enum adapter only sees real
          // values.
          0 -> _releaseStatus = SessionEnded_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          // obj() reads the braces of the nested object; nullable() lets a JSON null through as
          // null instead of failing.
          1 -> _sunset = SunsetAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> _signupConfig = TrialStatusAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> _game = GameAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SystemMetrics.NgpCurrentPlatformGame(
        releaseStatus = _releaseStatus,
        sunset = _sunset,
        signupConfig = _signupConfig,
        game = _game
      )
    }

    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SystemMetrics.NgpCurrentPlatformGame
    ) {
      // Keys are written in the same order as names, and every key is written even when its value
      // is null.
      writer.name("ngpReleaseStatus")
      SessionEnded_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.releaseStatus)
      writer.name("ngpGameSunset")
      SunsetAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.sunset)
      writer.name("ngpSignupConfig")
      TrialStatusAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.signupConfig)
      writer.name("game")
      GameAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.game)
    }
  }

  object SunsetAdapter : Adapter<SystemMetrics.NgpGameSunset> {
    val names = listOf("ngpSunsetDate", "ngpDisplaySunsetWarning")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): SystemMetrics.NgpGameSunset {
      return read(
        reader,
        customScalarAdapters
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SystemMetrics.NgpGameSunset
    ) {
      write(
        writer,
        customScalarAdapters,
        value
      )
    }

    /**
     * The sunset date stays as the untyped value NullableAnyAdapter returns; nothing here parses
     * it into a date.
     */
    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SystemMetrics.NgpGameSunset {
      var _sunsetDate: Any? = null
      var _displaySunsetWarning: Boolean? = null
      while (true) {
        when (reader.selectName(names)) {
          0 -> _sunsetDate = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _displaySunsetWarning = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SystemMetrics.NgpGameSunset(
        ngpSunsetDate = _sunsetDate,
        ngpDisplaySunsetWarning = _displaySunsetWarning
      )
    }

    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SystemMetrics.NgpGameSunset
    ) {
      writer.name("ngpSunsetDate")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.ngpSunsetDate)
      writer.name("ngpDisplaySunsetWarning")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.ngpDisplaySunsetWarning)
    }
  }

  /**
   * The only key is gameTrialStatus, which is stored as status. A missing key gives a null status.
   */
  object TrialStatusAdapter : Adapter<SystemMetrics.NgpSignupConfig> {
    val names = listOf("gameTrialStatus")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): SystemMetrics.NgpSignupConfig {
      return read(
        reader,
        customScalarAdapters
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SystemMetrics.NgpSignupConfig
    ) {
      write(
        writer,
        customScalarAdapters,
        value
      )
    }

    fun read(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): SystemMetrics.NgpSignupConfig {
      var _status: NGP_GameTrialStatus? = null
      while (true) {
        when (reader.selectName(names)) {
          0 -> _status = NGP_GameTrialStatus_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SystemMetrics.NgpSignupConfig(
        status = _status
      )
    }

    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SystemMetrics.NgpSignupConfig
    ) {
      writer.name("gameTrialStatus")
      NGP_GameTrialStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.status)
    }
  }

  /**
   * gameId and hasBeenPlayed are required. title and artwork may be absent or null.
   */
  object GameAdapter : Adapter<SystemMetrics.Game> {
    val names = listOf("gameId", "title", "artwork", "hasBeenPlayed")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): SystemMetrics.Game {
      return read(
        reader,
        customScalarAdapters
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SystemMetrics.Game
    ) {
      write(
        writer,
        customScalarAdapters,
        value
      )
    }

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SystemMetrics.Game {
      var _id: Int? = null
      var _title: String? = null
      var _artwork: SystemMetrics.Artwork? = null
      var _hasBeenPlayed: Boolean? = null
      while (true) {
        when (reader.selectName(names)) {
          // IntAdapter has no null case, so a JSON null for gameId fails here, before the
          // missing-field check runs.
          0 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _artwork = MetricAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> _hasBeenPlayed = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

    // missingField throws. Reaching the constructor therefore means both required values were
    // read, which lets them pass as non-null.
    if (_id == null) {
      missingField(reader, "gameId")
    }

    if (_hasBeenPlayed == null) {
      missingField(reader, "hasBeenPlayed")
    }

      return SystemMetrics.Game(
        id = _id,
        title = _title,
        artwork = _artwork,
        hasBeenPlayed = _hasBeenPlayed
      )
    }

    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SystemMetrics.Game
    ) {
      writer.name("gameId")
      IntAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("artwork")
      MetricAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.artwork)
      writer.name("hasBeenPlayed")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasBeenPlayed)
    }
  }

  /**
   * Root of the query data. An absent or null ngpCurrentPlatformGame gives Data with a null field
   * rather than an error.
   */
  object CurrentGameAdapter : Adapter<SystemMetrics.Data> {
    val names = listOf("ngpCurrentPlatformGame")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): SystemMetrics.Data {
      return read(
        reader,
        customScalarAdapters
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SystemMetrics.Data
    ) {
      write(
        writer,
        customScalarAdapters,
        value,
      )
    }

    fun read(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): SystemMetrics.Data {
      var _details: SystemMetrics.NgpCurrentPlatformGame? = null
      while (true) {
        when (reader.selectName(names)) {
          0 -> _details = GameDetailsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SystemMetrics.Data(
        ngpCurrentPlatformGame = _details,
      )
    }

    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SystemMetrics.Data
    ) {
      writer.name("ngpCurrentPlatformGame")
      GameDetailsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.ngpCurrentPlatformGame)
    }
  }
}
