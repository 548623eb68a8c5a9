/*
 * Serializes a SimpleOperation for sending as one field, "playerId", written as a JSON string;
 * parsing one back throws.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.SimpleOperation

object Request : Adapter<SimpleOperation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SimpleOperation {
      error("Input type used in output position")
  }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SimpleOperation,
    ) {
    // Unlike the optional fields in the other adapters, this key is written on every call, with no
    // Present check.
    writer.name("playerId")

            StringAdapter.toJson(writer,customScalarAdapters,value.playerId())
      }
}
