/*
 * Serializes the image request parameters in ArtworkParams, using two nested adapters for its
 * dimension and features objects; all three adapters throw on reads. Fields go out in a fixed
 * order: artworkType, format, formats, dimension, features. Each nested object is opened and
 * closed by the obj() wrapper around DimensionInputAdapter or FeaturesInputAdapter.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.ArtworkParams
import com.netflix.nfgsdk.internal.graphql.data.type.LoggerState
import com.netflix.nfgsdk.internal.graphql.data.type.ServerError
import com.netflix.nfgsdk.internal.graphql.data.type.c.RequestResourceLocationTypeAdapter

/**
 * Writes the fields of an ArtworkParams input; an Absent field is left out, Present(null) is sent
 * as null.
 */
public object ImageParamsInputAdapter : Adapter<ArtworkParams> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArtworkParams =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ArtworkParams) {
    if (value.artworkType is Optional.Present) {
      writer.name("artworkType")
      // ExtLoggerAdapter encodes artworkType; present() only strips the Optional wrapper around
      // it.
      ExtLoggerAdapter.present().toJson(writer, customScalarAdapters, value.artworkType)
    }
    if (value.format is Optional.Present) {
      writer.name("format")
      RequestResourceLocationTypeAdapter.present().toJson(writer, customScalarAdapters, value.format)
    }
    if (value.formats is Optional.Present) {
      writer.name("formats")
      // list() writes formats as a JSON array, each element passing through
      // RequestResourceLocationTypeAdapter in the list's order.
      RequestResourceLocationTypeAdapter.list().present().toJson(writer, customScalarAdapters, value.formats)
    }
    if (value.dimension is Optional.Present) {
      writer.name("dimension")
      // obj() wraps the output of DimensionInputAdapter in braces, since that adapter writes only
      // name-value pairs.
      DimensionInputAdapter.obj().present().toJson(writer, customScalarAdapters, value.dimension)
    }
    if (value.features is Optional.Present) {
      writer.name("features")
      FeaturesInputAdapter.obj().present().toJson(writer, customScalarAdapters, value.features)
    }
  }

  /** ArtworkDimension: the sizes that are set. */
  public object DimensionInputAdapter : Adapter<ServerError> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServerError =
        throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ServerError) {
      // Pairs each size with its JSON name so that one loop can apply the same Absent check; the
      // list order fixes the output order. For example, width = Present(100), height = Absent,
      // widthVariance = Present(null), heightVariance = Absent writes
      // {"width":100,"widthVariance":null}.
      val sizes = listOf("width" to value.width, "height" to value.height,
          "widthVariance" to value.widthVariance, "heightVariance" to value.heightVariance)
      for ((name, size) in sizes) {
        if (size is Optional.Present) {
          writer.name(name)
          NullableIntAdapter.present().toJson(writer, customScalarAdapters, size)
        }
      }
    }
  }

  /** ArtworkFeatures: the features that are set. */
  public object FeaturesInputAdapter : Adapter<LoggerState> {
    /**
     * Like the outer adapter, this input object is never read; a read throws.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoggerState =
        throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: LoggerState) {
      val artType = value.artType
      if (artType is Optional.Present) {
        writer.name("artType")
        // writer.value never returns null, so nullValue() runs only for Present(null) and sends
        // artType as an explicit null; otherwise its rawValue string is sent.
        artType.value?.let { writer.value(it.rawValue) } ?: writer.nullValue()
      }
      if (value.preferStill is Optional.Present) {
        writer.name("preferStill")
        // preferStill and requestUserTokens are nullable booleans: Present(null) is sent as null,
        // and Absent is left out.
        NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.preferStill)
      }
      if (value.requestUserTokens is Optional.Present) {
        writer.name("requestUserTokens")
        NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.requestUserTokens)
      }
    }
  }
}
