/*
 * Serializes a ShowShareModalEnd for a GraphQL request, writing its optional androidParams field
 * as a nested object through JSONExceptionAdapter.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.ShowShareModalEnd
import com.netflix.nfgsdk.internal.graphql.data.type.c.TimingEventArgsAdapter as JSONExceptionAdapter

@Suppress("DEPRECATED_CALLABLE_ADDITION", "DEPRECATION_ERROR")
public object ShowShareModalEndAdapter : Adapter<ShowShareModalEnd> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ShowShareModalEnd {
    // Every call throws, because this adapter supports writing only.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ShowShareModalEnd
  ) {
    // An Absent androidParams leaves the object body empty.
    if (value.androidParams is Optional.Present) {
      writer.name("androidParams")
      // obj() opens and closes the nested object around JSONExceptionAdapter's output, and
      // present() unwraps the Optional before that, which is why the Present check above must
      // pass.
      JSONExceptionAdapter.obj().present()
          .toJson(writer, customScalarAdapters, value.androidParams)
    }
  }
}
