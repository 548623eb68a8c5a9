/*
 * Writes a BaseContainerInput as request JSON, emitting its optional base field through
 * BaseInputAdapter wrapped in obj(), nullable() and present(); reading is refused.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.BaseContainerInput

public object BaseContainerInputAdapter : Adapter<BaseContainerInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      BaseContainerInput {
    // Always throws IllegalStateException, so this adapter works for writing only.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BaseContainerInput,
  ) {
    // The is-check leaves the key out when base is absent, and it smart-casts base so present()
    // receives an Optional.Present.
    if (value.base is Optional.Present) {
      writer.name("base")
      // Because nullable() is in the chain, Present(null) writes "base": null, while a non-null
      // value is written as a nested object.
      BaseInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters,
          value.base)
    }
  }
}
