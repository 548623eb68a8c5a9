/*
 * Serializes a CanHandleActionsInput into the JSON keys base and canHandleActions, in that fixed
 * order. Each key is written only when its Optional is Present, and reading throws.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleActionsInput
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.EntityKindsAdapter as GetDeepLink

object Device : Adapter<CanHandleActionsInput> {
  /**
   * Always throws IllegalStateException, so this type can only be written here, not read.
   */
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): CanHandleActionsInput =
      error("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    value: CanHandleActionsInput,
  ) {
    if (value.base is Optional.Present) {
      writer.name("base")
      // present() unwraps the Optional, nullable() lets a Present(null) write JSON null, and obj()
      // writes a non-null value as a nested object.
      GetDeepLink.obj().nullable().present().toJson(writer, adapters, value.base)
    }
    if (value.canHandleActions is Optional.Present) {
      writer.name("canHandleActions")
      // list() writes canHandleActions as a JSON array with each element passed through
      // CanHandleActionAdapter; nullable() writes JSON null when the list inside Present is null.
      CanHandleActionAdapter.list().nullable().present()
          .toJson(writer, adapters, value.canHandleActions)
    }
  }
}
