/*
 * Reads and writes a single optional string field named value, mapping it to and from LocValue
 * under the local alias FieldValue.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.fragment.LocValue as FieldValue

object CpuMetrics {
  /**
   * Adapter for a single nullable string value
   */
  object FieldValueAdapter : Adapter<FieldValue> {
    /**
     * The Apollo Adapter fromJson implementation
     *
     * @return an instance of [FieldValue]
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FieldValue {
      var value: String? = null

      // Unlike the leaderboard adapters, no field is required here: if value never appears, the
      // result simply holds null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FieldValue(
          value = value
      )
    }

    /**
     * The Apollo Adapter toJson implementation
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FieldValue
    ) {
      // The value key is always written, with JSON null when the string is null, so a round trip
      // keeps null as null.
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }

    val RESPONSE_NAMES: List<String> = listOf("value")

    const val VERSION: Int = 8
  }
}
