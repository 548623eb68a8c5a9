/*
 * Converts SystemMetricsLogger data to and from JSON. SystemMetricsLoggerAdapter reads an optional
 * artwork object and hands it to ArtworkAdapter, which reads the optional string fields key and
 * url. Every field is nullable, so a missing or null field gives a null property instead of an
 * error. An empty object still produces a value.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object SystemMetricsCollector {
  object SystemMetricsLoggerAdapter : Adapter<SystemMetricsLogger> {
    val RESPONSE_NAMES: List<String> = listOf("artwork")

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): SystemMetricsLogger {
      var artwork: SystemMetricsLogger.Artwork? = null

      loop@while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // nullable() lets a JSON null artwork pass through as null. obj() supplies the object
          // boundaries around ArtworkAdapter, which handles only field names and values.
          0 -> artwork = ArtworkAdapter.obj().nullable().fromJson(reader, adapters)

          else -> break@loop
        }
      }

      return SystemMetricsLogger(
        artwork = artwork
      )    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: SystemMetricsLogger) {
      writer.name("artwork")
      ArtworkAdapter.obj().nullable().toJson(writer, adapters, value.artwork)
    }
    }

  object ArtworkAdapter : Adapter<SystemMetricsLogger.Artwork> {
    val RESPONSE_NAMES: List<String> = listOf("key", "url")

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): SystemMetricsLogger.Artwork {
      var key: String? = null
      var url: String? = null

      // key and url may arrive in either order. Unknown names are skipped by selectName, and the
      // loop ends when the object has no more fields.
      loop@while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> key = NullableStringAdapter.fromJson(reader, adapters)
          1 -> url = NullableStringAdapter.fromJson(reader, adapters)

          else -> break@loop
        }
      }

      return SystemMetricsLogger.Artwork(
        key = key,
      url = url
      )    }

    /**
     * Both names are always written, so null values appear as explicit JSON nulls rather than
     * being left out.
     */
    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: SystemMetricsLogger.Artwork) {
      writer.name("key")
      NullableStringAdapter.toJson(writer, adapters, value.key)
      writer.name("url")
      NullableStringAdapter.toJson(writer, adapters, value.url)
    }
    }
}
