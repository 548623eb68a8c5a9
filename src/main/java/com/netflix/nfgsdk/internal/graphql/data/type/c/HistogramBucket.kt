/*
 * Writes a HistogramBucketInput as request JSON and refuses to parse one. Its single optional base
 * field is passed to the Tracked adapter, wrapped with obj(), nullable() and present().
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
import com.netflix.nfgsdk.internal.graphql.data.type.HistogramBucketInput

object HistogramBucket : Adapter<HistogramBucketInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HistogramBucketInput {
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: HistogramBucketInput
  ) {
    // The key is written only for Optional.Present, so callers leave base unset by passing Absent
    // rather than null.
    if (value.base is Optional.Present) {
      writer.name("base")
      // obj() puts the nested object's fields from Tracked inside their own braces after the
      // "base" name.
      Tracked.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.base)
    }
  }
}
