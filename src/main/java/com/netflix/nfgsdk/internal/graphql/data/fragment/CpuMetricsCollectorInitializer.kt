package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.possibleTypes

object CpuMetricsCollectorInitializer {

  object VideoEntityAdapter : Adapter<VideoEntity> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    @JvmField
    val version: Int = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VideoEntity {
      return read(reader, customScalarAdapters)
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VideoEntity) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      value.session?.let {
        ExclusiveSessionAdapter.Fields.write(writer, customScalarAdapters, it)
      }
    }

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VideoEntity {
      var session: ExclusiveSession? = null
      var typename: String? = null
      // Only __typename is picked out here. The loop stops at the first selectName result other
      // than 0.
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      // __typename is mandatory because the type check below needs it, so a missing one fails the
      // parse instead of guessing.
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
        // The typename loop has already consumed fields, so the reader must go back to the
        // object's start before the session fields are parsed.
        reader.rewind()
        session = ExclusiveSessionAdapter.Fields.read(reader, customScalarAdapters)
      }
      // For any other typename, session stays null, and write then emits only __typename.
      return VideoEntity(typename, session)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VideoEntity) {
      write(writer, customScalarAdapters, value)
    }
  }
}
