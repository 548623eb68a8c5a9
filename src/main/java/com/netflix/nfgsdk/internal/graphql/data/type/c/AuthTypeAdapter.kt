/*
 * Writes an AuthType input object into a GraphQL request as JSON, emitting its base field only
 * when it is present. Reading one back from JSON is refused.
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
import com.netflix.nfgsdk.internal.graphql.data.type.AuthType
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.EntityKindsAdapter as BaseInputAdapter

@Suppress("DEPRECATED_CALLABLE_ADDITION", "DEPRECATION_ERROR")
internal object AuthTypeAdapter : Adapter<AuthType> {
  /**
   * Always throws IllegalStateException, so this adapter can serialize an AuthType but can never
   * build one from JSON.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AuthType {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AuthType
  ) {
    // An Absent base writes nothing, so the key is left out of the object instead of being sent as
    // null.
    if (value.base is Optional.Present) {
      writer.name("base")
      BaseInputAdapter.obj().present()
          .toJson(writer, customScalarAdapters, value.base)
    }
  }
}
