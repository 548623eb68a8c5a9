/*
 * Converts NetflixTraceEventTypeTiming to and from its JSON string form, using safeValueOf to read
 * and rawValue to write.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.NetflixTraceEventTypeTiming

public object NetflixTraceEventTypeTimingAdapter : Adapter<NetflixTraceEventTypeTiming> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NetflixTraceEventTypeTiming {
    // nextString() must give a non-null string, because the !! throws a NullPointerException
    // otherwise. The resulting string is then passed to safeValueOf.
    return NetflixTraceEventTypeTiming.Companion.safeValueOf(reader.nextString()!!)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NetflixTraceEventTypeTiming,
  ) {
    // Emits the raw string form as a bare JSON value, with no key.
    writer.value(value.rawValue)
  }
}
