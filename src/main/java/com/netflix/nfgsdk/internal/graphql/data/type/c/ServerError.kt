/*
 * Serializes a LoggingEnvelope for sending as one field, "senderId", holding the string from
 * getMetric(); parsing one back throws.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.LoggingEnvelope

object ServerError : Adapter<LoggingEnvelope> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoggingEnvelope {
      error("Input type used in output position")
  }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LoggingEnvelope,
    ) {
    // Written on every call with no Present check, so the key is never left out; if getMetric()
    // returns "x", the field is "senderId": "x".
    writer.name("senderId")

            StringAdapter.toJson(writer,customScalarAdapters,value.getMetric())
      }
}
