/*
 * Serializes AndroidWebViewPackageInfoInput into JSON object fields. fromJson throws on every
 * call, so only writing is supported.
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
import com.netflix.nfgsdk.internal.graphql.data.type.AndroidWebViewPackageInfoInput

object AndroidWebViewPackageInfo : Adapter<AndroidWebViewPackageInfoInput> {
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): AndroidWebViewPackageInfoInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: AndroidWebViewPackageInfoInput) {
    // An Absent base skips the key entirely, unlike Present(null), which still emits "base": null
    // through nullable().
    if (value.base is Optional.Present) {
      writer.name("base")
      // The name call must come first, because the chained adapter writes only the value, e.g. a
      // nested object from BaseInputAdapter.
      BaseInputAdapter.obj().nullable().present().toJson(writer,
          adapters, value.base)
    }
  }
}
