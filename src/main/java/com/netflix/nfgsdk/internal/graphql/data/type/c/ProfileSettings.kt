/*
 * Writes an ApplicationId input into GraphQL request JSON, and parsing one from a response always
 * throws. The single base key is added to an object the caller must already have opened.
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
import com.netflix.nfgsdk.internal.graphql.data.type.ApplicationId

object ProfileSettings : Adapter<ApplicationId> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : ApplicationId {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ApplicationId
  ) {
    // An absent base yields an empty object. A present base is written either as null or as a
    // nested IdAdapter object.
    if (`value`.base is Optional.Present) {
      writer.name("base")
      IdAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, `value`.base)
    }
  }
}
