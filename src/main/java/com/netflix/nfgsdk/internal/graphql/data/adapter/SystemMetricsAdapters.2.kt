package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.GlobalAssetsQuery

/**
 * Adapters for GlobalAssetsQuery, nested as globalAssets, then each asset, then artwork, then url.
 */
object SystemMetricsAdapters {
  /**
   * url is nullable, so both a JSON null and an absent field give a null url, not an error.
   */
  object UrlAdapter : Adapter<GlobalAssetsQuery.Artwork> {
    val SIZE_HINT: Int = 8
    val RESPONSE_NAMES = listOf("url")


    override fun fromJson(reader: JsonReader, adapters:com.apollographql.apollo.api.CustomScalarAdapters): GlobalAssetsQuery.Artwork = this.read(reader, adapters)

    fun read(
      reader: JsonReader,
      adapters:com.apollographql.apollo.api.CustomScalarAdapters
    ): GlobalAssetsQuery.Artwork {
      var url: String?  = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0-> url = NullableStringAdapter.fromJson(reader, adapters)
          else -> break@loop
        }
      }


      return GlobalAssetsQuery.Artwork(
        url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      adapters: com.apollographql.apollo.api.CustomScalarAdapters,
      value: GlobalAssetsQuery.Artwork
    ) {
      this.write(writer, adapters, value)
    }

    fun write(
      writer: JsonWriter,
      adapters: com.apollographql.apollo.api.CustomScalarAdapters,
      value: GlobalAssetsQuery.Artwork
    ) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, adapters, value.url)

    }
  }

  object GlobalAssetsAdapter : Adapter<GlobalAssetsQuery.Data> {
    val SIZE_HINT: Int = 8
    val RESPONSE_NAMES = listOf("globalAssets")


    override fun fromJson(reader: JsonReader, adapters:com.apollographql.apollo.api.CustomScalarAdapters): GlobalAssetsQuery.Data = this.read(reader, adapters)

    fun read(
      reader: JsonReader,
      adapters:com.apollographql.apollo.api.CustomScalarAdapters
    ): GlobalAssetsQuery.Data {
      var rxProto: List<GlobalAssetsQuery.GlobalAsset?>? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The outer nullable() lets the whole list be null, and the inner one lets single
          // elements be null. For example, [null, {"artwork": null}] gives two items: null and
          // GlobalAsset(null).
          0-> rxProto = SystemMetricsAdapters.ArtworkAdapter.obj().nullable().list().nullable()
            .fromJson(reader, adapters)

          else -> break@loop
        }
      }


      return GlobalAssetsQuery.Data(
        rxProto
      )
    }

    override fun toJson(
      writer: JsonWriter,
      adapters: com.apollographql.apollo.api.CustomScalarAdapters,
      value: GlobalAssetsQuery.Data
    ) {
      this.write(writer, adapters, value)
    }

    fun write(
      writer: JsonWriter,
      adapters: com.apollographql.apollo.api.CustomScalarAdapters,
      value: GlobalAssetsQuery.Data
    ) {
      writer.name("globalAssets")
      // Unbuffered obj() is enough because neither ArtworkAdapter nor UrlAdapter calls rewind().
      SystemMetricsAdapters.ArtworkAdapter.obj().nullable().list().nullable()
        .toJson(writer, adapters, value.globalAssets)

    }
  }

  /**
   * Wraps a single asset. artwork is null when the field is null or absent.
   */
  object ArtworkAdapter : Adapter<GlobalAssetsQuery.GlobalAsset> {
    val SIZE_HINT: Int = 8
    val RESPONSE_NAMES = listOf("artwork")


    override fun fromJson(reader: JsonReader, adapters:com.apollographql.apollo.api.CustomScalarAdapters): GlobalAssetsQuery.GlobalAsset = this.read(reader, adapters)

    fun read(
      reader: JsonReader,
      adapters:com.apollographql.apollo.api.CustomScalarAdapters
    ): GlobalAssetsQuery.GlobalAsset {
      var artwork: GlobalAssetsQuery.Artwork? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unbuffered because UrlAdapter reads its one field straight through.
          0-> artwork = SystemMetricsAdapters.UrlAdapter.obj().nullable()
            .fromJson(reader, adapters)

          else -> break@loop
        }
      }


      return GlobalAssetsQuery.GlobalAsset(
        artwork
      )
    }

    override fun toJson(
      writer: JsonWriter,
      adapters: com.apollographql.apollo.api.CustomScalarAdapters,
      value: GlobalAssetsQuery.GlobalAsset
    ) {
      this.write(writer, adapters, value)
    }

    fun write(
      writer: JsonWriter,
      adapters: com.apollographql.apollo.api.CustomScalarAdapters,
      value: GlobalAssetsQuery.GlobalAsset
    ) {
      writer.name("artwork")
      SystemMetricsAdapters.UrlAdapter.obj().nullable()
        .toJson(writer, adapters, value.artwork)

    }
  }
}
