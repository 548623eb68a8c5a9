/*
 * Converts a LocFormattedValue, imported under the alias TotalCores, to and from a JSON object
 * whose only field is a nullable string named value. It uses Apollo's JsonReader and JsonWriter,
 * and fromJson and toJson only forward to read and write.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.fragment.LocFormattedValue as TotalCores

object CpuMetricsCollector {

  object TotalCoresAdapter : Adapter<TotalCores> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("value")

    @JvmField
    val version: Int = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TotalCores {
      return read(reader, customScalarAdapters)
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TotalCores) {
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TotalCores {
      var value: String? = null
      // Keeps reading while the selected name is value (index 0), and any other result ends the
      // loop. An absent key leaves value null, and a repeated key keeps the last string read.
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
      }
      return TotalCores(value)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TotalCores) {
      write(writer, customScalarAdapters, value)
    }
  }
}
