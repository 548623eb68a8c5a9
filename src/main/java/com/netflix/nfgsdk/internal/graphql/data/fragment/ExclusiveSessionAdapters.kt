package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.Assertions
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object ExclusiveSessionAdapters {

  object ExclusiveSessionAdapter : Adapter<existExclusiveSession> {
    const val STABILITY: Int = 8

    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "videoId",
        "unifiedEntityId",
        "title"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        existExclusiveSession {
      var typename: String? = null
      var videoId: Int? = null
      var unifiedEntityId: String? = null
      var title: String? = null
      while (true) {
        // The returned index is the field's position in RESPONSE_NAMES, so reordering that list
        // changes which variable each branch fills. Any other result ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> videoId = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> unifiedEntityId = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          // title is read with the nullable adapter and is the only field allowed to stay null.
          3 -> title = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Assertions.missingField throws, so the non-null assertions below are reached only when all
      // three required fields were read.
      if (typename == null) {
        Assertions.missingField(reader, "__typename")
      }
      if (videoId == null) {
        Assertions.missingField(reader, "videoId")
      }
      if (unifiedEntityId == null) {
        Assertions.missingField(reader, "unifiedEntityId")
      }

      return existExclusiveSession(
          typename!!,
          videoId!!,
          unifiedEntityId!!,
          title
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: existExclusiveSession
    ) {
      // value.diff(), set(), putMetric() and getMetric() supply __typename, videoId,
      // unifiedEntityId and title in that order.
      writer.name("__typename")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.diff())

      writer.name("videoId")
      Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.set())

      writer.name("unifiedEntityId")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.putMetric())

      writer.name("title")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getMetric())
    }
  }
}
