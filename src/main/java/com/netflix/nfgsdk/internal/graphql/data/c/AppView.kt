package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.NoConnectionError

/**
 * Writes the variables of the upiSetHandle mutation ([NoConnectionError]) into the object the caller
 * has opened.
 */
object AppView {
  @JvmStatic
  fun writeVariables(writer: JsonWriter, value: NoConnectionError, customScalarAdapters: CustomScalarAdapters) {
    writer.name("handle")
    StringAdapter.toJson(writer, customScalarAdapters, value.handle)
  }
}
