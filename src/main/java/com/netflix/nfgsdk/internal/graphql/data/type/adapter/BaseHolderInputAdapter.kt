/*
 * Writes a BaseHolderInput as request JSON, emitting its one optional base field through
 * BaseInputAdapter wrapped for objects, null and presence; decoding throws.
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
import com.netflix.nfgsdk.internal.graphql.data.type.BaseHolderInput

public object BaseHolderInputAdapter : Adapter<BaseHolderInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      BaseHolderInput {
    // Always throws IllegalStateException, so this type can only be written, never read.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BaseHolderInput,
  ) {
    // An absent base writes nothing at all, not even the key, and the check smart-casts base for
    // present().
    if (value.base is Optional.Present) {
      writer.name("base")
      // With nullable() in the chain, Present(null) becomes "base": null, and a present object is
      // written between braces added by obj().
      BaseInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters,
          value.base)
    }
  }
}
