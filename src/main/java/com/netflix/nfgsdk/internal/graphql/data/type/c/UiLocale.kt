/*
 * Writes a UiLocaleInput as JSON by emitting its optional base field through BaseInputAdapter;
 * reading is unsupported since the type serves only as request input.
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
import com.netflix.nfgsdk.internal.graphql.data.type.UiLocaleInput

object UiLocale : Adapter<UiLocaleInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UiLocaleInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UiLocaleInput
  ) {
    if (value.base is Optional.Present) {
      writer.name("base")
      // The chain order matters: present() unwraps the Optional, nullable() writes null for a null
      // base, and obj() wraps the non-null object in braces.
      BaseInputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.base)
    }
  }
}
