/*
 * Writes a NavigationLevelCollectorInput into request JSON with two optional fields: base, a
 * nullable nested object written through TrackedAdapter, and canHandleInfiniteScroll, a nullable
 * boolean. Each field is emitted only when it is Present, with base first.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.NavigationLevelCollectorInput

@Suppress("DEPRECATED_CALLABLE_ADDITION", "DEPRECATION_ERROR")
public object NavigationLevelCollectorAdapter : Adapter<NavigationLevelCollectorInput> {
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): NavigationLevelCollectorInput {
    // Throws on every call, because this adapter only writes.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: NavigationLevelCollectorInput
  ) {
    if (value.base is Optional.Present) {
      writer.name("base")
      TrackedAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.base)
    }
    if (value.canHandleInfiniteScroll is Optional.Present) {
      writer.name("canHandleInfiniteScroll")
      // There is no obj() wrapper here because the value is a scalar. Present(true) writes true,
      // Present(null) writes null, and Absent omits the key.
      NullableBooleanAdapter.present()
          .toJson(writer, customScalarAdapters, value.canHandleInfiniteScroll)
    }
  }
}
