/*
 * Maps ExtLogger to and from one JSON string: the string that is read goes to ExtLogger.getMetric
 * and its result is returned, and writing emits the value's rawValue.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.ExtLogger

public object ExtLoggerAdapter : Adapter<ExtLogger> {
  public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): ExtLogger {
    // Throws a NullPointerException on a JSON null.
    val __typename = reader.nextString()!!
    return ExtLogger.getMetric(__typename)
  }

  public override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: ExtLogger,
  ) {
    writer.value(value.rawValue)
  }
}
