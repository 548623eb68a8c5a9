/*
 * Reads and writes a BasicImage, a key and a url that may each be absent or null, with Apollo's
 * streaming JSON reader and writer.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object CompositeMetricsCollectorBuilder {
  /**
   * Both fields are optional, so an empty object decodes to BasicImage with key and url both
   * null.
   */
  object CreateMetricsAdapter : Adapter<BasicImage> {
    /**
     * Index 0 selects key and index 1 selects url; the when branches below depend on this order.
     */
    val RESPONSE_NAMES: List<String> = listOf("key", "url")


    /**
     * Names outside RESPONSE_NAMES never assign anything, and if a name repeats, the last value
     * read wins.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BasicImage {
      var key: String? = null
      var url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> key = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BasicImage(
          key = key,
          url = url
      )
    }

    /**
     * Both names are always written, with JSON null for a null value, so an image decoded from an
     * empty object is written back with two null fields.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BasicImage) {
      writer.name("key")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.key)

      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }
}
