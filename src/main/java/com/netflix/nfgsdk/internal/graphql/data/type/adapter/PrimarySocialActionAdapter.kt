/*
 * Converts PrimarySocialAction to and from a JSON string. writeValue and toJson write the same
 * value.value string. @JvmStatic also exposes writeValue to Java as a static method on the object.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.PrimarySocialAction

object PrimarySocialActionAdapter : Adapter<PrimarySocialAction> {
  @JvmStatic
  public fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PrimarySocialAction,
  ) {
    writer.value(value.value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PrimarySocialAction = PrimarySocialAction.Companion.fromString(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PrimarySocialAction,
  ) {
    writer.value(value.value)
  }
}
