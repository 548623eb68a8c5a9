/*
 * Writes a PlatformLocalLogger as request JSON. Its optional base goes through EntityKindsAdapter,
 * which is imported under the alias BaseInputAdapter, and decoding is refused.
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
import com.netflix.nfgsdk.internal.graphql.data.type.PlatformLocalLogger
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.EntityKindsAdapter as BaseInputAdapter

public object PlatformLocalLoggerAdapter : Adapter<PlatformLocalLogger> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PlatformLocalLogger {
    // Always throws IllegalStateException, so this adapter supports writing only.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PlatformLocalLogger,
  ) {
    // An absent base omits the key. The is-check smart-casts base so present() receives
    // Optional.Present.
    if (value.base is Optional.Present) {
      writer.name("base")
      // BaseInputAdapter here resolves to EntityKindsAdapter through the import alias. With
      // nullable(), Present(null) writes "base": null.
      BaseInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}
