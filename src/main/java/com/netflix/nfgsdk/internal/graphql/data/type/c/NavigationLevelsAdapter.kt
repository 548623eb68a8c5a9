/*
 * Encodes a NavigationLevelsInput as GraphQL input JSON, writing only its optional base field
 * through DeepLinkInputAdapter.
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
import com.netflix.nfgsdk.internal.graphql.data.type.NavigationLevelsInput

@Suppress("DEPRECATED_CALLABLE_ADDITION", "DEPRECATION_ERROR")
public object NavigationLevelsAdapter : Adapter<NavigationLevelsInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NavigationLevelsInput {
    // Always throws IllegalStateException, so a NavigationLevelsInput cannot be read from JSON.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: NavigationLevelsInput
  ) {
    if (value.base is Optional.Present) {
      writer.name("base")
      // nullable() lets a Present null go out as JSON null. An Absent base never reaches this
      // line, so its key is left out.
      DeepLinkInputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.base)
    }
  }
}
