/*
 * Writes a StatEventCompleted input value as request JSON with three optional nullable strings:
 * iTunesIdentifier, locale and storeCountry. Each is written only when set, so the output holds
 * zero to three keys. Reading throws.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.StatEventCompleted

object StatEventCompletedAdapter : Adapter<StatEventCompleted> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      StatEventCompleted = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StatEventCompleted,
  ) {
    // For example, iTunesIdentifier = Present(null) writes "iTunesIdentifier": null, while Absent
    // writes nothing for it.
    if (value.iTunesIdentifier is Optional.Present) {
      writer.name("iTunesIdentifier")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.iTunesIdentifier)
    }

    if (value.locale is Optional.Present) {
      writer.name("locale")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.locale)
    }

    // Keys come out in this fixed order, whatever order the caller set them in.
    if (value.storeCountry is Optional.Present) {
      writer.name("storeCountry")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.storeCountry)
    }
  }
}
