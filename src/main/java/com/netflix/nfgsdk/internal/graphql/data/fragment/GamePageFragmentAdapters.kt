/*
 * Converts the game page fragments GameBillboard, GameTrailer and GameInstallationInfo between
 * JSON and their data classes. Each top-level adapter reads the game's fields in a selectName loop
 * and passes nested objects through obj().nullable() to a smaller adapter. Required fields are
 * checked with missingField only after the loop ends. The three artwork objects share readUrlKey
 * and writeUrlKey. None of these adapters rewinds, so plain obj() is enough. Writing emits every
 * field in list order except runtimeSec, which TrailerVideoAdapter writes only when it was present
 * on input.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * Response adapters of the game detail page's GameBillboard, GameTrailer and GameInstallationInfo
 * fragments. Each reads the fields of the game object it is handed and writes them into the object
 * the caller has open.
 */
object GamePageFragmentAdapters {
  /**
   * Shared name list for readUrlKey: index 0 is url and 1 is key.
   */
  private val URL_KEY = listOf("url", "key")

  object GameBillboardAdapter : Adapter<GameBillboard> {
    // Positions 0 to 3 here are the when branches in fromJson, in this order.
    val RESPONSE_NAMES = listOf("gameId", "promoVideo", "heroImageAsset", "landscapeHeroImageAsset")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameBillboard {
      var gameId: Int? = null
      var promoVideo: GameBillboard.PromoVideo? = null
      var hero: GameBillboard.HeroImageAsset? = null
      var landscape: GameBillboard.LandscapeHeroImageAsset? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // gameId is the only required field. The three nested objects may be absent or null.
          0 -> gameId = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> promoVideo = PromoVideoAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> hero = HeroImageAssetAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> landscape = LandscapeHeroImageAssetAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws via missingField when gameId never appeared. The three objects default to null.
      return GameBillboard(gameId ?: missingField(reader, "gameId"), promoVideo, hero, landscape)
    }

