/*
 * Converts between a JSON string and a SocialActionKt value, so the value travels as a bare string
 * rather than an object.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.TokenScope as SocialActionKt

object PushCredentialsRequested : Adapter<SocialActionKt> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SocialActionKt {
  // The reader must sit on a string value; a JSON null makes !! throw NullPointerException before
  // any mapping happens.
  val __typename = reader.nextString()!!
  return SocialActionKt.set.putMetric(__typename)

      }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SocialActionKt,
    ) {
    writer.value(value.diff())
      }
}
