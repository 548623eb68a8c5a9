/*
 * Reads and writes VideoSummaryData as a flat JSON object with four fields. fromJson collects
 * fields by their index in RESPONSE_NAMES, in whatever order they arrive. It then requires
 * __typename, videoId and unifiedEntityId and lets title stay null. toJson writes all four back in
 * a fixed order.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object ExclusiveSessionAdapters {

  object ExclusiveSessionAdapter : Adapter<VideoSummaryData> {
    const val STABILITY: Int = 8

    /**
     * Each position here is the index that the when branches in fromJson match on, so reordering
     * this list must be matched there.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "videoId",
        "unifiedEntityId",
        "title"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        VideoSummaryData {
      var typename: String? = null
      var videoId: Int? = null
      var unifiedEntityId: String? = null
      var title: String? = null
      while (true) {
        // A name that appears twice keeps its last value, since each branch simply overwrites its
        // variable.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> videoId = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> unifiedEntityId = StringAdapter.fromJson(reader, customScalarAdapters)
          // Only title goes through NullableStringAdapter, so a JSON null is accepted here and
          // kept as null.
          3 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws, so the non-null assertions below are reached only when all
      // three required fields were read.
      if (typename == null) {
        missingField(reader, "__typename")
      }
      if (videoId == null) {
        missingField(reader, "videoId")
      }
      if (unifiedEntityId == null) {
        missingField(reader, "unifiedEntityId")
      }

      return VideoSummaryData(
          typename!!,
          videoId!!,
          unifiedEntityId!!,
          title
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: VideoSummaryData
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("videoId")
      IntAdapter.toJson(writer, customScalarAdapters, value.videoId)

      writer.name("unifiedEntityId")
      StringAdapter.toJson(writer, customScalarAdapters, value.unifiedEntityId)

      // Title is always written, as an explicit JSON null when the value has none.
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
  }
}
