/*
 * Converts a MovieOrShowEntity to and from one JSON object holding __typename and, for video
 * typenames, the fields of the VideoSummaryData fragment, which
 * ExclusiveSessionAdapters.ExclusiveSessionAdapter handles. Reading makes two passes over the same
 * object: first for __typename, then after a rewind for the fragment. Writing emits __typename and
 * appends the fragment's fields only when videoSummaryData is set.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.possibleTypes

object CpuMetricsCollectorInitializer {

  object MovieOrShowEntityAdapter : Adapter<MovieOrShowEntity> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    @JvmField
    val version: Int = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MovieOrShowEntity {
      return read(reader, customScalarAdapters)
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MovieOrShowEntity) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written before the fragment, so its fields sit beside __typename in the same
      // object, not under a nested key.
      value.videoSummaryData?.let {
        ExclusiveSessionAdapters.ExclusiveSessionAdapter.toJson(writer, customScalarAdapters, it)
      }
    }

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MovieOrShowEntity {
      var session: VideoSummaryData? = null
      var typename: String? = null
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      // __typename is required, so reading fails here when the loop ended without finding it.
      if (typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // The session fields are read again from the start, only for the video typenames.
      if (possibleTypes("Episode", "Movie", "Season", "Show", "Supplemental").evaluate(
          customScalarAdapters.falseVariables,
          typename,
          customScalarAdapters.deferredFragmentIdentifiers,
          null
        )
      ) {
        // The first pass has already moved past __typename, so the reader goes back to the start
        // of the object. This lets the fragment adapter see every field.
        reader.rewind()
        session = ExclusiveSessionAdapters.ExclusiveSessionAdapter.fromJson(reader, customScalarAdapters)
      }
      return MovieOrShowEntity(typename, session)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MovieOrShowEntity) {
      write(writer, customScalarAdapters, value)
    }
  }
}
