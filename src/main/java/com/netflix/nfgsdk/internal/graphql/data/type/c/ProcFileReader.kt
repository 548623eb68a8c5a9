/*
 * Produces request JSON for an Action and nothing else. toJson emits at most the base key, into an
 * object the caller has already opened.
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
import com.netflix.nfgsdk.internal.graphql.data.type.Action

// Write-only adapter for Action; its base is written with the DeepLinkInput adapter.
object ProcFileReader : Adapter<Action> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : Action {
    // There is no read path: any response data routed here fails with IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Action
  ) {
    // An absent base leaves the object empty, and a present null is written as JSON null by
    // nullable().
    if (`value`.base is Optional.Present) {
      writer.name("base")
      DeepLinkInput.obj().nullable().present().toJson(writer, customScalarAdapters, `value`.base)
    }
  }
}