    // Writes all four names, so null objects appear as explicit JSON nulls.
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameBillboard) {
      writer.name("gameId")
      IntAdapter.toJson(writer, customScalarAdapters, value.gameId)
      writer.name("promoVideo")
      PromoVideoAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.promoVideo)
      writer.name("heroImageAsset")
      HeroImageAssetAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.heroImageAsset)
      writer.name("landscapeHeroImageAsset")
      LandscapeHeroImageAssetAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.landscapeHeroImageAsset)
    }
  }

  object PromoVideoAdapter : Adapter<GameBillboard.PromoVideo> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameBillboard.PromoVideo {
      var video: GameBillboard.Video? = null
      while (true) {
        // The name list is built inline: index 0 is video, and any other result ends the loop.
        when (reader.selectName(listOf("video"))) {
          // An absent or null video leaves PromoVideo(null).
          0 -> video = VideoIdAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GameBillboard.PromoVideo(video)
    }

    /**
     * The video name is written even when the value is null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameBillboard.PromoVideo) {
      writer.name("video")
      VideoIdAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.video)
    }
  }

  object VideoIdAdapter : Adapter<GameBillboard.Video> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameBillboard.Video {
      var typename: String? = null
      var videoId: Int? = null
      while (true) {
        when (reader.selectName(listOf("__typename", "videoId"))) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> videoId = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both __typename and videoId are required. Arguments are evaluated left to right, so a
      // missing __typename is reported before a missing videoId.
      return GameBillboard.Video(typename ?: missingField(reader, "__typename"), videoId ?: missingField(reader, "videoId"))
    }

    /**
     * Writes the same two fields in the order they are listed for reading.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameBillboard.Video) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("videoId")
      IntAdapter.toJson(writer, customScalarAdapters, value.videoId)
    }
  }

  object HeroImageAssetAdapter : Adapter<GameBillboard.HeroImageAsset> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameBillboard.HeroImageAsset {
      // Shares readUrlKey with the landscape and trailer artwork, since each holds only a nullable
      // url and key.
      val (url, key) = readUrlKey(reader, customScalarAdapters)
      return GameBillboard.HeroImageAsset(url, key)
    }

    /**
     * Writes url then key, each even when null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameBillboard.HeroImageAsset) =
      writeUrlKey(writer, customScalarAdapters, value.url, value.key)
  }

  object LandscapeHeroImageAssetAdapter : Adapter<GameBillboard.LandscapeHeroImageAsset> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameBillboard.LandscapeHeroImageAsset {
      val (url, key) = readUrlKey(reader, customScalarAdapters)
      return GameBillboard.LandscapeHeroImageAsset(url, key)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameBillboard.LandscapeHeroImageAsset) =
      writeUrlKey(writer, customScalarAdapters, value.url, value.key)
  }

  /** GameTrailer: gameId, recommendedTrailer: promoVideo(context: { uiContext: BROWSE }) { video { ... } }. */
  object GameTrailerAdapter : Adapter<GameTrailer> {
    /**
     * 0 is gameId and 1 is recommendedTrailer in the loop below.
     */
    val RESPONSE_NAMES = listOf("gameId", "recommendedTrailer")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameTrailer {
      var gameId: Int? = null
      var trailer: GameTrailer.RecommendedTrailer? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> gameId = IntAdapter.fromJson(reader, customScalarAdapters)
          // The trailer object may be absent or null. Only gameId is required.
          1 -> trailer = RecommendedTrailerAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws when gameId never appeared. An absent trailer stays null.
      return GameTrailer(gameId ?: missingField(reader, "gameId"), trailer)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameTrailer) {
      writer.name("gameId")
      IntAdapter.toJson(writer, customScalarAdapters, value.gameId)
      writer.name("recommendedTrailer")
      RecommendedTrailerAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.recommendedTrailer)
    }
  }

  object RecommendedTrailerAdapter : Adapter<GameTrailer.RecommendedTrailer> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameTrailer.RecommendedTrailer {
      var video: GameTrailer.Video? = null
      while (true) {
        // Same single-field pattern as PromoVideoAdapter, but the video goes to
        // TrailerVideoAdapter.
        when (reader.selectName(listOf("video"))) {
          0 -> video = TrailerVideoAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GameTrailer.RecommendedTrailer(video)
    }

    /**
     * The video name is written even when the value is null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameTrailer.RecommendedTrailer) {
      writer.name("video")
      TrailerVideoAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.video)
    }
  }

  /** runtimeSec comes only with a Viewable video; onViewable is null without it. */
  object TrailerVideoAdapter : Adapter<GameTrailer.Video> {
    /**
     * Index 2, runtimeSec, is the branch that also sets hasRuntime.
     */
    val RESPONSE_NAMES = listOf("__typename", "videoId", "runtimeSec", "artwork")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameTrailer.Video {
      var typename: String? = null
      var videoId: Int? = null
      var runtimeSec: Int? = null
      // Records whether runtimeSec appeared at all, because runtimeSec alone cannot tell an
      // explicit null from an absent field.
      var hasRuntime = false
      var artwork: GameTrailer.Artwork? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> videoId = IntAdapter.fromJson(reader, customScalarAdapters)
          // The flag is set even when the value is null. {"runtimeSec": null} yields
          // OnViewable(null), while no runtimeSec yields onViewable = null.
          2 -> { runtimeSec = NullableIntAdapter.fromJson(reader, customScalarAdapters); hasRuntime = true }
          3 -> artwork = TrailerArtworkAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Arguments are positional, and artwork comes before the OnViewable part here, unlike the
      // JSON order.
      return GameTrailer.Video(
        typename ?: missingField(reader, "__typename"),
        videoId ?: missingField(reader, "videoId"),
        artwork,
        if (hasRuntime) GameTrailer.OnViewable(runtimeSec) else null,
      )
    }

    /**
     * Field order on output is __typename, videoId, optional runtimeSec, then artwork, matching
     * RESPONSE_NAMES.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameTrailer.Video) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("videoId")
      IntAdapter.toJson(writer, customScalarAdapters, value.videoId)
      // Writing runtimeSec only when onViewable is set keeps an absent field absent. A video that
      // is read and then written keeps the same shape.
      if (value.onViewable != null) {
        writer.name("runtimeSec")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.onViewable.runtimeSec)
      }
      // artwork is written in every case, as null when absent.
      writer.name("artwork")
      TrailerArtworkAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.artwork)
    }
  }

  object TrailerArtworkAdapter : Adapter<GameTrailer.Artwork> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameTrailer.Artwork {
      // Same url/key reader as the billboard artwork adapters.
      val (url, key) = readUrlKey(reader, customScalarAdapters)
      return GameTrailer.Artwork(url, key)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameTrailer.Artwork) =
      writeUrlKey(writer, customScalarAdapters, value.url, value.key)
  }

  object GameInstallationInfoAdapter : Adapter<GameInstallationInfo> {
    /**
     * 0 is gameId and 1 is androidInstallation in the loop below.
     */
    val RESPONSE_NAMES = listOf("gameId", "androidInstallation")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameInstallationInfo {
      var gameId: Int? = null
      var installation: GameInstallationInfo.AndroidInstallation? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> gameId = IntAdapter.fromJson(reader, customScalarAdapters)
          // androidInstallation may be absent or null.
          1 -> installation = AndroidInstallationAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws when gameId never appeared.
      return GameInstallationInfo(gameId ?: missingField(reader, "gameId"), installation)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameInstallationInfo) {
      writer.name("gameId")
      IntAdapter.toJson(writer, customScalarAdapters, value.gameId)
      writer.name("androidInstallation")
      AndroidInstallationAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.androidInstallation)
    }
  }

  object AndroidInstallationAdapter : Adapter<GameInstallationInfo.AndroidInstallation> {
    /**
     * Of these six fields only packageName (index 4) is required. It is read with the non-null
     * StringAdapter.
     */
    val RESPONSE_NAMES = listOf("minMemoryGb", "minSdkVersion", "packageSizeInMb", "numProcessors", "packageName", "appStoreUrl")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameInstallationInfo.AndroidInstallation {
      var minMemoryGb: Int? = null
      var minSdkVersion: Int? = null
      var packageSizeInMb: Int? = null
      var numProcessors: Int? = null
      var packageName: String? = null
      var appStoreUrl: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> minMemoryGb = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> minSdkVersion = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> packageSizeInMb = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> numProcessors = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> packageName = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> appStoreUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Arguments are positional, and the four Int fields share a type, so reordering them here or
      // in AndroidInstallation swaps values with no compile error. A missing packageName throws
      // through missingField.
      return GameInstallationInfo.AndroidInstallation(minMemoryGb, minSdkVersion, packageSizeInMb, numProcessors,
        packageName ?: missingField(reader, "packageName"), appStoreUrl)
    }

    /**
     * Writes all six names in list order, nulls included.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameInstallationInfo.AndroidInstallation) {
      writer.name("minMemoryGb")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.minMemoryGb)
      writer.name("minSdkVersion")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.minSdkVersion)
      writer.name("packageSizeInMb")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.packageSizeInMb)
      writer.name("numProcessors")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.numProcessors)
      writer.name("packageName")
      StringAdapter.toJson(writer, customScalarAdapters, value.packageName)
      writer.name("appStoreUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.appStoreUrl)
    }
  }

  /**
   * Reads url and key from the object the caller has opened. Either one left out stays null, so {}
   * gives (null, null), and any result other than 0 or 1 ends the loop.
   */
  private fun readUrlKey(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Pair<String?, String?> {
    var url: String? = null
    var key: String? = null
    while (true) {
      when (reader.selectName(URL_KEY)) {
        0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> key = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Returned as a Pair so each caller can destructure it into its own data class.
    return url to key
  }

  /**
   * Writes both names, nulls included, into the object the caller has open.
   */
  private fun writeUrlKey(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, url: String?, key: String?) {
    writer.name("url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, url)
    writer.name("key")
    NullableStringAdapter.toJson(writer, customScalarAdapters, key)
  }
}
