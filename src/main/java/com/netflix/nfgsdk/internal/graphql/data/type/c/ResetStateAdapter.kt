/*
 * Converts ResetState to and from a single JSON string: fromJson resolves the string with
 * fromRawValue and toJson writes rawValue.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.ResetState

object ResetStateAdapter : Adapter<ResetState> {
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): ResetState {
    // The !! throws a NullPointerException on a JSON null, so a string must be present.
    val metricString = reader.nextString()!!
    return ResetState.fromRawValue(metricString)
  }

  override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    value: ResetState,
  ) {
    // Writes rawValue, the same form that fromJson reads back.
    writer.value(value.rawValue)
  }
}
