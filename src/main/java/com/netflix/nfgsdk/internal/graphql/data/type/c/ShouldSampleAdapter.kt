/*
 * Converts ShouldSample to and from a single JSON string: fromJson parses the string with
 * fromRawValue, and toJson writes the value's mName.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.ShouldSample

object ShouldSampleAdapter : Adapter<ShouldSample> {
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): ShouldSample {
    // A JSON null fails the !! with a NullPointerException before fromRawValue runs.
    val metricString = reader.nextString()!!
    return ShouldSample.fromRawValue(metricString)
  }

  override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    value: ShouldSample,
  ) {
    // Output comes from mName rather than a rawValue property and is written as a JSON string.
    writer.value(value.mName)
  }
}
