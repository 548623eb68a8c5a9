/*
 * Converts between a JSON string and a ComplexOperation, reading through
 * ComplexOperation.CompositeMetrics.getMetric and writing rawValue() as a bare string.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.ComplexOperation

object RequestResourceLocationType : Adapter<ComplexOperation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ComplexOperation {
  // A JSON null here makes !! throw NullPointerException before getMetric is called.
  val __typename = reader.nextString()!!
  return ComplexOperation.CompositeMetrics.getMetric(__typename)

      }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ComplexOperation,
    ) {
    // Writes a bare string, so inside an object a name() call must come first.
    writer.value(value.rawValue())
      }
}
