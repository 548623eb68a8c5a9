/*
 * Writes the variables of InputListOperation into a JSON writer under the name "input".
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.InputListOperation
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.BatteryTypeAdapter

object InputWriter {
  @JvmStatic
  fun write(jsonWriter: JsonWriter, value: InputListOperation, customScalarAdapters: CustomScalarAdapters) {
    jsonWriter.name("input")
    // value.input becomes a JSON array, and each element is an object produced by
    // BatteryTypeAdapter.
    BatteryTypeAdapter.obj().list().toJson(jsonWriter, customScalarAdapters, value.input)
  }
}
