/*
 * Converts GraphQL JSON to and from GameDetails and its nested value types for the Apollo Kotlin
 * runtime. GameDetailsAdapter is the entry point. Its fromJson walks the object's names and hands
 * each nested object or list to one of the smaller adapters here, wrapped with obj(), list() and
 * nullable(). Its toJson writes every field name in a fixed order and delegates the same way.
 * SimilarGameAdapter alone combines fragments, re-reading its object after a rewind. No adapter
 * keeps state between calls beyond its constant name list.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.type.accessonPlayerTransferjd as Orientation
import com.netflix.nfgsdk.internal.graphql.data.type.c.DiscreteEvent as OrientationAdapter

object PinotButtonAdapters {
  object ContextualSynopsisAdapter : Adapter<GameDetails.ContextualSynopsis> {
    /**
     * selectName answers with an index into this list, so its order must match the numbered
     * branches in fromJson. Moving "evidenceKey" before "text" without swapping branches 0 and 1
     * would store each value in the other field.
     */
    val RESPONSE_NAMES: List<String> = listOf<String>("text", "evidenceKey")

    public override fun fromJson(jsonReader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameDetails.ContextualSynopsis {
      var text: String? = null
      var evidenceKey: String? = null
      // Reads each matched value into its local and stops on any index other than 0 or 1, so
      // fields that never appear stay null. A name repeated in the input overwrites the earlier
      // value.
      do {
        val __name = jsonReader.selectName(RESPONSE_NAMES)
        when (__name) {
          0 -> text = NullableStringAdapter.fromJson(jsonReader, customScalarAdapters)

          1 -> evidenceKey = NullableStringAdapter.fromJson(jsonReader, customScalarAdapters)

          else -> break 
        }
      }
      while (true)
      return GameDetails.ContextualSynopsis(
          text = text,
          evidenceKey = evidenceKey
        )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GameDetails.ContextualSynopsis
    ) {
      // Writes only names and values; the surrounding beginObject and endObject come from the
      // obj() wrapper that GameDetailsAdapter puts around this adapter.
      writer.name("text")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
      writer.name("evidenceKey")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.evidenceKey)
    }
  }

  object FeaturesAdapter : Adapter<GameDetails.Features> {
    /**
     * The five names map to branches 0 to 4 in fromJson. For example, "minimumPlayers": 2 selects
     * index 2 and ends up as minimumPlayers = 2.
     */
    val RESPONSE_NAMES: List<String> = listOf<String>("modes", "maximumPlayers",
        "minimumPlayers", "requiresConnectivity", "hasControllerSupport")

    public override fun fromJson(jsonReader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameDetails.Features {
      var modes: List<String>? = null
      var maximumPlayers: Int? = null
      var minimumPlayers: Int? = null
      var requiresConnectivity: String? = null
      var hasControllerSupport: String? = null
      do {
        val __name = jsonReader.selectName(RESPONSE_NAMES)
        when (__name) {
          // The list itself may be null, but StringAdapter accepts no null element, so an array
          // such as ["a", null] fails instead of being kept.
          0 -> modes =
              StringAdapter.list().nullable().fromJson(jsonReader, customScalarAdapters)

          // The two player counts are each stored as read; nothing here checks one against the
          // other.
          1 -> maximumPlayers = NullableIntAdapter.fromJson(jsonReader, customScalarAdapters)

          2 -> minimumPlayers = NullableIntAdapter.fromJson(jsonReader, customScalarAdapters)

          // requiresConnectivity and hasControllerSupport are typed as strings rather than
          // booleans, so their values are kept exactly as the response gives them.
          3 -> requiresConnectivity = NullableStringAdapter.fromJson(jsonReader, customScalarAdapters)

          4 -> hasControllerSupport = NullableStringAdapter.fromJson(jsonReader, customScalarAdapters)

          else -> break 
        }
      }
      while (true)
      return GameDetails.Features(
          modes = modes,
          maximumPlayers = maximumPlayers,
          minimumPlayers = minimumPlayers,
          requiresConnectivity = requiresConnectivity,
          hasControllerSupport = hasControllerSupport
        )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GameDetails.Features
    ) {
      // Writes all five names on every call, emitting JSON null for absent values instead of
      // leaving the name out.
      writer.name("modes")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters,
          value.modes)
      writer.name("maximumPlayers")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.maximumPlayers)
      writer.name("minimumPlayers")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.minimumPlayers)
      writer.name("requiresConnectivity")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.requiresConnectivity)
      writer.name("hasControllerSupport")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.hasControllerSupport)
    }
  }

  /**
   * Wraps one optional tagline; an object without a "tagline" name still yields
   * TaglineMessage(tagline = null).
   */
  object TaglineAdapter : Adapter<GameDetails.TaglineMessage> {
    val RESPONSE_NAMES: List<String> = listOf<String>("tagline")

    public override fun fromJson(jsonReader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameDetails.TaglineMessage {
      var tagline: String? = null
      // A plain while loop acts the same as the do-while loops above, because it ends only through
      // break.
      while (true) {
        when (jsonReader.selectName(RESPONSE_NAMES)) {
          0 -> tagline = NullableStringAdapter.fromJson(jsonReader, customScalarAdapters)
          else -> break
        }
      }
      return GameDetails.TaglineMessage(
          tagline = tagline
        )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GameDetails.TaglineMessage
    ) {
      writer.name("tagline")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.tagline)
    }
  }

  object SimilarGameAdapter : Adapter<GameDetails.SimilarGame> {
    /**
     * Only __typename is captured by this loop; other names in the object do not reach these
     * locals.
     */
    val RESPONSE_NAMES: List<String> = listOf<String>("__typename")

    public override fun fromJson(jsonReader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameDetails.SimilarGame {
      var __typename: String? = null
      while (true) {
        when (jsonReader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(jsonReader, customScalarAdapters)
          else -> break
        }
      }
      // Each fragment spread reads the same object again from its start
      jsonReader.rewind()
      // rewind needs a reader that can replay the object; GameDetailsAdapter supplies one by
      // wrapping this adapter in obj(true), which buffers each element before fromJson runs.
      val gameCard = CpuFrequencyMetricsCollectorAdapters.CpuFrequencyMetricsCollectorAdapter.fromJson(jsonReader, customScalarAdapters)
      // The first fragment adapter has already consumed the object, so without this second rewind
      // the next adapter would start at its end.
      jsonReader.rewind()
      val systemMetrics = SystemMetricsCollector.SystemMetricsLoggerAdapter.fromJson(jsonReader, customScalarAdapters)
      // __typename is required: when the object has no such name, missingField throws instead of
      // building an entry with a null type name.
      return GameDetails.SimilarGame(
          __typename = __typename ?: missingField(jsonReader, "__typename"),
          gameSummary = gameCard,
          gameArtwork = systemMetrics
        )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GameDetails.SimilarGame
    ) {
      // Writes __typename first, then lets each fragment adapter write its part to the same
      // writer, in the order fromJson reads them.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CpuFrequencyMetricsCollectorAdapters.CpuFrequencyMetricsCollectorAdapter.toJson(writer, customScalarAdapters, value.gameSummary)
      SystemMetricsCollector.SystemMetricsLoggerAdapter.toJson(writer, customScalarAdapters, value.gameArtwork)
    }
  }

  /**
   * Holds an optional key and url for one vertical artwork; the code matches
   * HorizontalArtworkAdapter name for name and differs only in its result type.
   */
  object VerticalArtworkAdapter :
      Adapter<GameDetails.VerticalArtwork> {
    val RESPONSE_NAMES: List<String> = listOf<String>("key", "url")

    public override fun fromJson(jsonReader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameDetails.VerticalArtwork {
      var key: String? = null
      var url: String? = null
      // Example: {"url": "u1"} selects index 1, then the loop ends, giving VerticalArtwork(key =
      // null, url = "u1").
      do {
        val __name = jsonReader.selectName(RESPONSE_NAMES)
        when (__name) {
          0 -> key = NullableStringAdapter.fromJson(jsonReader, customScalarAdapters)

          1 -> url = NullableStringAdapter.fromJson(jsonReader, customScalarAdapters)

          else -> break 
        }
      }
      while (true)
      return GameDetails.VerticalArtwork(
          key = key,
          url = url
        )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GameDetails.VerticalArtwork
    ) {
      writer.name("key")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.key)
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * GameDetailsAdapter reads every element of horizontalArtworks through this adapter.
   */
  object HorizontalArtworkAdapter :
      Adapter<GameDetails.HorizontalArtwork> {
    val RESPONSE_NAMES: List<String> = listOf<String>("key", "url")

    public override fun fromJson(jsonReader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameDetails.HorizontalArtwork {
      var key: String? = null
      var url: String? = null
      do {
        val __name = jsonReader.selectName(RESPONSE_NAMES)
        when (__name) {
          0 -> key = NullableStringAdapter.fromJson(jsonReader, customScalarAdapters)

          1 -> url = NullableStringAdapter.fromJson(jsonReader, customScalarAdapters)

          else -> break 
        }
      }
      while (true)
      return GameDetails.HorizontalArtwork(
          key = key,
          url = url
        )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GameDetails.HorizontalArtwork
    ) {
      writer.name("key")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.key)
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * A developer object without "name" still produces a Developer with name = null. That differs
   * from the developer field itself being null in GameDetails.
   */
  object DeveloperAdapter : Adapter<GameDetails.Developer> {
    val RESPONSE_NAMES: List<String> = listOf<String>("name")

    public override fun fromJson(jsonReader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameDetails.Developer {
      var name: String? = null
      while (true) {
        when (jsonReader.selectName(RESPONSE_NAMES)) {
          0 -> name = NullableStringAdapter.fromJson(jsonReader, customScalarAdapters)
          else -> break
        }
      }
      return GameDetails.Developer(
          name = name
        )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GameDetails.Developer
    ) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  object GameDetailsAdapter : Adapter<GameDetails> {
    /**
     * Twelve names map to branches 0 to 11. For instance "taglineMessage" sits at index 6, so
     * branch 6 reads it with TaglineAdapter.
     */
    val RESPONSE_NAMES: List<String> = listOf<String>("contextualSynopsis", "orientation",
        "deviceCompatibility", "supportedLanguages", "version", "releaseYear", "taglineMessage", "developer",
        "features", "horizontalArtworks", "verticalArtworks", "similarGames")

    public override fun fromJson(jsonReader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameDetails {
      // Every local starts as null, so any field absent from the response reaches the GameDetails
      // constructor as null.
      var contextualSynopsis: GameDetails.ContextualSynopsis? = null
      var orientation: Orientation? = null
      var deviceCompatibility: String? = null
      var supportedLanguages: List<String>? = null
      var version: String? = null
      var releaseYear: Int? = null
      var taglineMessage: GameDetails.TaglineMessage? = null
      var developer: GameDetails.Developer? = null
      var features: GameDetails.Features? = null
      var horizontalArtworks: List<GameDetails.HorizontalArtwork>? = null
      var verticalArtworks: List<GameDetails.VerticalArtwork>? = null
      var similarGames: List<GameDetails.SimilarGame?>? = null
      do {
        val __name = jsonReader.selectName(RESPONSE_NAMES)
        when (__name) {
          // obj() opens and closes the nested JSON object around ContextualSynopsisAdapter, and
          // nullable() turns a JSON null into null without calling it.
          0 -> contextualSynopsis = ContextualSynopsisAdapter.obj().nullable().fromJson(jsonReader,
              customScalarAdapters)

          // Orientation values go through the imported OrientationAdapter, with nullable()
          // handling a JSON null.
          1 -> orientation = OrientationAdapter.nullable().fromJson(jsonReader,
              customScalarAdapters)

          2 -> deviceCompatibility = NullableStringAdapter.fromJson(jsonReader, customScalarAdapters)

          // As with Features.modes, the list may be null but its elements may not.
          3 -> supportedLanguages =
              StringAdapter.list().nullable().fromJson(jsonReader, customScalarAdapters)

          4 -> version = NullableStringAdapter.fromJson(jsonReader, customScalarAdapters)

          // releaseYear is taken as a plain nullable int, with no range check.
          5 -> releaseYear = NullableIntAdapter.fromJson(jsonReader, customScalarAdapters)

          6 -> taglineMessage = TaglineAdapter.obj().nullable().fromJson(jsonReader,
              customScalarAdapters)

          7 -> developer = DeveloperAdapter.obj().nullable().fromJson(jsonReader,
              customScalarAdapters)

          8 -> features = FeaturesAdapter.obj().nullable().fromJson(jsonReader,
              customScalarAdapters)

          // The list may be null, but each element goes through obj() without nullable(), so a
          // null entry inside the array fails to read.
          9 -> horizontalArtworks =
              HorizontalArtworkAdapter.obj().list().nullable().fromJson(jsonReader,
              customScalarAdapters)

          10 -> verticalArtworks =
              VerticalArtworkAdapter.obj().list().nullable().fromJson(jsonReader,
              customScalarAdapters)

          // similarGames is the only list whose elements may be null, giving List<SimilarGame?>?,
          // and obj(true) buffers each element so SimilarGameAdapter can rewind within it.
          11 -> similarGames =
              SimilarGameAdapter.obj(true).nullable().list().nullable().fromJson(jsonReader,
              customScalarAdapters)

          else -> break 
        }
      }
      while (true)
      return GameDetails(
          contextualSynopsis = contextualSynopsis,
          orientation = orientation,
          deviceCompatibility = deviceCompatibility,
          supportedLanguages = supportedLanguages,
          version = version,
          releaseYear = releaseYear,
          taglineMessage = taglineMessage,
          developer = developer,
          features = features,
          horizontalArtworks = horizontalArtworks,
          verticalArtworks = verticalArtworks,
          similarGames = similarGames
        )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GameDetails
    ) {
      // Writes all twelve names in the order of RESPONSE_NAMES, each with JSON null when its value
      // is absent.
      writer.name("contextualSynopsis")
      ContextualSynopsisAdapter.obj().nullable().toJson(writer, customScalarAdapters,
          value.contextualSynopsis)
      writer.name("orientation")
      OrientationAdapter.nullable().toJson(writer, customScalarAdapters,
          value.orientation)
      writer.name("deviceCompatibility")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.deviceCompatibility)
      writer.name("supportedLanguages")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters,
          value.supportedLanguages)
      writer.name("version")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.version)
      writer.name("releaseYear")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.releaseYear)
      writer.name("taglineMessage")
      TaglineAdapter.obj().nullable().toJson(writer, customScalarAdapters,
          value.taglineMessage)
      writer.name("developer")
      DeveloperAdapter.obj().nullable().toJson(writer, customScalarAdapters,
          value.developer)
      writer.name("features")
      FeaturesAdapter.obj().nullable().toJson(writer, customScalarAdapters,
          value.features)
      writer.name("horizontalArtworks")
      HorizontalArtworkAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.horizontalArtworks)
      writer.name("verticalArtworks")
      VerticalArtworkAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.verticalArtworks)
      writer.name("similarGames")
      // Each non-null entry is written through SimilarGameAdapter, and a null entry becomes JSON
      // null.
      SimilarGameAdapter.obj(true).nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.similarGames)
    }
  }
}
