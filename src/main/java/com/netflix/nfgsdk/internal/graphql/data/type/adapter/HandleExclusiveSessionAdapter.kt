/*
 * Maps handleExclusiveSession to and from a single JSON scalar: reading passes the string to
 * handleExclusiveSession.set, and writing emits whatever putMetric() returns.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.handleExclusiveSession

public object HandleExclusiveSessionAdapter : Adapter<handleExclusiveSession> {
  public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
      handleExclusiveSession {
    // The !! turns a JSON null into a NullPointerException instead of passing null to set.
    val __typename = reader.nextString()!!
    return handleExclusiveSession.set(__typename)
  }

  public override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: handleExclusiveSession,
  ) {
    writer.value(value.putMetric())
  }
}
