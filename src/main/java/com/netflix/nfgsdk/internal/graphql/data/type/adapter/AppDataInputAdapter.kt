/*
 * Turns a SyntheticAllocationPayload into the fields of a JSON object, one name-value pair per
 * Present field, in a fixed order: appInstallId, appVersionState, osVersion, systemInfo. No braces
 * are written here, so the caller's writer must already be inside an object, or an obj() wrapper
 * must add them.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.SyntheticAllocationPayload

/**
 * Writes the fields of a SyntheticAllocationPayload; an Absent field is left out.
 */
public object AppDataInputAdapter : Adapter<SyntheticAllocationPayload> {
  /**
   * This input type is only written; any attempt to read it throws instead of building a value.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SyntheticAllocationPayload =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: SyntheticAllocationPayload) {
    if (value.appInstallId is Optional.Present) {
      writer.name("appInstallId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.appInstallId)
    }
    val state = value.appVersionState
    if (state is Optional.Present) {
      writer.name("appVersionState")
      // writer.value returns the writer and is never null, so the elvis branch runs only when the
      // Present value is null, and then it writes an explicit JSON null; otherwise the
      // NetworkError's rawValue string is sent.
      state.value?.let { writer.value(it.rawValue) } ?: writer.nullValue()
    }
    if (value.osVersion is Optional.Present) {
      writer.name("osVersion")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.osVersion)
    }
    if (value.systemInfo is Optional.Present) {
      writer.name("systemInfo")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.systemInfo)
    }
  }
}
