/*
 * Converts DataAccessEventArgs to and from its JSON string form. Reading takes the next string
 * token and resolves it through the companion's fromString, and writing emits the raw value
 * string.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.DataAccessEventArgs

object DataAccessEventArgsAdapter : Adapter<DataAccessEventArgs> {
  /**
   * The !! makes a JSON null token fail with a NullPointerException before fromString runs.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DataAccessEventArgs = DataAccessEventArgs.Companion.fromString(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DataAccessEventArgs,
  ) {
    writer.value(value.value)
  }
}
